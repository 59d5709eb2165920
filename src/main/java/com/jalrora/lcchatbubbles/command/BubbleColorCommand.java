/*
 * Registers the player-only bubblecolor command, which sets a bubble color from a named preset, a
 * random value, three 0–255 components (with or without an rgb keyword) or a six-digit hex string.
 * Every path ends in a packed 0xRRGGBB int that setColor or setRandomColor stores through
 * BubbleColorStorage. synchronizeAndConfirm then sends that value to
 * ModNetwork.sendColorToTracking and reports it in hex.
 */
package com.jalrora.lcchatbubbles.command;

import com.jalrora.lcchatbubbles.network.ModNetwork;
import com.jalrora.lcchatbubbles.server.BubbleColorStorage;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class BubbleColorCommand {
    /**
     * Built once at class load; the LinkedHashMap keeps insertion order, so preset subcommands are
     * registered in the listed order.
     */
    private static final Map<String, Integer> NAMED_COLORS = createNamedColors();
    /**
     * Thrown by setHexColor for any input that is not six hex digits, with the rejected text
     * embedded in the message.
     */
    private static final DynamicCommandExceptionType INVALID_HEX = new DynamicCommandExceptionType(
            value -> Component.m_237113_("Invalid HEX color '" + value + "'. Use RRGGBB.")
    );

    private BubbleColorCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("bubblecolor")
                .requires(source -> source.m_81373_() instanceof ServerPlayer);

        // One literal per preset, each closing over its own color, e.g. "purple" stores 0xA855F7.
        NAMED_COLORS.forEach((name, color) -> root.then(
                Commands.m_82127_(name).executes(context -> setColor(context, color))
        ));

        root.then(Commands.m_82127_("random")
                .executes(BubbleColorCommand::setRandomColor));

        // The r g b chain is attached twice, once at the root and once under rgb, so "10 20 30"
        // and "rgb 10 20 30" both work. createRgbArguments builds a fresh node for each call.
        root.then(createRgbArguments());
        root.then(Commands.m_82127_("rgb").then(createRgbArguments()));
        root.then(Commands.m_82127_("hex")
                .then(Commands.m_82129_("color", StringArgumentType.word())
                        .suggests((context, builder) -> {
                            builder.suggest("FFFFFF");
                            return builder.buildFuture();
                        })
                        .executes(BubbleColorCommand::setHexColor)));

        dispatcher.register(root);
    }

    private static int setRandomColor(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        // randomize both stores and returns the value, so the synced and reported color match what
        // was saved.
        int color = BubbleColorStorage.randomize(player);
        synchronizeAndConfirm(context.getSource(), player, color);
        return 1;
    }

    private static int setColor(CommandContext<CommandSourceStack> context, int color)
            throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        BubbleColorStorage.set(player, color);
        synchronizeAndConfirm(context.getSource(), player, color);
        return 1;
    }

    private static int setColor(CommandContext<CommandSourceStack> context, int red, int green, int blue)
            throws CommandSyntaxException {
        // Packs the components as 0xRRGGBB, so 10, 20, 30 gives 0x0A141E. The 0–255 argument
        // bounds keep the shifted fields from overlapping.
        return setColor(context, (red << 16) | (green << 8) | blue);
    }

    private static int setHexColor(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String input = StringArgumentType.getString(context, "color");
        // Requires exactly six digits in either case and no leading #. That limits parseInt to 0
        // through 0xFFFFFF, e.g. "a855f7" becomes 0xA855F7.
        if (!input.matches("[0-9a-fA-F]{6}")) {
            throw INVALID_HEX.create(input);
        }
        return setColor(context, Integer.parseInt(input, 16));
    }

    private static RequiredArgumentBuilder<CommandSourceStack, Integer> createRgbArguments() {
        // Out-of-range numbers are rejected by the argument type before setColor ever runs.
        return Commands.m_82129_("r", IntegerArgumentType.integer(0, 255))
                .then(Commands.m_82129_("g", IntegerArgumentType.integer(0, 255))
                        .then(Commands.m_82129_("b", IntegerArgumentType.integer(0, 255))
                                .executes(context -> setColor(
                                        context,
                                        IntegerArgumentType.getInteger(context, "r"),
                                        IntegerArgumentType.getInteger(context, "g"),
                                        IntegerArgumentType.getInteger(context, "b")
                                ))));
    }

    private static void synchronizeAndConfirm(CommandSourceStack source, ServerPlayer player, int color) {
        ModNetwork.sendColorToTracking(player, color);
        // %06X zero-pads to six uppercase digits, so 0x0A0AEB prints as #0A0AEB.
        source.m_288197_(() -> Component.m_237113_(String.format("Bubble color changed to #%06X", color)), false);
    }

    private static Map<String, Integer> createNamedColors() {
        Map<String, Integer> colors = new LinkedHashMap<>();
        colors.put("red", 0xEB0A0A);
        colors.put("green", 0x0AEB0A);
        colors.put("blue", 0x0A0AEB);
        colors.put("yellow", 0xEBEB0A);
        colors.put("orange", 0xEB8C0A);
        colors.put("pink", 0xEB8CE1);
        colors.put("purple", 0xA855F7);
        colors.put("cyan", 0x0AEBEB);
        colors.put("white", 0xFFFFFF);
        colors.put("black", 0x000000);
        return colors;
    }
}
