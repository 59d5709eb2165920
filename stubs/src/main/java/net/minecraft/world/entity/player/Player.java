// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final GameProfile profile;
    /**
     * Only two held stacks are kept, with no inventory, unlike Minecraft's Player, whose hands
     * read its inventory.
     */
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;

    protected Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        m_20084_(profile.getId());
    }

    public GameProfile m_36316_() {
        return this.profile;
    }

    public ItemStack m_21205_() {
        return this.mainHand;
    }

    public ItemStack m_21206_() {
        return this.offHand;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? this.mainHand : this.offHand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            this.mainHand = stack;
        } else {
            this.offHand = stack;
        }
    }

    /** Players stand on the ground here: no gravity, no drift. */
    @Override
    public void m_8119_() {
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * Loading and saving do nothing in this stub, while Minecraft's Player keeps its inventory and
     * other state in the save tag.
     */
    @Override
    protected void m_7378_(CompoundTag compound) {
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    @Override
    public String toString() {
        return this.profile.getName();
    }
}
