package com.jalrora.lcchatbubbles.command;

import com.jalrora.lcchatbubbles.LCChatBubbles;
import com.jalrora.lcchatbubbles.config.BubbleConfig;
import com.jalrora.lcchatbubbles.config.ServerConfigManager;
import com.jalrora.lcchatbubbles.emoji.EmojiCatalog;
import com.jalrora.lcchatbubbles.item.BubbleTargetService;
import com.jalrora.lcchatbubbles.network.ModNetwork;
import com.jalrora.lcchatbubbles.server.BubbleColorStorage;
import com.jalrora.lcchatbubbles.server.ChatMessageFormatter;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class GlobalChatCommand {
    private static final int MAX_MESSAGE_LENGTH = 256;

    private GlobalChatCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(createCommand("s"));
        // Both names come from one builder, so they behave identically.
        dispatcher.register(createCommand("*"));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> createCommand(String name) {
        return Commands.m_82127_(name)
                .requires(source -> source.m_81373_() instanceof ServerPlayer)
                .then(Commands.m_82129_("message", StringArgumentType.greedyString())
                        .executes(context -> send(
                                context.getSource(),
                                StringArgumentType.getString(context, "message")
                        )));
    }

    private static int send(CommandSourceStack source, String message) throws CommandSyntaxException {
        // The raw text is measured before formatting, so exactly 256 characters passes.
        if (message.length() > MAX_MESSAGE_LENGTH) {
            source.m_81352_(Component.m_237113_("Global messages cannot exceed 256 characters."));
            return 0;
        }

        ServerPlayer speaker = source.m_81375_();
        BubbleTargetService.TargetResolution target = BubbleTargetService.resolve(speaker);
        if (!target.successful()) {
            source.m_81352_(Component.m_237113_(target.error()));
            return 0;
        }

        BubbleConfig config = ServerConfigManager.get();
        Component formatted = ChatMessageFormatter.format(speaker, message, config.globalChatFormat());
        // Each entry of m_6846_().m_11314_() receives the same formatted component.
        source.m_81377_().m_6846_().m_11314_().forEach(player -> player.m_213846_(formatted));

        if (config.logs()) {
            // Logs the rendered string with emoji glyphs turned back into aliases.
            LCChatBubbles.LOGGER.info("{}", EmojiCatalog.toAliases(formatted.getString()));
        }

        // The color is sent before the bubble, and getOrCreate gives a speaker without a stored
        // color one first. Both go to the resolved target entity, which may not be the speaker.
        ModNetwork.sendColorToTracking(target.entity(), BubbleColorStorage.getOrCreate(speaker));
        ModNetwork.sendBubble(target.entity(), message);
        return 1;
    }
}
