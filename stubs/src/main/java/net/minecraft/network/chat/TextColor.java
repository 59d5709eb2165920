// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    public static TextColor m_131266_(int rgb) {
        return new TextColor(rgb, null);
    }

    public static TextColor m_131270_(ChatFormatting formatting) {
        return new TextColor(formatting.m_126665_(), formatting.m_126666_());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextColor color && color.value == this.value && java.util.Objects.equals(color.name, this.name);
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    /** A named colour shows its name, any other #RRGGBB. */
    @Override
    public String toString() {
        return this.name != null ? this.name : String.format("#%06X", this.value);
    }
}
