// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String literal;
    private final String translationKey;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String literal, String translationKey) {
        this.literal = literal;
        this.translationKey = translationKey;
    }

    @Override
    public Style m_7383_() {
        return this.style;
    }

    @Override
    public List<Component> m_7360_() {
        return this.siblings;
    }

    @Override
    public String ownText() {
        return this.literal != null ? this.literal : Component.translate(this.translationKey);
    }

    public MutableComponent m_7220_(Component sibling) {
        this.siblings.add(sibling);
        return this;
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> operator) {
        return m_6270_(operator.apply(this.style));
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        return m_6270_(this.style.m_131157_(formatting));
    }

    @Override
    public String toString() {
        // Gives the plain text. The game's toString gives a debug form with contents, style and
        // siblings.
        return getString();
    }
}
