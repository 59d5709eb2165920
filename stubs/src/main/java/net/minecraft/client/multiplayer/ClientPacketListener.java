// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

/** The local client's connection: chat and commands go up, entity changes come down. */
public final class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;

    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_246175_(String message) {
        this.minecraft.server().handleChat(this.minecraft.serverPlayer(), message);
    }

    public void m_246623_(String command) {
        this.minecraft.server().m_129892_().m_230957_(CommandSourceStack.forPlayer(this.minecraft.serverPlayer()), command);
    }

    @Override
    public void m_5620_(ClientboundAddEntityPacket packet) {
        ClientLevel level = this.minecraft.f_91073_;
        Entity entity = packet.type() == EntityType.PLAYER ? new RemotePlayer(level, packet.profile()) : packet.type().m_20615_(level);
        entity.m_20234_(packet.id());
        entity.m_20084_(packet.uuid());
        // Only the id, UUID and position are applied. The game also applies the packet's rotation
        // and velocity and lets the entity read the rest from the packet.
        entity.m_146884_(packet.position());
        entity.setOldPos();
        level.addEntity(entity);
    }

    public void removeEntity(int id) {
        Entity entity = this.minecraft.f_91073_.m_6815_(id);
        if (entity != null) {
            this.minecraft.f_91073_.removeEntity(entity);
        }
    }

    public void moveEntity(int id, Vec3 position) {
        Entity entity = this.minecraft.f_91073_.m_6815_(id);
        if (entity != null) {
            entity.m_146884_(position);
        }
    }
}
