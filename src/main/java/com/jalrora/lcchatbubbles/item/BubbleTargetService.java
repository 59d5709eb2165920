/*
 * Decides which entity a server player's bubble action targets. resolve returns the player
 * themself unless they hold a Chat Bubble Linker and pass m_20310_(2); in that case it returns the
 * linked entity from BubbleLinkData.resolve, or passes on that call's error.
 */
package com.jalrora.lcchatbubbles.item;

import com.jalrora.lcchatbubbles.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public final class BubbleTargetService {
    private BubbleTargetService() {
    }

    public static TargetResolution resolve(ServerPlayer player) {
        ItemStack linker = findHeldLinker(player);
        // A player with no held linker, or one failing the permission check, falls back to a
        // normal resolution of themself rather than an error. For such players, holding a linker
        // changes nothing.
        if (linker.m_41619_() || !player.m_20310_(2)) {
            return TargetResolution.normal(player);
        }
        BubbleLinkData.Resolution resolution = BubbleLinkData.resolve(player, linker);
        if (!resolution.successful()) {
            return TargetResolution.failure(resolution.error());
        }
        return TargetResolution.linked(resolution.entity());
    }

    /**
     * The main hand wins when both hands hold a linker. With neither, ItemStack.f_41583_ is
     * returned, which resolve tests with m_41619_ rather than null.
     */
    public static ItemStack findHeldLinker(ServerPlayer player) {
        ItemStack main = player.m_21205_();
        if (main.m_150930_(ModItems.CHAT_BUBBLE_LINKER.get())) {
            return main;
        }
        ItemStack off = player.m_21206_();
        return off.m_150930_(ModItems.CHAT_BUBBLE_LINKER.get()) ? off : ItemStack.f_41583_;
    }

    /**
     * normal and linked both carry an entity and differ only in the linked flag. failure also sets
     * linked to true but leaves entity null, so successful, not linked, tells a failure apart.
     */
    public record TargetResolution(Entity entity, boolean linked, String error) {
        public static TargetResolution normal(Entity player) {
            return new TargetResolution(player, false, null);
        }

        public static TargetResolution linked(Entity entity) {
            return new TargetResolution(entity, true, null);
        }

        public static TargetResolution failure(String error) {
            return new TargetResolution(null, true, error);
        }

        public boolean successful() {
            return this.entity != null;
        }
    }
}
