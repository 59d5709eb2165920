// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class EntityType<T extends Entity> {
    /** Players are made by the host when they join, never by the factory. */
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20710_(MobCategory.MISC)
            .m_20699_(0.6F, 1.8F).m_20702_(32).m_20717_(2).m_20712_("player");

    private final EntityFactory<T> factory;
    private final float height;
    private final int clientTrackingRange;

    private EntityType(EntityFactory<T> factory, float height, int clientTrackingRange) {
        this.factory = factory;
        this.height = height;
        this.clientTrackingRange = clientTrackingRange;
    }

    public T m_20615_(Level level) {
        return this.factory == null ? null : this.factory.m_20721_(this, level);
    }

    /** The translated name, keyed by the registry id: entity.NAMESPACE.PATH. */
    public Component m_20676_() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return Component.m_237115_("entity." + key.m_135827_() + "." + key.m_135815_());
    }

    public float m_20679_() {
        return this.height;
    }

    /** In chunks of 16 blocks. */
    public int m_20681_() {
        return this.clientTrackingRange;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? "unregistered entity type" : key.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float height = 1.8F;
        private int clientTrackingRange = 5;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) {
            return new Builder<>(null);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        /** How often position updates are sent; the host syncs positions every tick. */
        public Builder<T> m_20717_(int interval) {
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(this.factory, this.height, this.clientTrackingRange);
        }
    }
}
