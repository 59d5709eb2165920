// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.gui;

/** The chain of widgets that keyboard focus would move along. */
public interface ComponentPath {
}
