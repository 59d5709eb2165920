// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.gui.navigation;

/** A keyboard focus move (Tab or the arrow keys). */
public interface FocusNavigationEvent {
}
