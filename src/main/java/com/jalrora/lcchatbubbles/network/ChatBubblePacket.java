/*
 * Carries a chat line to show as a bubble over an entity. The record is truncated when built,
 * written as id plus text, and on the client passed to ClientBubbleManager.receiveMessage as
 * main-thread work.
 */
package com.jalrora.lcchatbubbles.network;

import com.jalrora.lcchatbubbles.client.ClientBubbleManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record ChatBubblePacket(int entityId, String message) {
    private static final int MAX_MESSAGE_LENGTH = 256;

    public ChatBubblePacket {
        // Truncating here keeps encode within the same 256-character limit that decode enforces. A
        // 300-character message keeps only its first 256 characters. A null message fails here
        // with a NullPointerException.
        if (message.length() > MAX_MESSAGE_LENGTH) {
            message = message.substring(0, MAX_MESSAGE_LENGTH);
        }
    }

    public static ChatBubblePacket decode(FriendlyByteBuf buffer) {
        return new ChatBubblePacket(buffer.m_130242_(), buffer.m_130136_(MAX_MESSAGE_LENGTH));
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(this.entityId);
        buffer.m_130072_(this.message, MAX_MESSAGE_LENGTH);
    }

    public static void handle(ChatBubblePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientBubbleManager.receiveMessage(packet.entityId, packet.message));
        context.setPacketHandled(true);
    }
}
