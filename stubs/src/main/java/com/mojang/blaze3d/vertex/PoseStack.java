// Stand-in for the host (Mojang blaze3d): a plain replacement with real joml matrices; not the real code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Each pose keeps only a position matrix, whereas Minecraft's PoseStack pairs it with a normal
 * matrix that scale and rotation also update.
 */
public final class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.add(new Pose(new Matrix4f()));
    }

    public void m_85836_() {
        this.poses.addLast(new Pose(new Matrix4f(this.poses.getLast().pose)));
    }

    public void m_85849_() {
        if (this.poses.size() == 1) {
            throw new IllegalStateException("Pose stack popped past its root");
        }
        this.poses.removeLast();
    }

    public void m_85837_(double x, double y, double z) {
        this.poses.getLast().pose.translate((float) x, (float) y, (float) z);
    }

    public void m_85841_(float x, float y, float z) {
        this.poses.getLast().pose.scale(x, y, z);
    }

    public void m_252781_(Quaternionf rotation) {
        this.poses.getLast().pose.rotate(rotation);
    }

    public Pose m_85850_() {
        return this.poses.getLast();
    }

    public boolean m_85851_() {
        return this.poses.size() == 1;
    }

    public static final class Pose {
        private final Matrix4f pose;

        private Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f m_252922_() {
            return this.pose;
        }
    }
}
