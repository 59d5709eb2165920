package com.jalrora.lcchatbubbles.network;

import com.jalrora.lcchatbubbles.server.ServerTypingManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * The client's typing flag, sent to the server. It is registered client to server only, so the
 * context always has a sender.
 */
public record TypingStatePacket(boolean typing) {
    public static TypingStatePacket decode(FriendlyByteBuf buffer) {
        return new TypingStatePacket(buffer.readBoolean());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.typing);
    }

    public static void handle(TypingStatePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ServerTypingManager.update(context.getSender(), packet.typing));
        context.setPacketHandled(true);
    }
}
