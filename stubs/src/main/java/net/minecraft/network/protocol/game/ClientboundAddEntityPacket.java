// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.network.protocol.game;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** Tells a client to create its copy of an entity: same id, UUID, type and position (and a player's profile). */
public record ClientboundAddEntityPacket(int id, UUID uuid, EntityType<?> type, Vec3 position, GameProfile profile) implements Packet<ClientGamePacketListener> {
    public ClientboundAddEntityPacket(Entity entity) {
        this(entity.m_19879_(), entity.m_20148_(), entity.m_6095_(), entity.m_20182_(),
                entity instanceof Player player ? player.m_36316_() : null);
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
        listener.m_5620_(this);
    }
}
