// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.events.GuiEventListener;

/** The chain of widgets that keyboard focus would move along. */
public interface ComponentPath {
    GuiEventListener m_264395_();
}
