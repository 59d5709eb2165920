// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

import standin.Out;

/** Records what a screen draws: fills and texts, in screen coordinates. */
public final class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();

    public void m_280509_(int left, int top, int right, int bottom, int color) {
        this.drawn.add(String.format("fill %d,%d..%d,%d #%08X", left, top, right, bottom, color));
    }

    public int m_280653_(Font font, Component text, int centerX, int y, int color) {
        this.drawn.add(String.format("text \"%s\" centred at %d,%d #%08X", Out.styled(text), centerX, y, color));
        return centerX + font.m_92852_(text) / 2;
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        this.drawn.add(String.format("tooltip \"%s\" at %d,%d", Out.styled(text), mouseX, mouseY));
    }

    public List<String> drawn() {
        return this.drawn;
    }
}
