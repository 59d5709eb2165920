// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class LevelRenderer {
    /** Full block and sky light: the host's world has no light sources or shade. */
    public static final int FULL_BRIGHT = 0xF000F0;

    private LevelRenderer() {
    }

    public static int m_109541_(Level level, BlockPos pos) {
        return FULL_BRIGHT;
    }
}
