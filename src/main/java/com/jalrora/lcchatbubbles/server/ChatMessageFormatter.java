/*
 * Builds the chat line for a message by filling the {time}, {player} and {message} placeholders of
 * a config format string and parsing the result with ChatFormatParser.
 */
package com.jalrora.lcchatbubbles.server;

import com.jalrora.lcchatbubbles.config.ServerConfigManager;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class ChatMessageFormatter {
    /**
     * The clock uses a fixed UTC-3 offset, so HH:mm does not follow the server's own time zone.
     */
    private static final ZoneOffset GMT_MINUS_THREE = ZoneOffset.ofHours(-3);
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm");

    private ChatMessageFormatter() {
    }

    public static Component format(ServerPlayer speaker, String message, String format) {
        String time = TIME_FORMAT.format(ZonedDateTime.now(GMT_MINUS_THREE));
        String playerName = ServerConfigManager.chatName(speaker.m_20148_(), speaker.m_36316_().getName());

        // Only the player name and message are escaped. &-codes in the format string still style
        // the output, while the same codes typed by a player show as text.
        String formatted = format
                .replace("{time}", time)
                .replace("{player}", ChatFormatParser.escapeUserText(playerName))
                .replace("{message}", ChatFormatParser.escapeUserText(message));

        return ChatFormatParser.parse(formatted);
    }
}
