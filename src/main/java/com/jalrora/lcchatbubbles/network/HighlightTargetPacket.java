/*
 * Tells one client which entity id ClientBindingHighlight should mark. The id goes out as a plain
 * int and is handed to setTarget on the main thread.
 */
package com.jalrora.lcchatbubbles.network;

import com.jalrora.lcchatbubbles.client.ClientBindingHighlight;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record HighlightTargetPacket(int entityId) {
    public static HighlightTargetPacket decode(FriendlyByteBuf buffer) {
        // Must stay readInt to match encode's writeInt, unlike the m_130242_ pair the other
        // packets use for ids.
        return new HighlightTargetPacket(buffer.readInt());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(entityId);
    }

    public static void handle(HighlightTargetPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientBindingHighlight.setTarget(packet.entityId));
        context.setPacketHandled(true);
    }
}
