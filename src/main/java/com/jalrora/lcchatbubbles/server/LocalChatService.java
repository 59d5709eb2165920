/*
 * Sends a formatted message to each player in the speaker's level who is within the configured
 * local chat distance, the speaker included.
 */
package com.jalrora.lcchatbubbles.server;

import com.jalrora.lcchatbubbles.config.BubbleConfig;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class LocalChatService {
    private LocalChatService() {
    }

    public static void send(ServerPlayer speaker, Component formattedMessage, BubbleConfig config) {
        // Comparing squared distances avoids a square root: a distance of 32 gives a limit of
        // 1024.
        double maxDistanceSquared = config.localChatDistance() * config.localChatDistance();
        for (ServerPlayer recipient : speaker.f_8924_.m_6846_().m_11314_()) {
            // Levels are compared by reference, so players in another dimension never receive the
            // message.
            if (recipient.m_9236_() == speaker.m_9236_()
                    && recipient.m_20280_(speaker) <= maxDistanceSquared) {
                recipient.m_213846_(formattedMessage);
            }
        }
    }
}
