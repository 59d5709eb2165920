/*
 * Hooks server-side Forge events for chat bubbles. Chat is rerouted into bubbles and local chat,
 * commands and configuration are set up at start, and bubble colours and typing state are
 * synchronized as players log in, respawn and come into view. Typing sessions live in
 * ServerTypingManager: they are stopped on chat and logout, expired on each server tick and
 * cleared when the server stops.
 */
package com.jalrora.lcchatbubbles.server;

import com.jalrora.lcchatbubbles.LCChatBubbles;
import com.jalrora.lcchatbubbles.command.BubbleColorCommand;
import com.jalrora.lcchatbubbles.command.GlobalChatCommand;
import com.jalrora.lcchatbubbles.command.LCBubblesCommand;
import com.jalrora.lcchatbubbles.config.BubbleConfig;
import com.jalrora.lcchatbubbles.config.ServerConfigManager;
import com.jalrora.lcchatbubbles.emoji.EmojiCatalog;
import com.jalrora.lcchatbubbles.item.BubbleTargetService;
import com.jalrora.lcchatbubbles.network.ModNetwork;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lc_chat_bubbles", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ServerEvents {
    private ServerEvents() {
    }

    @SubscribeEvent
    public static void onChat(ServerChatEvent event) {
        // Cancelling first keeps vanilla from broadcasting the message on every path, including
        // the error return below.
        event.setCanceled(true);

        ServerPlayer speaker = event.getPlayer();
        // Sending a message ends typing, so the session is stopped before anything else happens.
        ServerTypingManager.stop(speaker.m_20148_());
        String message = event.getMessage().getString();

        BubbleTargetService.TargetResolution target = BubbleTargetService.resolve(speaker);
        // On failure only the speaker gets the error text; no bubble, log line or local chat is
        // produced.
        if (!target.successful()) {
            speaker.m_213846_(Component.m_237113_(target.error()));
            return;
        }

        int color = BubbleColorStorage.getOrCreate(speaker);
        // The colour is sent before the bubble so that observers already have it when the bubble
        // arrives.
        ModNetwork.sendColorToTracking(target.entity(), color);
        ModNetwork.sendBubble(target.entity(), message);

        BubbleConfig config = ServerConfigManager.get();
        Component formattedMessage = ChatMessageFormatter.format(
                speaker,
                message,
                config.localChatFormat()
        );
        if (config.logs()) {
            // Glyphs are turned back into aliases so the log stays in plain text.
            LCChatBubbles.LOGGER.info("{}", EmojiCatalog.toAliases(formattedMessage.getString()));
        }

        // A linked target gets only the bubble; only unlinked targets also send the formatted line
        // as local chat.
        if (!target.linked()) {
            LocalChatService.send(speaker, formattedMessage, config);
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        BubbleColorCommand.register(event.getDispatcher());
        LCBubblesCommand.register(event.getDispatcher());
        GlobalChatCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        // A failed reload keeps the configuration already in use, as the error text states.
        ServerConfigManager.ReloadResult result = ServerConfigManager.reload();
        if (result.successful()) {
            LCChatBubbles.LOGGER.info(result.message());
        } else {
            LCChatBubbles.LOGGER.error(
                    "LC Chat Bubbles is using its previous/default configuration: {}",
                    result.message()
            );
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // The joining player receives the current server config, and players tracking it receive
        // its colour.
        ModNetwork.sendConfigToPlayer(player, ServerConfigManager.get());
        ModNetwork.sendColorToTracking(player, BubbleColorStorage.getOrCreate(player));
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer observer)) {
            return;
        }

        if (event.getTarget() instanceof ServerPlayer target) {
            // Only player targets have a stored colour to send, while the typing sync below runs
            // for any entity because typing targets can be non-player entities.
            ModNetwork.sendColorToPlayer(observer, target, BubbleColorStorage.getOrCreate(target));
        }

        ServerTypingManager.syncTargetTo(observer, event.getTarget());
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        ServerTypingManager.stop(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            ServerTypingManager.tick(event.getServer());
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // The session map is static, so it is emptied here to keep entities from a stopped server
        // from carrying over into a later one in the same process.
        ServerTypingManager.clear();
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        if (!(event.getOriginal() instanceof ServerPlayer original)
                || !(event.getEntity() instanceof ServerPlayer replacement)) {
            return;
        }

        // Clone replaces the player object, for example after death, so the stored colour is
        // copied or the new object would roll a new random one.
        BubbleColorStorage.copy(original, replacement);
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Observers receive the colour again after a respawn.
        ModNetwork.sendColorToTracking(player, BubbleColorStorage.getOrCreate(player));
    }
}
