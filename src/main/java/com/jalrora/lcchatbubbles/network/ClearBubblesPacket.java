/*
 * Tells clients to drop the bubbles stored for one entity id. The id is the only payload, and the
 * handler calls ClientBubbleManager.clearMessages with it on the main thread.
 */
package com.jalrora.lcchatbubbles.network;

import com.jalrora.lcchatbubbles.client.ClientBubbleManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record ClearBubblesPacket(int entityId) {
    public static ClearBubblesPacket decode(FriendlyByteBuf buffer) {
        return new ClearBubblesPacket(buffer.m_130242_());
    }

    public void encode(FriendlyByteBuf buffer) {
        // Written with m_130130_ and read back with m_130242_, the same pair the chat and color
        // packets use for their ids.
        buffer.m_130130_(this.entityId);
    }

    public static void handle(ClearBubblesPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientBubbleManager.clearMessages(packet.entityId));
        context.setPacketHandled(true);
    }
}
