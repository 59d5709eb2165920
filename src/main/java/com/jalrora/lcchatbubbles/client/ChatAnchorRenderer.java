/*
 * Renderer for ChatAnchorEntity whose per-frame drawing override is empty, so the entity shows
 * nothing itself. It only supplies a fixed texture location and sets the inherited f_114477_ field
 * to zero in the constructor.
 */
package com.jalrora.lcchatbubbles.client;

import com.jalrora.lcchatbubbles.LCChatBubbles;
import com.jalrora.lcchatbubbles.world.ChatAnchorEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class ChatAnchorRenderer extends EntityRenderer<ChatAnchorEntity> {

    /**
     * Returned for every anchor entity regardless of its state, resolved under the mod's
     * namespace.
     */
    private static final ResourceLocation EMPTY_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            LCChatBubbles.MOD_ID,
            "textures/entity/chat_anchor.png"
    );

    public ChatAnchorRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(ChatAnchorEntity entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        // Invisible marker only.
    }

    @Override
    public ResourceLocation m_5478_(ChatAnchorEntity entity) {
        return EMPTY_TEXTURE;
    }
}
