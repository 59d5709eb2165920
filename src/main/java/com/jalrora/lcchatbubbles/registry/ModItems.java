/*
 * Declares the mod's items through a Forge deferred register under lc_chat_bubbles.
 * CHAT_BUBBLE_LINKER resolves only after ITEMS is registered with an event bus, and BindingEvents
 * compares held stacks against it.
 */
package com.jalrora.lcchatbubbles.registry;

import com.jalrora.lcchatbubbles.item.ChatBubbleLinkerItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            ForgeRegistries.ITEMS,
            "lc_chat_bubbles"
    );

    public static final RegistryObject<Item> CHAT_BUBBLE_LINKER = ITEMS.register(
            "chat_bubble_linker",
            () -> new ChatBubbleLinkerItem(new Item.Properties().m_41487_(1))
    );

    private ModItems() {
    }
}
