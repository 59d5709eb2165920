// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

/** The host keeps every chunk loaded, so a chunk is only its level and position. */
public record LevelChunk(Level level, int x, int z) {
}
