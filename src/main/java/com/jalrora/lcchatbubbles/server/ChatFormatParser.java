/*
 * Turns a string with &-codes and emoji aliases into a chat Component. It scans left to right,
 * buffers plain text and flushes it as one styled segment whenever the style changes or an emoji
 * is emitted. At every index emoji aliases are matched before & handling; && gives a literal
 * ampersand, &#RRGGBB sets a hex colour, and single-character codes are looked up through
 * ChatFormatting.
 */
package com.jalrora.lcchatbubbles.server;

import com.jalrora.lcchatbubbles.emoji.EmojiCatalog;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public final class ChatFormatParser {
    private ChatFormatParser() {
    }

    public static Component parse(String input) {
        MutableComponent result = Component.m_237119_();
        StringBuilder buffer = new StringBuilder();
        Style style = Style.f_131099_;

        for (int i = 0; i < input.length();) {
            // Emoji glyphs get the emoji font and white colour on top of the current style, and
            // the index skips the whole alias.
            EmojiCatalog.EmojiDefinition emoji = EmojiCatalog.findAt(input, i);
            if (emoji != null) {
                append(result, buffer, style);
                result.m_7220_(Component.m_237113_(emoji.glyph())
                        .m_6270_(style.m_131150_(EmojiCatalog.FONT).m_131157_(ChatFormatting.WHITE)));
                i += emoji.alias().length();
                continue;
            }

            char current = input.charAt(i);
            // A lone & as the last character stays literal.
            if (current != '&' || i + 1 >= input.length()) {
                buffer.append(current);
                i++;
                continue;
            }

            char code = input.charAt(i + 1);
            if (code == '&') {
                buffer.append('&');
                i += 2;
                continue;
            }

            // &#RRGGBB sets a hex colour and resets other formatting
            if (code == '#' && i + 7 < input.length()) {
                String hex = input.substring(i + 2, i + 8);
                if (hex.matches("[0-9a-fA-F]{6}")) {
                    append(result, buffer, style);
                    style = Style.f_131099_.m_131148_(TextColor.m_131266_(Integer.parseInt(hex, 16)));
                    i += 8;
                    continue;
                }
            }

            // An unknown code keeps the & as text and advances one character, so the next
            // character is read normally.
            ChatFormatting formatting = ChatFormatting.m_126645_(code);
            if (formatting == null) {
                buffer.append(current);
                i++;
                continue;
            }

            append(result, buffer, style);
            if (formatting == ChatFormatting.RESET) {
                style = Style.f_131099_;
            } else if (formatting.m_126664_()) {
                style = Style.f_131099_.m_131157_(formatting);
            } else {
                style = style.m_131157_(formatting);
            }
            i += 2;
        }

        append(result, buffer, style);
        return result;
    }

    /**
     * Doubling each & makes parse print user text literally: "a&cb" becomes "a&&cb" and renders as
     * "a&cb". Emoji aliases inside the text are still converted.
     */
    public static String escapeUserText(String text) {
        return text.replace("&", "&&");
    }

    /**
     * Empty buffers are skipped, so no blank segments are added.
     */
    private static void append(MutableComponent result, StringBuilder text, Style style) {
        if (!text.isEmpty()) {
            result.m_7220_(Component.m_237113_(text.toString()).m_6270_(style));
            text.setLength(0);
        }
    }
}
