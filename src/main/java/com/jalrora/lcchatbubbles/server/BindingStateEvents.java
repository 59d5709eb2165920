/*
 * Checks each player every server tick for whether linker mode is active and which linked entity
 * should be highlighted, and sends that client only the changes through ModNetwork. LAST_ACTIVE
 * and LAST_HIGHLIGHT hold the last state sent, keyed by player UUID, and both are emptied on
 * logout.
 */
package com.jalrora.lcchatbubbles.server;

import com.jalrora.lcchatbubbles.item.BubbleTargetService;
import com.jalrora.lcchatbubbles.network.ModNetwork;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lc_chat_bubbles", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BindingStateEvents {
    /**
     * Entity id last sent as the highlight; -1 means none and is also the value assumed for a
     * player not yet in the map.
     */
    private static final Map<UUID, Integer> LAST_HIGHLIGHT = new HashMap<>();
    private static final Map<UUID, Boolean> LAST_ACTIVE = new HashMap<>();

    private BindingStateEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        UUID id = player.m_20148_();
        // Active needs both the level-2 permission check and a held linker stack from
        // findHeldLinker that does not satisfy m_41619_.
        boolean active = player.m_20310_(2)
                && !BubbleTargetService.findHeldLinker(player).m_41619_();
        boolean wasActive = LAST_ACTIVE.getOrDefault(id, false);

        // Bubbles are cleared only on the rising edge, the first tick a player becomes active, not
        // on every active tick.
        if (active && !wasActive) {
            ModNetwork.clearBubbles(player);
        }

        LAST_ACTIVE.put(id, active);

        int highlighted = -1;
        if (active) {
            BubbleTargetService.TargetResolution target = BubbleTargetService.resolve(player);
            if (target.successful() && target.linked()) {
                highlighted = target.entity().m_19879_();
            }
        }

        int previous = LAST_HIGHLIGHT.getOrDefault(id, -1);
        // Sending only on change keeps traffic down: a player who is never active starts at -1,
        // computes -1 and gets no packet.
        if (highlighted != previous) {
            ModNetwork.sendHighlightTarget(player, highlighted);
            LAST_HIGHLIGHT.put(id, highlighted);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        LAST_HIGHLIGHT.remove(event.getEntity().m_20148_());
        LAST_ACTIVE.remove(event.getEntity().m_20148_());
    }
}
