// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

/** At the local player's eyes, looking along its (fixed) facing. */
public final class Camera {
    private final Vec3 position;
    private final Quaternionf rotation = new Quaternionf();

    public Camera(Vec3 position) {
        this.position = position;
    }

    public Vec3 m_90583_() {
        return this.position;
    }

    public Quaternionf m_253121_() {
        return this.rotation;
    }
}
