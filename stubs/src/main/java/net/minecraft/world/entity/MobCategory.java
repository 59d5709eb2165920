// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.world.entity;

public enum MobCategory {
    MISC
}
