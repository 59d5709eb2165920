// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return this.server;
    }

    public Entity m_8791_(UUID uuid) {
        return entities().stream().filter(entity -> entity.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    /** Adds the entity and lets the players in range start tracking it. */
    public boolean m_7967_(Entity entity) {
        addEntity(entity);
        this.server.updateTracking();
        return true;
    }

    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        this.server.updateTracking();
    }

    public List<ServerPlayer> m_6907_() {
        return entities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }
}
