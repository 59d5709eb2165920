/*
 * Turns chat text into a Component where each emoji alias from EmojiCatalog is replaced by its
 * glyph, styled with the catalog font and white, with the text between kept as plain segments.
 * parse repeatedly asks findNext for the earliest alias at or after the cursor.
 */
package com.jalrora.lcchatbubbles.client;

import com.jalrora.lcchatbubbles.emoji.EmojiCatalog;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class ClientEmojiText {

    private ClientEmojiText() {
    }

    public static Component parse(String text) {
        MutableComponent result = Component.m_237119_();
        int cursor = 0;

        while (cursor < text.length()) {
            EmojiMatch match = findNext(text, cursor);
            if (match == null) {
                result.m_7220_(Component.m_237113_(text.substring(cursor)));
                break;
            }

            if (match.index() > cursor) {
                result.m_7220_(Component.m_237113_(text.substring(cursor, match.index())));
            }

            result.m_7220_(Component.m_237113_(match.definition().glyph()).m_130938_(style -> style.m_131150_(EmojiCatalog.FONT).m_131157_(ChatFormatting.WHITE)));
            // Skips past the whole alias; e.g. "hi :happy: x" yields "hi ", the glyph, then " x".
            cursor = match.index() + match.definition().alias().length();
        }

        return result;
    }

    private static EmojiMatch findNext(String text, int startIndex) {
        EmojiMatch earliest = null;
        for (EmojiCatalog.EmojiDefinition definition : EmojiCatalog.DEFINITIONS) {
            int index = text.indexOf(definition.alias(), startIndex);
            if (index < 0) {
                continue;
            }
            // Strict less-than means a tie at the same index goes to the definition listed first
            // in DEFINITIONS.
            if (earliest == null || index < earliest.index()) {
                earliest = new EmojiMatch(index, definition);
            }
        }
        return earliest;
    }

    private record EmojiMatch(int index, EmojiCatalog.EmojiDefinition definition) {
    }
}
