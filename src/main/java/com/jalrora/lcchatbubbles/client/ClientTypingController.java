/*
 * Sends through ModNetwork.sendTypingState whether a ChatScreen or EmojiSelectionScreen is the
 * current screen while f_91074_ and m_91403_ are set: once on each change, then true again every
 * 40 ticks while it stays open.
 */
package com.jalrora.lcchatbubbles.client;

import com.jalrora.lcchatbubbles.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;

public final class ClientTypingController {

    private static final int HEARTBEAT_INTERVAL_TICKS = 40;

    private static boolean typing;
    private static int heartbeatTicks;

    private ClientTypingController() {
    }

    public static void tick() {
        Minecraft minecraft = Minecraft.m_91087_();
        boolean chatOpen = minecraft.f_91074_ != null
                && minecraft.m_91403_() != null
                && (minecraft.f_91080_ instanceof ChatScreen || minecraft.f_91080_ instanceof EmojiSelectionScreen);

        if (chatOpen != typing) {
            typing = chatOpen;
            heartbeatTicks = 0;
            ModNetwork.sendTypingState(typing);
            return;
        }

        if (typing && ++heartbeatTicks >= HEARTBEAT_INTERVAL_TICKS) {
            heartbeatTicks = 0;
            ModNetwork.sendTypingState(true);
        }
    }

    public static void reset() {
        typing = false;
        // Sends nothing; the next tick compares against false, so a chat that is still open is
        // announced again.
        heartbeatTicks = 0;
    }
}
