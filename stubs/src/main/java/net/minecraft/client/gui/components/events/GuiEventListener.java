// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.gui.components.events;

import javax.annotation.Nullable;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;

public interface GuiEventListener {
    /** The focus path through this listener, or null when it takes no keyboard focus. */
    @Nullable
    default ComponentPath m_264064_(FocusNavigationEvent event) {
        return null;
    }
}
