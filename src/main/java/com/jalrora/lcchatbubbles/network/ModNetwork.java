/*
 * Owns the mod's single Forge SimpleChannel and the helpers that build and address its packets.
 * register must run before any send, so that each packet class has its id and codec. The helpers
 * then pick recipients: TRACKING_ENTITY_AND_SELF reaches every client tracking the entity plus the
 * entity itself when it is a player, PLAYER reaches one connection, and sendToServer goes from
 * client to server. Color, config and typing each have both a broadcast form and a single-receiver
 * form.
 */
package com.jalrora.lcchatbubbles.network;

import com.jalrora.lcchatbubbles.config.BubbleConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    /**
     * Both sides must report exactly this string, since both acceptance predicates test equality.
     * Changing packet ids or layouts therefore means changing it.
     */
    private static final String PROTOCOL = "5";
    /**
     * The channel is named lc_chat_bubbles:main. The three lambdas supply the local version and
     * the client-side and server-side acceptance tests.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("lc_chat_bubbles", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    /**
     * Static holder only; never instantiated.
     */
    private ModNetwork() {
    }

    public static void register() {
        // Ids come out as 0 to 6 in this order. Inserting or reordering entries shifts the ids,
        // which needs a protocol change.
        int index = 0;
        // The first five registrations give no direction, so Forge does not restrict which way
        // they travel, though the helpers below send them only to clients.
        CHANNEL.messageBuilder(ChatBubblePacket.class, index++)
                .encoder(ChatBubblePacket::encode)
                .decoder(ChatBubblePacket::decode)
                .consumerMainThread(ChatBubblePacket::handle)
                .add();
        CHANNEL.messageBuilder(BubbleColorPacket.class, index++)
                .encoder(BubbleColorPacket::encode)
                .decoder(BubbleColorPacket::decode)
                .consumerMainThread(BubbleColorPacket::handle)
                .add();
        CHANNEL.messageBuilder(ConfigSyncPacket.class, index++)
                .encoder(ConfigSyncPacket::encode)
                .decoder(ConfigSyncPacket::decode)
                .consumerMainThread(ConfigSyncPacket::handle)
                .add();
        CHANNEL.messageBuilder(ClearBubblesPacket.class, index++)
                .encoder(ClearBubblesPacket::encode)
                .decoder(ClearBubblesPacket::decode)
                .consumerMainThread(ClearBubblesPacket::handle)
                .add();
        CHANNEL.messageBuilder(HighlightTargetPacket.class, index++)
                .encoder(HighlightTargetPacket::encode)
                .decoder(HighlightTargetPacket::decode)
                .consumerMainThread(HighlightTargetPacket::handle)
                .add();
        // Typing state is pinned to client-to-server and the indicator to server-to-client, so
        // Forge does not accept either one arriving the other way.
        CHANNEL.messageBuilder(TypingStatePacket.class, index++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(TypingStatePacket::encode)
                .decoder(TypingStatePacket::decode)
                .consumerMainThread(TypingStatePacket::handle)
                .add();
        CHANNEL.messageBuilder(TypingIndicatorPacket.class, index++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(TypingIndicatorPacket::encode)
                .decoder(TypingIndicatorPacket::decode)
                .consumerMainThread(TypingIndicatorPacket::handle)
                .add();
    }

    public static void sendBubble(Entity speaker, String message) {
        // When the speaker is a player, it also receives its own bubble.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> speaker),
                new ChatBubblePacket(speaker.m_19879_(), message));
    }

    public static void sendColorToTracking(Entity player, int color) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new BubbleColorPacket(player.m_19879_(), color));
    }

    /**
     * Only receiver gets the packet, while the id it carries is coloredPlayer's, so one client can
     * learn another entity's color without a broadcast.
     */
    public static void sendColorToPlayer(ServerPlayer receiver, Entity coloredPlayer, int color) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> receiver),
                new BubbleColorPacket(coloredPlayer.m_19879_(), color));
    }

    public static void sendConfigToPlayer(ServerPlayer receiver, BubbleConfig config) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> receiver), new ConfigSyncPacket(config));
    }

    public static void sendConfigToAll(MinecraftServer server, BubbleConfig config) {
        // One packet is built once, then sent to each player in the server's player list
        // separately.
        ConfigSyncPacket packet = new ConfigSyncPacket(config);
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
        }
    }

    public static void clearBubbles(Entity entity) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new ClearBubblesPacket(entity.m_19879_()));
    }

    public static void sendHighlightTarget(ServerPlayer player, int entityId) {
        // entityId is passed through as given; unlike the other helpers, it is not taken from an
        // Entity.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new HighlightTargetPacket(entityId));
    }

    public static void sendTypingState(boolean typing) {
        // Uses sendToServer, so it is called from the client side.
        CHANNEL.sendToServer(new TypingStatePacket(typing));
    }

    public static void sendTypingToTracking(Entity entity, boolean typing) {
        // Tracking clients and the entity itself all receive the typing flag.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new TypingIndicatorPacket(entity.m_19879_(), typing));
    }

    public static void sendTypingToPlayer(ServerPlayer receiver, Entity entity, boolean typing) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> receiver), new TypingIndicatorPacket(entity.m_19879_(), typing));
    }
}
