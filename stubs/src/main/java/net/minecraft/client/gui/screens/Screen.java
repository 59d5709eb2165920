// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen implements Renderable, GuiEventListener {
    protected final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Sizes the screen, builds its widgets, then lets mods add theirs (ScreenEvent.Init.Post). */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        // Unlike the game, no ScreenEvent.Init.Pre is posted and the widgets are always rebuilt
        // from scratch.
        clearWidgets();
        m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
    }

    protected void m_7856_() {
    }

    protected void m_232761_() {
        clearWidgets();
        m_7856_();
    }

    private void clearWidgets() {
        this.children.clear();
        this.renderables.clear();
    }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        addWidget(widget);
        return widget;
    }

    public void addWidget(GuiEventListener listener) {
        this.children.add(listener);
        if (listener instanceof Renderable renderable) {
            this.renderables.add(renderable);
        }
    }

    public List<? extends GuiEventListener> m_6702_() {
        return this.children;
    }

    public Component m_96636_() {
        return this.f_96539_;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : this.renderables) {
            renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    public void m_280273_(GuiGraphics guiGraphics) {
        // One flat fill whether or not a level is loaded. The game draws a gradient over a loaded
        // level and a textured background without one.
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xC0101010);
    }

    /** Escape: back to the game. */
    public void m_7379_() {
        this.f_96541_.m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }
}
