/*
 * Registers the lcbubbles command tree. It can reload the server config and push it to every
 * client, rename or unlink the Chat Bubble Linker the sender holds, and set or clear a per-player
 * display name kept in the config. Each handler either reports a reason through m_81352_ and
 * returns 0, or confirms and returns 1. Every subcommand requires m_6761_(2). name and unlink also
 * need a ServerPlayer source because they inspect the sender's hands, while reload and the
 * fake-name subcommands accept any source.
 */
package com.jalrora.lcchatbubbles.command;

import com.jalrora.lcchatbubbles.config.ServerConfigManager;
import com.jalrora.lcchatbubbles.item.BubbleLinkData;
import com.jalrora.lcchatbubbles.item.BubbleTargetService;
import com.jalrora.lcchatbubbles.network.ModNetwork;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class LCBubblesCommand {
    /**
     * rename applies this to the raw name length: 64 characters is accepted and 65 is refused.
     */
    private static final int MAX_ITEM_NAME_LENGTH = 64;

    private LCBubblesCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The name subcommand takes a greedy string, but setfakename uses string(), so a
        // multi-word fake name must be quoted.
        dispatcher.register(Commands.m_82127_("lcbubbles")
                .then(Commands.m_82127_("reload")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> reload(context.getSource())))
                .then(Commands.m_82127_("name")
                        .requires(source -> source.m_6761_(2)
                                && source.m_81373_() instanceof ServerPlayer)
                        .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                                .executes(context -> rename(
                                        context.getSource(),
                                        StringArgumentType.getString(context, "name")
                                ))))
                .then(Commands.m_82127_("unlink")
                        .requires(source -> source.m_6761_(2)
                                && source.m_81373_() instanceof ServerPlayer)
                        .executes(context -> unlink(context.getSource())))
                .then(Commands.m_82127_("setfakename")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("name", StringArgumentType.string())
                                        .executes(context -> setFakeName(
                                                context.getSource(),
                                                EntityArgument.m_91474_(context, "player"),
                                                StringArgumentType.getString(context, "name")
                                        )))))
                .then(Commands.m_82127_("clearfakename")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(context -> clearFakeName(
                                        context.getSource(),
                                        EntityArgument.m_91474_(context, "player")
                                )))));
    }

    /**
     * Passes the target's account name and m_20148_ to ServerConfigManager.setFakeName. A failed
     * save shows the SaveResult message and confirms nothing.
     */
    private static int setFakeName(CommandSourceStack source, ServerPlayer player, String name) {
        String accountName = player.m_36316_().getName();
        ServerConfigManager.SaveResult result = ServerConfigManager.setFakeName(
                accountName,
                player.m_20148_(),
                name
        );
        if (!result.successful()) {
            source.m_81352_(Component.m_237113_("Could not set fake name: " + result.message()));
            return 0;
        }

        // The confirmation names the account, not any current display name, so it is clear which
        // player changed.
        source.m_288197_(
                () -> Component.m_237113_(accountName + " will be shown as " + name + " in LC Chat Bubbles."),
                true
        );
        return 1;
    }

    private static int clearFakeName(CommandSourceStack source, ServerPlayer player) {
        String accountName = player.m_36316_().getName();
        ServerConfigManager.SaveResult result = ServerConfigManager.clearFakeName(
                accountName,
                player.m_20148_()
        );
        // The result message is shown as is, without the prefix that setFakeName adds.
        if (!result.successful()) {
            source.m_81352_(Component.m_237113_(result.message()));
            return 0;
        }

        source.m_288197_(
                () -> Component.m_237113_(accountName + " will use their account name in LC Chat Bubbles."),
                true
        );
        return 1;
    }

    private static int unlink(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        // An empty stack from findHeldLinker means no linker is held in either hand.
        ItemStack stack = BubbleTargetService.findHeldLinker(player);
        if (stack.m_41619_()) {
            source.m_81352_(Component.m_237113_("Hold a Chat Bubble Linker in either hand."));
            return 0;
        }

        // A false result from unlink is reported as an unbound linker.
        if (!BubbleLinkData.unlink(stack, source.m_81377_())) {
            source.m_81352_(Component.m_237113_("This Chat Bubble Linker is not bound."));
            return 0;
        }

        source.m_288197_(() -> Component.m_237113_("Chat Bubble Linker unlinked."), false);
        return 1;
    }

    private static int rename(CommandSourceStack source, String name) throws CommandSyntaxException {
        // Length is checked before looking for the linker, so an over-long name fails even with
        // empty hands.
        if (name.length() > MAX_ITEM_NAME_LENGTH) {
            source.m_81352_(Component.m_237113_("The item name cannot exceed 64 characters."));
            return 0;
        }

        ServerPlayer player = source.m_81375_();
        ItemStack stack = BubbleTargetService.findHeldLinker(player);
        if (stack.m_41619_()) {
            source.m_81352_(Component.m_237113_("Hold a Chat Bubble Linker in either hand."));
            return 0;
        }

        // The stack that findHeldLinker returned is renamed directly, so the held item itself
        // changes.
        stack.m_41714_(Component.m_237113_(name));
        source.m_288197_(() -> Component.m_237113_("Chat Bubble Linker renamed to " + name + "."), false);
        return 1;
    }

    private static int reload(CommandSourceStack source) {
        ServerConfigManager.ReloadResult result = ServerConfigManager.reload();
        // On failure the handler returns before sendConfigToAll, so clients are only updated after
        // a successful reload.
        if (!result.successful()) {
            source.m_81352_(Component.m_237113_("LC Chat Bubbles config error: " + result.message()));
            return 0;
        }

        // The config is read after reload, so clients receive the newly loaded values.
        ModNetwork.sendConfigToAll(source.m_81377_(), ServerConfigManager.get());
        source.m_288197_(() -> Component.m_237113_("LC Chat Bubbles configuration reloaded."), true);
        return 1;
    }
}
