// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.core;

/** Only a type marker here: registries' keys name it. */
public interface Registry<T> {
}
