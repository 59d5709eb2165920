/*
 * Mod entry point: the constructor attaches the entity and item registers to the mod event bus and
 * subscribes a common-setup handler, which defers ModNetwork.register to the setup work queue.
 * MOD_ID repeats the @Mod value, and the other classes build resource paths and event
 * subscriptions from it.
 */
package com.jalrora.lcchatbubbles;

import com.jalrora.lcchatbubbles.network.ModNetwork;
import com.jalrora.lcchatbubbles.registry.ModEntities;
import com.jalrora.lcchatbubbles.registry.ModItems;
import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("lc_chat_bubbles")
public final class LCChatBubbles {

    public static final String MOD_ID = "lc_chat_bubbles";
    public static final Logger LOGGER = LogUtils.getLogger();

    public LCChatBubbles(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();
        ModEntities.ENTITY_TYPES.register(modBus);
        ModItems.ITEMS.register(modBus);
        modBus.addListener(this::onCommonSetup);
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(ModNetwork::register);
    }
}
