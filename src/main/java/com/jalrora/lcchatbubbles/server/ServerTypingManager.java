/*
 * Keeps one typing session per player, keyed by UUID, holding the entity the indicator shows on,
 * the player's colour and the game tick of the last heartbeat. update starts or refreshes a
 * session, and stop and tick end sessions. An indicator is switched off only when no remaining
 * session still points at its target, so several players typing on one entity keep it on.
 * syncTargetTo replays an active indicator to a player who starts tracking the target.
 */
package com.jalrora.lcchatbubbles.server;

import com.jalrora.lcchatbubbles.item.BubbleTargetService;
import com.jalrora.lcchatbubbles.network.ModNetwork;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class ServerTypingManager {
    /**
     * A session expires after more than 100 ticks without an update: a heartbeat at tick 1000
     * survives at 1100 and is removed at 1101.
     */
    private static final long TIMEOUT_TICKS = 100L;
    private static final Map<UUID, TypingSession> SESSIONS = new HashMap<>();

    private ServerTypingManager() {
    }

    public static void update(ServerPlayer player, boolean typing) {
        if (!typing) {
            stop(player.m_20148_());
            return;
        }

        BubbleTargetService.TargetResolution target = BubbleTargetService.resolve(player);
        if (!target.successful()) {
            stop(player.m_20148_());
            return;
        }

        Entity targetEntity = target.entity();
        TypingSession previous = SESSIONS.get(player.m_20148_());
        // Switching to a new target turns the old indicator off, unless the old target is the same
        // entity or another player is still typing on it.
        if (previous != null
                && !previous.target().m_20148_().equals(targetEntity.m_20148_())
                && !hasOtherSessionForTarget(previous.target(), player.m_20148_())) {
            ModNetwork.sendTypingToTracking(previous.target(), false);
        }

        int color = BubbleColorStorage.getOrCreate(player);
        ModNetwork.sendColorToTracking(targetEntity, color);
        ModNetwork.sendTypingToTracking(targetEntity, true);
        // Putting a new record replaces any previous session for the player, which refreshes the
        // heartbeat tick.
        SESSIONS.put(
                player.m_20148_(),
                new TypingSession(targetEntity, color, player.m_284548_().m_46467_())
        );
    }

    public static void stop(UUID playerId) {
        TypingSession removed = SESSIONS.remove(playerId);
        // The check runs after removal, so it only sees other players' sessions.
        if (removed != null && !hasSessionForTarget(removed.target())) {
            ModNetwork.sendTypingToTracking(removed.target(), false);
        }
    }

    public static void tick(MinecraftServer server) {
        long now = server.m_129783_().m_46467_();
        Iterator<TypingSession> iterator = SESSIONS.values().iterator();

        while (iterator.hasNext()) {
            TypingSession session = iterator.next();
            // A session also ends once its target fails m_6084_, even within the timeout.
            if (now - session.lastHeartbeatTick() <= TIMEOUT_TICKS
                    && session.target().m_6084_()) {
                continue;
            }

            // Removing through the iterator avoids changing the map mid-iteration, and the check
            // that follows sees only the sessions still present.
            iterator.remove();
            if (!hasSessionForTarget(session.target())) {
                ModNetwork.sendTypingToTracking(session.target(), false);
            }
        }
    }

    public static void syncTargetTo(ServerPlayer observer, Entity target) {
        // This matches the target by reference rather than UUID and takes the first session found,
        // so when several players share a target the replayed colour is one of theirs.
        TypingSession session = SESSIONS.values().stream()
                .filter(candidate -> candidate.target() == target)
                .findFirst()
                .orElse(null);
        if (session == null) {
            return;
        }

        ModNetwork.sendColorToPlayer(observer, target, session.color());
        ModNetwork.sendTypingToPlayer(observer, target, true);
    }

    private static boolean hasSessionForTarget(Entity target) {
        return SESSIONS.values().stream()
                .anyMatch(session -> session.target().m_20148_().equals(target.m_20148_()));
    }

    private static boolean hasOtherSessionForTarget(Entity target, UUID excludedPlayer) {
        return SESSIONS.entrySet().stream()
                .anyMatch(entry -> !entry.getKey().equals(excludedPlayer)
                        && entry.getValue().target().m_20148_().equals(target.m_20148_()));
    }

    public static void clear() {
        SESSIONS.clear();
    }

    private record TypingSession(Entity target, int color, long lastHeartbeatTick) {
    }
}
