/*
 * Relays to clients whether an entity is typing. The packet is written as id then one boolean, and
 * the handler passes both to ClientBubbleManager.receiveTyping on the main thread.
 */
package com.jalrora.lcchatbubbles.network;

import com.jalrora.lcchatbubbles.client.ClientBubbleManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record TypingIndicatorPacket(int entityId, boolean typing) {
    /**
     * encode is static here, taking the packet as its first argument, which still fits the encoder
     * method reference in ModNetwork.
     */
    public static void encode(TypingIndicatorPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.writeBoolean(packet.typing);
    }

    public static TypingIndicatorPacket decode(FriendlyByteBuf buffer) {
        return new TypingIndicatorPacket(buffer.m_130242_(), buffer.readBoolean());
    }

    public static void handle(TypingIndicatorPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientBubbleManager.receiveTyping(packet.entityId, packet.typing));
        // Marking the packet handled tells Forge it was consumed, even though the work runs later.
        context.setPacketHandled(true);
    }
}
