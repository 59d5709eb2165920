/*
 * Maps colon-wrapped emoji aliases to one-character glyph strings and converts between them by
 * linear scans over one fixed list. byAlias looks up an exact alias, findAt tests which alias
 * begins at a given offset of a text, and toAliases rewrites every glyph in a text back to its
 * alias. All three read the shared DEFINITIONS list and return or apply entries in list order.
 * FONT and SELECTOR_FONT are resource locations in the lc_chat_bubbles namespace, exposed for
 * callers.
 */
package com.jalrora.lcchatbubbles.emoji;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class EmojiCatalog {
    public static final ResourceLocation FONT = ResourceLocation.fromNamespaceAndPath("lc_chat_bubbles", "emoji");
    public static final ResourceLocation SELECTOR_FONT = ResourceLocation.fromNamespaceAndPath("lc_chat_bubbles", "emoji_selector");

    /**
     * Immutable list built by List.of holding 66 alias/glyph pairs, with glyphs running
     * consecutively from U+E000 to U+E041 and every alias starting and ending with a colon. Each
     * lookup below scans it front to back, so lookup cost grows linearly with its size.
     */
    public static final List<EmojiDefinition> DEFINITIONS = List.of(
        new EmojiDefinition(":alert:", "\uE000"),
        new EmojiDefinition(":angry_laugh:", "\uE001"),
        new EmojiDefinition(":angry:", "\uE002"),
        new EmojiDefinition(":annoyed:", "\uE003"),
        new EmojiDefinition(":big_eyes:", "\uE004"),
        new EmojiDefinition(":blow_kiss:", "\uE005"),
        new EmojiDefinition(":blushed:", "\uE006"),
        new EmojiDefinition(":blushing_happy:", "\uE007"),
        new EmojiDefinition(":cat_face:", "\uE008"),
        new EmojiDefinition(":celebrate:", "\uE009"),
        new EmojiDefinition(":clown:", "\uE00A"),
        new EmojiDefinition(":confused:", "\uE00B"),
        new EmojiDefinition(":cool:", "\uE00C"),
        new EmojiDefinition(":crying_laugh:", "\uE00D"),
        new EmojiDefinition(":dead:", "\uE00E"),
        new EmojiDefinition(":demon_angry:", "\uE00F"),
        new EmojiDefinition(":demon_smile:", "\uE010"),
        new EmojiDefinition(":determined:", "\uE011"),
        new EmojiDefinition(":disgusted:", "\uE012"),
        new EmojiDefinition(":exausted:", "\uE013"),
        new EmojiDefinition(":eyes:", "\uE014"),
        new EmojiDefinition(":fire:", "\uE015"),
        new EmojiDefinition(":flushed:", "\uE016"),
        new EmojiDefinition(":frightened:", "\uE017"),
        new EmojiDefinition(":furious:", "\uE018"),
        new EmojiDefinition(":gay:", "\uE019"),
        new EmojiDefinition(":grin_happy:", "\uE01A"),
        new EmojiDefinition(":grin:", "\uE01B"),
        new EmojiDefinition(":happy:", "\uE01C"),
        new EmojiDefinition(":heart:", "\uE01D"),
        new EmojiDefinition(":horny:", "\uE01E"),
        new EmojiDefinition(":kind_smile:", "\uE01F"),
        new EmojiDefinition(":love_eyes:", "\uE020"),
        new EmojiDefinition(":moon:", "\uE021"),
        new EmojiDefinition(":music:", "\uE022"),
        new EmojiDefinition(":nauseous:", "\uE023"),
        new EmojiDefinition(":no_expression:", "\uE024"),
        new EmojiDefinition(":no:", "\uE025"),
        new EmojiDefinition(":pitty_sad:", "\uE026"),
        new EmojiDefinition(":pokerface:", "\uE027"),
        new EmojiDefinition(":question:", "\uE028"),
        new EmojiDefinition(":rolling_eyes:", "\uE029"),
        new EmojiDefinition(":rolling_laugh:", "\uE02A"),
        new EmojiDefinition(":rolling_tears:", "\uE02B"),
        new EmojiDefinition(":sad_cry:", "\uE02C"),
        new EmojiDefinition(":sad:", "\uE02D"),
        new EmojiDefinition(":scared_blushed:", "\uE02E"),
        new EmojiDefinition(":scared_pokerface:", "\uE02F"),
        new EmojiDefinition(":scared_smile:", "\uE030"),
        new EmojiDefinition(":sleepy:", "\uE031"),
        new EmojiDefinition(":smile_heart:", "\uE032"),
        new EmojiDefinition(":smile:", "\uE033"),
        new EmojiDefinition(":spark:", "\uE034"),
        new EmojiDefinition(":star:", "\uE035"),
        new EmojiDefinition(":sun:", "\uE036"),
        new EmojiDefinition(":surprised:", "\uE037"),
        new EmojiDefinition(":sweat_smile:", "\uE038"),
        new EmojiDefinition(":thinking:", "\uE039"),
        new EmojiDefinition(":thumbs_down:", "\uE03A"),
        new EmojiDefinition(":thumbs_up:", "\uE03B"),
        new EmojiDefinition(":troubled:", "\uE03C"),
        new EmojiDefinition(":upside_down_smile:", "\uE03D"),
        new EmojiDefinition(":vomiting:", "\uE03E"),
        new EmojiDefinition(":wink_tongue_out:", "\uE03F"),
        new EmojiDefinition(":wink:", "\uE040"),
        new EmojiDefinition(":yes:", "\uE041")
    );

    private EmojiCatalog() {
    }

    /**
     * Exact, case-sensitive match on the whole alias including its colons. For example, ":fire:"
     * yields the U+E015 entry while "fire" yields null, so callers must handle null.
     */
    public static EmojiDefinition byAlias(String alias) {
        for (EmojiDefinition definition : DEFINITIONS) {
            if (definition.alias().equals(alias)) {
                return definition;
            }
        }
        return null;
    }

    /**
     * Returns the first definition whose alias occurs in text starting at index, which lets a
     * parser test one position of a message at a time. String.startsWith with an offset returns
     * false for a negative or too-large index, so such indices give null rather than throwing. A
     * null text throws.
     */
    public static EmojiDefinition findAt(String text, int index) {
        for (EmojiDefinition definition : DEFINITIONS) {
            if (text.startsWith(definition.alias(), index)) {
                return definition;
            }
        }
        return null;
    }

    /**
     * Applies one replace per definition, turning every occurrence of each glyph into its alias;
     * for example, "hi U+E01D" becomes "hi :heart:". Alias text never contains a glyph, so a later
     * replacement cannot rewrite an earlier one. The text is scanned 66 times whatever its
     * content.
     */
    public static String toAliases(String text) {
        String result = text;
        for (EmojiDefinition definition : DEFINITIONS) {
            result = result.replace(definition.glyph(), definition.alias());
        }
        return result;
    }

    /**
     * Both components are used with equals, startsWith and replace above, so a null in either
     * would make those calls throw.
     */
    public record EmojiDefinition(String alias, String glyph) {
    }
}
