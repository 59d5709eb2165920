// Stand-in for the host (Mojang brigadier): a small command parser for the console; not the real library.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

/**
 * Only the two-bound factory exists here, whereas Brigadier's IntegerArgumentType also offers
 * integer() and integer(min), which default the missing bounds to the int range.
 */
public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;
    private final int max;
    private final DynamicCommandExceptionType tooLow;
    private final DynamicCommandExceptionType tooHigh;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
        this.tooLow = new DynamicCommandExceptionType(
                found -> new LiteralMessage("Integer must not be less than " + min + ", found " + found));
        this.tooHigh = new DynamicCommandExceptionType(
                found -> new LiteralMessage("Integer must not be more than " + max + ", found " + found));
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int value = reader.readInt();
        if (value < min) {
            reader.setCursor(start);
            throw tooLow.create(value);
        }
        if (value > max) {
            reader.setCursor(start);
            throw tooHigh.create(value);
        }
        return value;
    }
}
