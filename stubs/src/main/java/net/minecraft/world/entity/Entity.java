// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public boolean f_19794_;
    private boolean invisible;
    private boolean invulnerable;
    private boolean noGravity;
    private boolean glowingTag;
    private boolean removed;
    private CompoundTag persistentData;
    private final RandomSource random = RandomSource.m_216327_();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag compound);

    protected abstract void m_7380_(CompoundTag compound);

    public abstract Packet<ClientGamePacketListener> m_5654_();

    /** One tick: gravity unless no-gravity, then the velocity moves the entity. */
    public void m_8119_() {
        // The game's base entity tick neither applies gravity nor moves by velocity, leaving that
        // to subclasses; here there is also no collision.
        if (!this.noGravity) {
            this.deltaMovement = this.deltaMovement.m_82520_(0.0D, -0.04D, 0.0D);
        }
        this.position = this.position.m_82520_(this.deltaMovement.f_82479_, this.deltaMovement.f_82480_, this.deltaMovement.f_82481_);
    }

    /** The host calls this before each tick, so the last tick's position is kept for interpolation. */
    public void setOldPos() {
        this.f_19790_ = this.position.f_82479_;
        this.f_19791_ = this.position.f_82480_;
        this.f_19792_ = this.position.f_82481_;
    }

    public int m_19879_() {
        return this.id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return this.uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public Level m_9236_() {
        return this.level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public EntityType<?> m_6095_() {
        return this.type;
    }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public void m_146884_(Vec3 position) {
        this.position = position;
    }

    public Vec3 m_20182_() {
        return this.position;
    }

    public double m_20185_() {
        return this.position.f_82479_;
    }

    public double m_20186_() {
        return this.position.f_82480_;
    }

    public double m_20189_() {
        return this.position.f_82481_;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    public double m_20280_(Entity other) {
        return this.position.m_82557_(other.position);
    }

    /**
     * This is always the type's height, whereas the game's height follows the entity's current
     * dimensions, such as after a pose change.
     */
    public float m_20206_() {
        return this.type.m_20679_();
    }

    public void m_20256_(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public boolean m_6084_() {
        return !this.removed;
    }

    /** Removes the entity from its level. */
    public void m_146870_() {
        this.removed = true;
        this.level.removeEntity(this);
    }

    public boolean m_20145_() {
        return this.invisible;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean m_20177_(Player player) {
        // The player is ignored here, whereas the game hides invisible entities from neither
        // spectators nor teammates allowed to see them.
        return m_20145_();
    }

    public boolean m_20147_() {
        return this.invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean m_20068_() {
        return this.noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_146886_() {
        return this.glowingTag;
    }

    public void m_146915_(boolean glowing) {
        this.glowingTag = glowing;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_5829_() {
        return false;
    }

    /** Whether the damage was taken: an invulnerable entity takes none. */
    public boolean m_6469_(DamageSource source, float amount) {
        // This returns true whenever the entity is not invulnerable, whereas the game's base
        // entity always returns false and lets void damage and creative players past
        // invulnerability.
        return !this.invulnerable;
    }

    public int m_8088_() {
        return 0;
    }

    public boolean m_20310_(int level) {
        return m_8088_() >= level;
    }

    public void m_213846_(Component message) {
    }

    public RandomSource m_217043_() {
        return this.random;
    }

    public CompoundTag getPersistentData() {
        if (this.persistentData == null) {
            this.persistentData = new CompoundTag();
        }
        return this.persistentData;
    }

    @Override
    public String toString() {
        return this.type + "#" + this.id;
    }
}
