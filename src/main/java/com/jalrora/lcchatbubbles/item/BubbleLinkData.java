/*
 * Stores, reads and clears a link from an item stack to one entity. The link is a nested compound
 * under LCBubbleLink holding the entity's UUID, dimension id, entity type id and integer block
 * coordinates. bind writes that compound, and describe reads it back as a LinkDescription once
 * isBound confirms a UUID is present. resolve turns the description into a live entity for a
 * server player, reporting the first failing check as a message. unlink clears the compound and,
 * when the saved type is the chat anchor, first tries to remove that anchor from its saved
 * dimension.
 */
package com.jalrora.lcchatbubbles.item;

import com.jalrora.lcchatbubbles.registry.ModEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class BubbleLinkData {
    private static final String LINK_TAG = "LCBubbleLink";
    private static final String UUID_TAG = "EntityUUID";
    private static final String DIMENSION_TAG = "Dimension";
    private static final String TYPE_TAG = "EntityType";
    private static final String X_TAG = "AnchorX";
    private static final String Y_TAG = "AnchorY";
    private static final String Z_TAG = "AnchorZ";
    private static final String ANCHOR_TYPE = "lc_chat_bubbles:chat_anchor";

    private BubbleLinkData() {
    }

    /**
     * A link counts as present only when the stack has a tag, the tag holds the LCBubbleLink
     * compound, and that compound passes the m_128403_ check for UUID_TAG. A compound failing that
     * check is treated as unbound by every method below.
     */
    public static boolean isBound(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_(LINK_TAG) && tag.m_128469_(LINK_TAG).m_128403_(UUID_TAG);
    }

    /**
     * Builds a fresh compound each time, so earlier link fields are replaced rather than merged.
     * The type id comes from the Forge entity-type registry, and the coordinates are the entity's
     * block position at the moment of binding.
     */
    public static void bind(ItemStack stack, Entity entity) {
        CompoundTag linkTag = new CompoundTag();
        linkTag.m_128362_(UUID_TAG, entity.m_20148_());
        linkTag.m_128359_(DIMENSION_TAG, entity.m_9236_().m_46472_().m_135782_().toString());
        ResourceLocation entityTypeId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        linkTag.m_128359_(TYPE_TAG, entityTypeId.toString());
        linkTag.m_128405_(X_TAG, entity.m_20183_().m_123341_());
        linkTag.m_128405_(Y_TAG, entity.m_20183_().m_123342_());
        linkTag.m_128405_(Z_TAG, entity.m_20183_().m_123343_());
        stack.m_41784_().m_128365_(LINK_TAG, linkTag);
    }

    /**
     * Returns false and changes nothing when the stack is unbound. For anchors, the entity is
     * removed before the tag is dropped, because removeAnchor still needs the saved UUID and
     * coordinates.
     */
    public static boolean unlink(ItemStack stack, MinecraftServer server) {
        LinkDescription description = describe(stack);
        if (description == null) {
            return false;
        }
        if (ANCHOR_TYPE.equals(description.entityType())) {
            removeAnchor(stack.m_41783_().m_128469_(LINK_TAG), description, server);
        }
        stack.m_41784_().m_128473_(LINK_TAG);
        return true;
    }

    /**
     * Returns without effect at each failed step: a dimension string for which m_135820_ gives
     * null, a dimension the server does not return, or an anchor still not found after the retry.
     * The final type comparison with ModEntities.CHAT_ANCHOR keeps any other entity type that
     * shares the UUID from being removed.
     */
    private static void removeAnchor(CompoundTag linkTag, LinkDescription description, MinecraftServer server) {
        ResourceLocation dimensionId = ResourceLocation.m_135820_(description.dimension());
        if (dimensionId == null) {
            return;
        }
        ServerLevel level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, dimensionId));
        if (level == null) {
            return;
        }
        Entity anchor = level.m_8791_(description.uuid());
        // When the UUID lookup misses, the saved coordinates are passed to m_46745_ and the lookup
        // is tried exactly once more. The retry is skipped if any of the three coordinate entries
        // is absent.
        if (anchor == null && linkTag.m_128441_(X_TAG) && linkTag.m_128441_(Y_TAG) && linkTag.m_128441_(Z_TAG)) {
            level.m_46745_(new BlockPos(linkTag.m_128451_(X_TAG), linkTag.m_128451_(Y_TAG), linkTag.m_128451_(Z_TAG)));
            anchor = level.m_8791_(description.uuid());
        }
        if (anchor != null && anchor.m_6095_() == ModEntities.CHAT_ANCHOR.get()) {
            anchor.m_146870_();
        }
    }

    /**
     * Returns null for unbound stacks. The dimension and type strings are returned exactly as
     * stored, with no validation.
     */
    public static LinkDescription describe(ItemStack stack) {
        if (!isBound(stack)) {
            return null;
        }
        CompoundTag linkTag = stack.m_41783_().m_128469_(LINK_TAG);
        return new LinkDescription(
            linkTag.m_128342_(UUID_TAG),
            linkTag.m_128461_(DIMENSION_TAG),
            linkTag.m_128461_(TYPE_TAG)
        );
    }

    /**
     * Runs its checks in a fixed order and returns the message of the first one that fails:
     * unbound stack, a dimension id string different from the player's, no entity with that UUID
     * in the player's level, an entity failing m_6084_, and a registry type id differing from the
     * saved one.
     */
    public static Resolution resolve(ServerPlayer player, ItemStack stack) {
        LinkDescription description = describe(stack);
        if (description == null) {
            return Resolution.failure("This Chat Bubble Linker is not bound to an entity.");
        }
        String currentDimension = player.m_9236_().m_46472_().m_135782_().toString();
        if (!currentDimension.equals(description.dimension())) {
            return Resolution.failure("The linked entity is in another dimension.");
        }
        Entity entity = player.m_284548_().m_8791_(description.uuid());
        if (entity == null) {
            return Resolution.failure("The linked entity is unloaded or unavailable.");
        }
        if (!entity.m_6084_()) {
            return Resolution.failure("The linked entity is dead.");
        }
        ResourceLocation currentType = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (!currentType.toString().equals(description.entityType())) {
            return Resolution.failure("The linked entity no longer matches the saved entity type.");
        }
        return Resolution.success(entity);
    }

    public record LinkDescription(UUID uuid, String dimension, String entityType) {
    }

    /**
     * The two factories set exactly one of entity and error. successful tests only entity, so
     * callers read error when it returns false.
     */
    public record Resolution(Entity entity, String error) {
        public static Resolution success(Entity entity) {
            return new Resolution(entity, null);
        }

        public static Resolution failure(String error) {
            return new Resolution(null, error);
        }

        public boolean successful() {
            return this.entity != null;
        }
    }
}
