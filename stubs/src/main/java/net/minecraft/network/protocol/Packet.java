// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.network.protocol;

/** A game packet, handled by a listener of the receiving side. */
public interface Packet<T> {
    void m_5797_(T listener);
}
