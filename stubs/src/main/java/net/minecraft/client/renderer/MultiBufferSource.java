// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.world.phys.Vec3;

import standin.Out;

/**
 * Each draw is kept as a line of text and printed, unlike the game's buffer source, which fills
 * vertex buffers for the GPU.
 */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /**
     * Records each quad (four vertices) and each text draw; endBatch prints what was batched, in
     * world coordinates (the frame's camera position added back).
     */
    final class BufferSource implements MultiBufferSource {
        private final List<String> batched = new ArrayList<>();
        private Vec3 origin = Vec3.f_82478_;

        public void setOrigin(Vec3 origin) {
            this.origin = origin;
        }

        public String point(double x, double y, double z) {
            return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", x + this.origin.f_82479_, y + this.origin.f_82480_, z + this.origin.f_82481_);
        }

        public void record(String draw) {
            this.batched.add(draw);
        }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return new VertexConsumer() {
                private final List<String> corners = new ArrayList<>();
                private String corner;
                private int color;

                @Override
                public VertexConsumer m_5483_(double x, double y, double z) {
                    this.corner = point(x, y, z);
                    return this;
                }

                @Override
                public VertexConsumer m_193479_(int argb) {
                    this.color = argb;
                    return this;
                }

                // This stub ignores the packed light, unlike the game's vertex consumers, which
                // write it into the vertex.
                @Override
                public VertexConsumer m_85969_(int packedLight) {
                    return this;
                }

                @Override
                public void m_5752_() {
                    // Every fourth vertex ends one recorded quad. Corners left over when a draw's
                    // vertex count is not a multiple of four are never recorded.
                    this.corners.add(this.corner);
                    if (this.corners.size() == 4) {
                        record(String.format("quad %s #%06X alpha %d %s", type, this.color & 0xFFFFFF, this.color >>> 24,
                                String.join(" ", this.corners)));
                        this.corners.clear();
                    }
                }
            };
        }

        /**
         * Ending the batch prints and forgets the recorded draws. The game's endBatch draws them.
         */
        public void m_109911_() {
            this.batched.forEach(draw -> Out.line("[render] " + draw));
            this.batched.clear();
        }
    }
}
