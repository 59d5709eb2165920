/*
 * An entity with no saved state of its own; its three setter calls and one flag are applied in the
 * constructor, again in the tag-reading override and again after every inherited tick. The boolean
 * overrides return false for every input, and the spawn packet comes from Forge's NetworkHooks.
 */
package com.jalrora.lcchatbubbles.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public final class ChatAnchorEntity extends Entity {
  public ChatAnchorEntity(EntityType<? extends ChatAnchorEntity> type, Level level) {
    super(type, level);
    // Invisible, invulnerable, unaffected by gravity and without physics.
    this.m_6842_(true);
    this.m_20331_(true);
    this.m_20242_(true);
    this.f_19794_ = true;
  }

  @Override
  protected void m_8097_() {
  }

  @Override
  protected void m_7378_(CompoundTag compound) {
    // The tag's contents are ignored; repeating the constructor's settings leaves the entity in
    // the same state however it was built.
    this.m_6842_(true);
    this.m_20331_(true);
    this.m_20242_(true);
    this.f_19794_ = true;
  }

  @Override
  protected void m_7380_(CompoundTag compound) {
  }

  @Override
  public void m_8119_() {
    super.m_8119_();
    // Keep the anchor stationary every tick.
    this.m_20256_(Vec3.f_82478_);
    // Reapplied after the super call so any change made during the inherited tick is undone.
    this.m_20242_(true);
    this.f_19794_ = true;
  }

  @Override
  public boolean m_6087_() {
    return false;
  }

  @Override
  public boolean m_6094_() {
    return false;
  }

  @Override
  public boolean m_5829_() {
    return false;
  }

  @Override
  public boolean m_6469_(DamageSource source, float amount) {
    // Returns false for every source and amount.
    return false;
  }

  @Override
  public Packet<ClientGamePacketListener> m_5654_() {
    return NetworkHooks.getEntitySpawningPacket(this);
  }
}
