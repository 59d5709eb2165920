// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A use of the held item on a block: who, the stack, and the point clicked. */
public final class UseOnContext {
    private final Level level;
    private final Player player;
    private final ItemStack stack;
    private final Vec3 clickLocation;

    public UseOnContext(Level level, @Nullable Player player, ItemStack stack, Vec3 clickLocation) {
        this.level = level;
        this.player = player;
        this.stack = stack;
        this.clickLocation = clickLocation;
    }

    public Level m_43725_() {
        return this.level;
    }

    @Nullable
    public Player m_43723_() {
        return this.player;
    }

    public ItemStack m_43722_() {
        return this.stack;
    }

    public Vec3 m_43720_() {
        return this.clickLocation;
    }
}
