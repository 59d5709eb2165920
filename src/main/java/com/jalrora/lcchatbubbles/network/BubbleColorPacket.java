/*
 * Carries one entity's bubble color from server to client: the record is written as an id plus a
 * 24-bit color. On arrival the handler passes both to ClientBubbleManager.receiveColor on the main
 * thread.
 */
package com.jalrora.lcchatbubbles.network;

import com.jalrora.lcchatbubbles.client.ClientBubbleManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record BubbleColorPacket(int entityId, int color) {
    public BubbleColorPacket {
        // Only the RGB part is sent as a 24-bit medium
        color &= 0xFFFFFF;
    }

    public static BubbleColorPacket decode(FriendlyByteBuf buffer) {
        return new BubbleColorPacket(buffer.m_130242_(), buffer.readMedium());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(this.entityId);
        buffer.writeMedium(this.color);
    }

    public static void handle(BubbleColorPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork defers the manager call to the main thread. Marking the packet handled stops
        // Forge treating it as unconsumed.
        context.enqueueWork(() -> ClientBubbleManager.receiveColor(packet.entityId, packet.color));
        context.setPacketHandled(true);
    }
}
