// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** The players online: joining (at 0 64 0 in the overworld), leaving, respawning and moving. */
public final class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> m_11314_() {
        return Collections.unmodifiableList(this.players);
    }

    @Nullable
    public ServerPlayer m_11255_(String name) {
        return this.players.stream().filter(player -> player.m_36316_().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** The first to join while no client is connected becomes the local client's player. */
    public ServerPlayer placeNewPlayer(String name, boolean operator) {
        if (m_11255_(name) != null) {
            throw new IllegalArgumentException(name + " is already online");
        }
        for (SimpleChannel channel : NetworkRegistry.channels()) {
            if (!channel.acceptsVersion()) {
                throw new IllegalStateException("Refused: the versions of channel " + channel.getName() + " do not match");
            }
        }
        if (operator) {
            this.server.addOperator(name);
        }
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this.server, this.server.m_129783_(), new GameProfile(id, name));
        // Every joining player starts at 0 64 0, whereas the game uses the saved position or the
        // world spawn.
        player.m_6034_(0.0D, 64.0D, 0.0D);
        this.players.add(player);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.serverPlayer() == null) {
            minecraft.connect(this.server, player);
        }
        this.server.m_129783_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void remove(ServerPlayer player) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.isLocal(player)) {
            minecraft.disconnect();
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        this.players.remove(player);
        player.m_146870_();
    }

    /** A new player entity replaces the old one (same id and UUID), back at the overworld spawn. */
    public ServerPlayer m_11236_(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(this.server, this.server.m_129783_(), old.m_36316_());
        player.m_20234_(old.m_19879_());
        // Respawn is always at 0 64 0 in the overworld, whereas the game uses the player's respawn
        // point or the world spawn.
        player.m_6034_(0.0D, 64.0D, 0.0D);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        this.players.set(this.players.indexOf(old), player);
        old.m_146870_();
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.isLocal(old)) {
            minecraft.respawn(player);
        }
        this.server.m_129783_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    public void teleport(ServerPlayer player, ServerLevel level, double x, double y, double z) {
        ServerLevel from = player.m_284548_();
        player.m_6034_(x, y, z);
        if (from != level) {
            from.removeEntity(player);
            level.addEntity(player);
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.isLocal(player)) {
                minecraft.respawn(player);
            }
        }
        this.server.updateTracking();
    }
}
