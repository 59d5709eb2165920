/*
 * Holds the BubbleConfig the client reads, starting from a fresh default instance and reset to
 * one; update replaces the whole object.
 */
package com.jalrora.lcchatbubbles.client;

import com.jalrora.lcchatbubbles.config.BubbleConfig;

public final class ClientBubbleConfig {

    private static BubbleConfig activeConfig = new BubbleConfig();

    private ClientBubbleConfig() {
    }

    public static BubbleConfig get() {
        return activeConfig;
    }

    public static void update(BubbleConfig config) {
        activeConfig = config;
    }

    public static void reset() {
        activeConfig = new BubbleConfig();
    }
}
