// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The host's server: the overworld and the nether, its players, operators, commands and entity tracking. */
public final class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final Set<String> operators = new HashSet<>();
    /** For each entity, the players that track it, in the order they started. */
    private final Map<Entity, Set<ServerPlayer>> trackers = new LinkedHashMap<>();
    private boolean updatingTracking;
    private boolean trackingChanged;

    public MinecraftServer() {
        // Only the overworld and the nether are made, while the game also loads the end and any
        // other dimensions.
        this.levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        this.levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_));
    }

    public PlayerList m_6846_() {
        return this.playerList;
    }

    public ServerLevel m_129783_() {
        return this.levels.get(Level.f_46428_);
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return this.levels.get(dimension);
    }

    public Commands m_129892_() {
        return this.commands;
    }

    public void addOperator(String name) {
        this.operators.add(name.toLowerCase(Locale.ROOT));
    }

    /** Operators have level 4, everyone else 0. */
    public int m_129944_(GameProfile profile) {
        // Gives every operator level 4, whereas the game uses the level stored with each operator
        // list entry.
        return this.operators.contains(profile.getName().toLowerCase(Locale.ROOT)) ? 4 : 0;
    }

    /** A player's chat line: a leading slash runs a command; a chat line not cancelled is broadcast. */
    public void handleChat(ServerPlayer player, String text) {
        if (text.startsWith("/")) {
            this.commands.m_230957_(CommandSourceStack.forPlayer(player), text);
            return;
        }
        ServerChatEvent event = new ServerChatEvent(player, Component.m_237113_(text));
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            Component line = Component.m_237113_("<" + player.m_36316_().getName() + "> ").m_7220_(event.getMessage());
            this.playerList.m_11314_().forEach(receiver -> receiver.m_213846_(line));
        }
    }

    /** One tick: each level's time, its players (with their tick events) and entities, then tracking. */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : this.levels.values()) {
            level.tickTime();
            for (Entity entity : level.entities()) {
                if (!entity.m_6084_() || entity.m_9236_() != level) {
                    continue;
                }
                entity.setOldPos();
                if (entity instanceof ServerPlayer player) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                    player.m_8119_();
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
                } else {
                    entity.m_8119_();
                }
            }
        }
        updateTracking();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public Set<ServerPlayer> trackers(Entity entity) {
        return this.trackers.getOrDefault(entity, Set.of());
    }

    /**
     * A player tracks each other entity of its level within the entity type's tracking range. Pairs
     * that no longer hold stop (StopTracking), new ones start: the spawn packet, then StartTracking.
     * The local client's copies then take the server entities' positions.
     */
    public void updateTracking() {
        if (this.updatingTracking) {
            this.trackingChanged = true;
            return;
        }
        this.updatingTracking = true;
        try {
            do {
                this.trackingChanged = false;
                for (Map.Entry<Entity, Set<ServerPlayer>> entry : new ArrayList<>(this.trackers.entrySet())) {
                    for (ServerPlayer player : new ArrayList<>(entry.getValue())) {
                        if (!inRange(player, entry.getKey())) {
                            entry.getValue().remove(player);
                            stopTracking(player, entry.getKey());
                        }
                    }
                    if (entry.getValue().isEmpty()) {
                        this.trackers.remove(entry.getKey());
                    }
                }
                for (ServerLevel level : this.levels.values()) {
                    for (Entity target : level.entities()) {
                        for (ServerPlayer player : level.m_6907_()) {
                            if (inRange(player, target) && this.trackers.computeIfAbsent(target, key -> new LinkedHashSet<>()).add(player)) {
                                player.send(target.m_5654_());
                                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, target));
                            }
                        }
                    }
                }
            } while (this.trackingChanged);
        } finally {
            this.updatingTracking = false;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        ServerPlayer local = minecraft.serverPlayer();
        if (local != null && minecraft.m_91403_() != null) {
            minecraft.m_91403_().moveEntity(local.m_19879_(), local.m_20182_());
            this.trackers.forEach((target, players) -> {
                if (players.contains(local)) {
                    minecraft.m_91403_().moveEntity(target.m_19879_(), target.m_20182_());
                }
            });
        }
    }

    private boolean inRange(ServerPlayer player, Entity target) {
        if (player == target || !target.m_6084_() || !player.m_6084_() || target.m_9236_() != player.m_9236_()
                || target.m_9236_().m_6815_(target.m_19879_()) != target || player.m_9236_().m_6815_(player.m_19879_()) != player) {
            return false;
        }
        // Distance here is straight 3D distance; the game measures horizontally and also caps the
        // range by the server's view distance.
        double range = target.m_6095_().m_20681_() * 16.0D;
        return player.m_20280_(target) <= range * range;
    }

    private void stopTracking(ServerPlayer player, Entity target) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.isLocal(player)) {
            minecraft.m_91403_().removeEntity(target.m_19879_());
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StopTracking(player, target));
    }
}
