/*
 * Stores each player's bubble colour as an int in the player's persistent data and creates a
 * random one on first read. Every read and write masks the value to the low 24 bits, so only RGB
 * survives; copy carries the stored value over to a replacement player object.
 */
package com.jalrora.lcchatbubbles.server;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;

public final class BubbleColorStorage {
    private static final String COLOR_KEY = "lc_chat_bubbles.bubble_color";

    private BubbleColorStorage() {
    }

    public static int getOrCreate(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();

        // 3 is the NBT int tag type
        if (!data.m_128425_(COLOR_KEY, 3)) {
            // The colour is created lazily, so the first getOrCreate call fixes the colour that
            // later calls return.
            data.m_128405_(COLOR_KEY, createRandomColor(player));
        }

        return data.m_128451_(COLOR_KEY) & 0x00FFFFFF;
    }

    public static void set(ServerPlayer player, int rgb) {
        player.getPersistentData().m_128405_(COLOR_KEY, rgb & 0x00FFFFFF);
    }

    public static void copy(ServerPlayer original, ServerPlayer replacement) {
        CompoundTag originalData = original.getPersistentData();
        // Nothing is written when the original has no colour, which leaves the replacement to
        // create its own on first read.
        if (!originalData.m_128425_(COLOR_KEY, 3)) {
            return;
        }

        replacement.getPersistentData().m_128405_(COLOR_KEY, originalData.m_128451_(COLOR_KEY));
    }

    public static int randomize(ServerPlayer player) {
        int color = createRandomColor(player);
        set(player, color);
        return color;
    }

    private static int createRandomColor(ServerPlayer player) {
        float hue = player.m_217043_().m_188501_();
        return Mth.m_14169_(hue, 0.65F, 1.0F) & 0x00FFFFFF;
    }
}
