// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
    void m_5620_(ClientboundAddEntityPacket packet);
}
