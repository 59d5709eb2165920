// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

import standin.Out;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public int m_8088_() {
        return this.f_8924_.m_129944_(m_36316_());
    }

    /** The message reaches this player's client: the console shows what they see. */
    @Override
    public void m_213846_(Component message) {
        Out.line("[" + m_36316_().getName() + " sees] " + Out.styled(message));
    }

    /** A vanilla packet to this player's client; only the local client has one to take it. */
    public void send(Packet<ClientGamePacketListener> packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.isLocal(this)) {
            packet.m_5797_(minecraft.m_91403_());
        }
    }
}
