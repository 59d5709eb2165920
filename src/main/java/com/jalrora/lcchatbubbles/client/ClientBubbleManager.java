/*
 * Keeps per-entity bubble state on the client in a static map keyed by entity id: queued messages
 * with remaining lifetimes, a color and a typing countdown. Receive methods create entries on
 * demand, tick ages everything and discards entries that are back at their defaults, and the
 * renderer reads snapshot. Methods that call ensureCurrentLevel first empty the map whenever the
 * ClientLevel has changed.
 */
package com.jalrora.lcchatbubbles.client;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public final class ClientBubbleManager {

    public static final int MESSAGE_LIFETIME_TICKS = 20 * 10;
    private static final int TYPING_TIMEOUT_TICKS = 20 * 5;
    private static final int DEFAULT_COLOR = 0xFFFFFF;

    private static final Map<Integer, BubbleState> STATES = new HashMap<>();
    private static ClientLevel activeLevel;

    private ClientBubbleManager() {
    }

    public static void receiveMessage(int entityId, String text) {
        ensureCurrentLevel();
        BubbleState state = STATES.computeIfAbsent(entityId, ignored -> new BubbleState());
        // A real message ends the typing indicator at once instead of waiting for the timeout.
        state.typingTicksRemaining = 0;
        state.messages.addLast(new BubbleMessage(text, MESSAGE_LIFETIME_TICKS));
        trimToLimit(state, ClientBubbleConfig.get().maxStackedBubbles());
    }

    public static void applyMessageLimit(int limit) {
        for (BubbleState state : STATES.values()) {
            trimToLimit(state, limit);
        }
    }

    private static void trimToLimit(BubbleState state, int limit) {
        // Drops the oldest messages first, since new ones are appended at the tail; with a limit
        // of 3 and four queued, the first-received one goes.
        while (state.messages.size() > limit) {
            state.messages.removeFirst();
        }
    }

    public static void receiveColor(int entityId, int color) {
        ensureCurrentLevel();
        // The mask keeps only the RGB bytes, e.g. 0x80FF0000 becomes 0xFF0000; a received 0xFFFFFF
        // counts as the default and lets tick discard the entry.
        STATES.computeIfAbsent(entityId, ignored -> new BubbleState()).color = color & DEFAULT_COLOR;
    }

    public static void receiveTyping(int entityId, boolean typing) {
        ensureCurrentLevel();
        BubbleState state = STATES.computeIfAbsent(entityId, ignored -> new BubbleState());
        state.typingTicksRemaining = typing ? TYPING_TIMEOUT_TICKS : 0;
    }

    public static BubbleState get(int entityId) {
        return STATES.get(entityId);
    }

    public static Map<Integer, BubbleState> snapshot() {
        // A copy of the map, not of the states: the renderer can iterate it while this map
        // changes, but each BubbleState is still the live object.
        return Map.copyOf(STATES);
    }

    public static void clearMessages(int entityId) {
        BubbleState state = STATES.get(entityId);
        if (state != null) {
            state.messages.clear();
            state.typingTicksRemaining = 0;
        }
    }

    public static void tick() {
        ensureCurrentLevel();
        Iterator<BubbleState> states = STATES.values().iterator();
        while (states.hasNext()) {
            BubbleState state = states.next();
            // A message counted down to zero is removed on that tick, so a 200-tick lifetime is
            // shown for 200 ticks.
            state.messages.removeIf(BubbleMessage::tickAndIsExpired);
            if (state.typingTicksRemaining > 0) {
                state.typingTicksRemaining--;
            }
            if (state.messages.isEmpty() && !state.isTyping() && state.color == DEFAULT_COLOR) {
                // Removal goes through the iterator so the loop can keep going; a non-default
                // color keeps an otherwise idle entry alive.
                states.remove();
            }
        }
    }

    private static void ensureCurrentLevel() {
        ClientLevel currentLevel = Minecraft.m_91087_().f_91073_;
        if (currentLevel != activeLevel) {
            STATES.clear();
            activeLevel = currentLevel;
        }
    }

    public static final class BubbleState {
        private final Deque<BubbleMessage> messages = new ArrayDeque<>();
        private int color = DEFAULT_COLOR;
        private int typingTicksRemaining;

        public Deque<BubbleMessage> messages() {
            return messages;
        }

        public int color() {
            return color;
        }

        public boolean isTyping() {
            return typingTicksRemaining > 0;
        }
    }

    public static final class BubbleMessage {
        private final String text;
        private int ticksRemaining;

        private BubbleMessage(String text, int ticksRemaining) {
            this.text = text;
            this.ticksRemaining = ticksRemaining;
        }

        private boolean tickAndIsExpired() {
            ticksRemaining--;
            return ticksRemaining <= 0;
        }

        public String text() {
            return text;
        }

        public int ticksRemaining() {
            return ticksRemaining;
        }
    }
}
