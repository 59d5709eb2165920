/*
 * Intercepts entity right-clicks made with the linker item and passes the clicked entity to
 * ChatBubbleLinkerItem.bind, telling players who fail the permission check that they cannot use
 * it. The checks run in order: level, held item, player type, then permission.
 */
package com.jalrora.lcchatbubbles.server;

import com.jalrora.lcchatbubbles.item.ChatBubbleLinkerItem;
import com.jalrora.lcchatbubbles.registry.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lc_chat_bubbles", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BindingEvents {
    private BindingEvents() {
    }

    /**
     * Right-clicking an entity with the linker binds it on the server side.
     * Only operators (permission level 2) may use the item; the vanilla
     * interaction is cancelled either way.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().m_5776_()) {
            return;
        }

        ItemStack stack = event.getItemStack();
        if (!stack.m_150930_(ModItems.CHAT_BUBBLE_LINKER.get())) {
            return;
        }

        // Only server players reach the cancel and bind steps; for any other entity the event is
        // left untouched.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Cancelling before the permission check means a linker click never falls through to the
        // target's own interaction, even when the player is refused.
        event.setCanceled(true);

        if (!player.m_20310_(2)) {
            player.m_213846_(Component.m_237113_("Only operators can use this item."));
            event.setCancellationResult(InteractionResult.FAIL);
            return;
        }

        ChatBubbleLinkerItem.bind(stack, event.getTarget(), player);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }
}
