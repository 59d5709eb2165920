// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.chunk.LevelChunk;

/** A dimension's entities by id, and its game time. */
public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether"));

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return this.clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return this.dimension;
    }

    public long m_46467_() {
        return this.gameTime;
    }

    public Entity m_6815_(int id) {
        return this.entities.get(id);
    }

    public LevelChunk m_46745_(BlockPos pos) {
        // A new chunk record is made on each call, so chunks match by equals, not identity, while
        // Minecraft returns the chunk object the level holds.
        return new LevelChunk(this, pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public void addEntity(Entity entity) {
        entity.setLevel(this);
        this.entities.put(entity.m_19879_(), entity);
    }

    public void removeEntity(Entity entity) {
        this.entities.remove(entity.m_19879_(), entity);
    }

    /** A copy, so ticking may add or remove entities. */
    public List<Entity> entities() {
        return new ArrayList<>(this.entities.values());
    }

    public void tickTime() {
        this.gameTime++;
    }
}
