// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

/** Unset parts (null) are taken from the parent style when text is laid out. */
public final class Style {
    public static final ResourceLocation DEFAULT_FONT = ResourceLocation.fromNamespaceAndPath("minecraft", "default");
    public static final Style f_131099_ = new Style(null, null, null, null, null, null, null);

    private final TextColor color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;
    private final ResourceLocation font;

    /**
     * A style here holds only colour, the five formats and font. It has no click event, hover
     * event or insertion, so equals and merging ignore them, unlike the game's Style.
     */
    private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
                  Boolean obfuscated, ResourceLocation font) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.font = font;
    }

    public ResourceLocation m_131192_() {
        return this.font != null ? this.font : DEFAULT_FONT;
    }

    public Style m_131148_(TextColor color) {
        return new Style(color, this.bold, this.italic, this.underlined, this.strikethrough, this.obfuscated, this.font);
    }

    public Style m_131150_(ResourceLocation font) {
        return new Style(this.color, this.bold, this.italic, this.underlined, this.strikethrough, this.obfuscated, font);
    }

    public Style m_131157_(ChatFormatting formatting) {
        if (formatting.m_126664_()) {
            return m_131148_(TextColor.m_131270_(formatting));
        }
        return switch (formatting) {
            case BOLD -> new Style(this.color, true, this.italic, this.underlined, this.strikethrough, this.obfuscated, this.font);
            case ITALIC -> new Style(this.color, this.bold, true, this.underlined, this.strikethrough, this.obfuscated, this.font);
            case UNDERLINE -> new Style(this.color, this.bold, this.italic, true, this.strikethrough, this.obfuscated, this.font);
            case STRIKETHROUGH -> new Style(this.color, this.bold, this.italic, this.underlined, true, this.obfuscated, this.font);
            case OBFUSCATED -> new Style(this.color, this.bold, this.italic, this.underlined, this.strikethrough, true, this.font);
            default -> f_131099_;
        };
    }

    /** This style over a parent: every part this style leaves unset comes from the parent. */
    public Style m_131146_(Style parent) {
        return new Style(this.color != null ? this.color : parent.color, pick(this.bold, parent.bold),
                pick(this.italic, parent.italic), pick(this.underlined, parent.underlined),
                pick(this.strikethrough, parent.strikethrough), pick(this.obfuscated, parent.obfuscated),
                this.font != null ? this.font : parent.font);
    }

    private static Boolean pick(Boolean own, Boolean parent) {
        return own != null ? own : parent;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Style style && Objects.equals(style.color, this.color) && Objects.equals(style.bold, this.bold)
                && Objects.equals(style.italic, this.italic) && Objects.equals(style.underlined, this.underlined)
                && Objects.equals(style.strikethrough, this.strikethrough) && Objects.equals(style.obfuscated, this.obfuscated)
                && Objects.equals(style.font, this.font);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.color, this.bold, this.italic, this.underlined, this.strikethrough, this.obfuscated, this.font);
    }

    /** For the console: colour, font and the formats that are on. */
    @Override
    public String toString() {
        // Prints only the parts that are set, space-separated. The game's toString lists every
        // field in a Style{...} form.
        List<String> parts = new ArrayList<>();
        if (this.color != null) {
            parts.add(this.color.toString());
        }
        if (this.font != null) {
            parts.add("font=" + this.font);
        }
        if (Boolean.TRUE.equals(this.bold)) {
            parts.add("bold");
        }
        if (Boolean.TRUE.equals(this.italic)) {
            parts.add("italic");
        }
        if (Boolean.TRUE.equals(this.underlined)) {
            parts.add("underlined");
        }
        if (Boolean.TRUE.equals(this.strikethrough)) {
            parts.add("strikethrough");
        }
        if (Boolean.TRUE.equals(this.obfuscated)) {
            parts.add("obfuscated");
        }
        return String.join(" ", parts);
    }
}
