// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.world.damagesource;

public final class DamageSource {
    private final String type;

    public DamageSource(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.type;
    }
}
