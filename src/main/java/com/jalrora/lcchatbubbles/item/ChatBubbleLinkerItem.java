/*
 * Item that, when a player passing m_20310_(2) uses it on a block, spawns a new ChatAnchorEntity
 * at the context's m_43720_ position and links the stack to it through bind. bind is public and
 * static and unlinks the stack first, so an anchor from the previous link is removed before the
 * new link is written. The tooltip and the m_5812_ override read the same BubbleLinkData link: the
 * first shows its details and the second returns true for bound stacks.
 */
package com.jalrora.lcchatbubbles.item;

import com.jalrora.lcchatbubbles.registry.ModEntities;
import com.jalrora.lcchatbubbles.world.ChatAnchorEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class ChatBubbleLinkerItem extends Item {
    public ChatBubbleLinkerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        // The client side returns SUCCESS without acting. Only the server spawns and binds, so the
        // anchor and the stack's link are each created once.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        // Rejects users who are not a ServerPlayer, including a null player, as well as players
        // failing m_20310_(2). The refusal message is sent only when a player exists.
        if (!(context.m_43723_() instanceof ServerPlayer player) || !player.m_20310_(2)) {
            if (context.m_43723_() != null) {
                context.m_43723_().m_213846_(Component.m_237113_("Only operators can use this item."));
            }
            return InteractionResult.FAIL;
        }
        // The anchor is positioned and added to the level before bind runs, so bind records its
        // UUID and final block position.
        ChatAnchorEntity anchor = new ChatAnchorEntity(ModEntities.CHAT_ANCHOR.get(), level);
        anchor.m_146884_(context.m_43720_());
        ((ServerLevel) level).m_7967_(anchor);
        bind(context.m_43722_(), anchor, player);
        return InteractionResult.CONSUME;
    }

    /**
     * Order matters here: unlink must run before BubbleLinkData.bind. If bind ran first it would
     * overwrite the saved fields, and unlink would then target the newly spawned anchor instead of
     * the old one.
     */
    public static void bind(ItemStack stack, Entity entity, ServerPlayer player) {
        BubbleLinkData.unlink(stack, player.f_8924_);
        BubbleLinkData.bind(stack, entity);
        player.m_213846_(Component.m_237113_(
            "Chat Bubble Linker bound to " + entity.m_6095_().m_20676_().getString() + " (" + entity.m_20148_() + ")"
        ));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return BubbleLinkData.isBound(stack) || super.m_5812_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> components, TooltipFlag flag) {
        // An unbound stack shows a single gray Unbound line. A bound stack shows its type,
        // dimension and UUID as stored.
        BubbleLinkData.LinkDescription description = BubbleLinkData.describe(stack);
        if (description == null) {
            components.add(Component.m_237113_("Unbound").m_130940_(ChatFormatting.GRAY));
            return;
        }
        components.add(Component.m_237113_("Type: " + description.entityType()).m_130940_(ChatFormatting.GRAY));
        components.add(Component.m_237113_("Dimension: " + description.dimension()).m_130940_(ChatFormatting.DARK_GRAY));
        components.add(Component.m_237113_("UUID: " + description.uuid()).m_130940_(ChatFormatting.DARK_GRAY));
    }
}
