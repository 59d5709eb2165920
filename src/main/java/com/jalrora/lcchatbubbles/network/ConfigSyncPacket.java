/*
 * Sends the server's bubble configuration to a client, which installs it as its client-side
 * settings. encode and decode walk one fixed field order: three doubles, two format strings
 * bounded by ServerConfigManager.MAX_CHAT_FORMAT_LENGTH, the stack limit, two button coordinates,
 * then a counted list of name and height pairs. On arrival the handler updates ClientBubbleConfig
 * first. It then trims stored messages to the new stack limit through
 * ClientBubbleManager.applyMessageLimit.
 */
package com.jalrora.lcchatbubbles.network;

import com.jalrora.lcchatbubbles.client.ClientBubbleConfig;
import com.jalrora.lcchatbubbles.client.ClientBubbleManager;
import com.jalrora.lcchatbubbles.config.BubbleConfig;
import com.jalrora.lcchatbubbles.config.ServerConfigManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record ConfigSyncPacket(BubbleConfig config) {
    /**
     * Upper bound on the decoded override count, so a corrupt count cannot drive an oversized read
     * loop.
     */
    private static final int MAX_PLAYER_OVERRIDES = 1024;
    private static final int MAX_PLAYER_NAME_LENGTH = 64;

    public static ConfigSyncPacket decode(FriendlyByteBuf buffer) {
        double defaultHeight = buffer.readDouble();
        double renderDistance = buffer.readDouble();
        double localChatDistance = buffer.readDouble();
        String localChatFormat = buffer.m_130136_(ServerConfigManager.MAX_CHAT_FORMAT_LENGTH);
        String globalChatFormat = buffer.m_130136_(ServerConfigManager.MAX_CHAT_FORMAT_LENGTH);
        int maxStackedBubbles = buffer.m_130242_();
        int emojiButtonX = buffer.readInt();
        int emojiButtonY = buffer.readInt();
        int overrideCount = buffer.m_130242_();
        // A count outside 0 to 1024 aborts decoding with an exception before any entry is read.
        if (overrideCount < 0 || overrideCount > MAX_PLAYER_OVERRIDES) {
            throw new IllegalArgumentException("Invalid bubble height override count: " + overrideCount);
        }
        // LinkedHashMap keeps entries in wire order. A name sent twice keeps the later height.
        Map<String, Double> playerOverrides = new LinkedHashMap<>();
        for (int index = 0; index < overrideCount; ++index) {
            playerOverrides.put(buffer.m_130136_(MAX_PLAYER_NAME_LENGTH), buffer.readDouble());
        }
        // The seventh argument is not carried on the wire and is always true in a decoded config.
        return new ConfigSyncPacket(new BubbleConfig(defaultHeight, renderDistance, localChatDistance, localChatFormat, globalChatFormat, maxStackedBubbles, true, emojiButtonX, emojiButtonY, playerOverrides));
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeDouble(this.config.defaultBubbleHeight());
        buffer.writeDouble(this.config.renderDistance());
        buffer.writeDouble(this.config.localChatDistance());
        buffer.m_130072_(this.config.localChatFormat(), ServerConfigManager.MAX_CHAT_FORMAT_LENGTH);
        buffer.m_130072_(this.config.globalChatFormat(), ServerConfigManager.MAX_CHAT_FORMAT_LENGTH);
        buffer.m_130130_(this.config.maxStackedBubbles());
        buffer.writeInt(this.config.emojiButtonX());
        buffer.writeInt(this.config.emojiButtonY());
        Map<String, Double> overrides = this.config.playerBubbleHeights();
        buffer.m_130130_(overrides.size());
        // Each name is bounded by the same 64 the decoder applies and is written before its
        // height, matching the decode loop.
        overrides.forEach((playerName, height) -> {
            buffer.m_130072_(playerName, MAX_PLAYER_NAME_LENGTH);
            buffer.writeDouble(height);
        });
    }

    public static void handle(ConfigSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ClientBubbleConfig.update(packet.config);
            ClientBubbleManager.applyMessageLimit(packet.config.maxStackedBubbles());
        });
        context.setPacketHandled(true);
    }
}
