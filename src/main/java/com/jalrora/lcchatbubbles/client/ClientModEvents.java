/*
 * Registers ChatAnchorRenderer as the renderer for the chat anchor entity type. Registration
 * happens when the mod event bus fires the renderer registration event, and only on the client
 * distribution.
 */
package com.jalrora.lcchatbubbles.client;

import com.jalrora.lcchatbubbles.LCChatBubbles;
import com.jalrora.lcchatbubbles.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only mod-bus events: gives the chat anchor its invisible renderer.
 */
@Mod.EventBusSubscriber(modid = LCChatBubbles.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {

    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // A constructor reference is passed rather than a renderer object, so the event builds the
        // renderer later from the context it supplies.
        event.registerEntityRenderer(ModEntities.CHAT_ANCHOR.get(), ChatAnchorRenderer::new);
    }
}
