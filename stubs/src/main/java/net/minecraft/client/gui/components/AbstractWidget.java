// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.gui.components;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    public boolean f_93623_ = true;
    protected Component message;
    private Tooltip tooltip;
    private boolean hovered;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component m_6035_() {
        return this.message;
    }

    @Nullable
    public Tooltip tooltip() {
        return this.tooltip;
    }

    public void m_257544_(@Nullable Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public boolean m_198029_() {
        return this.hovered;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
        // A flat fill stands in for the widget's look, where the game leaves drawing to each
        // subclass and also shows the tooltip while the widget is hovered.
        guiGraphics.m_280509_(this.x, this.y, this.x + this.width, this.y + this.height, this.f_93623_ ? 0xFF6F6F6F : 0xFF2F2F2F);
    }
}
