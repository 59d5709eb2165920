/*
 * Holds one set of chat bubble and chat settings, with each field starting at its public default
 * so a no-argument instance is a complete default configuration. The two shorter constructors fill
 * in the defaults for logging and emoji button position, then delegate to the full constructor,
 * which copies the per-player height map. Values are read only through accessor methods, since the
 * class has no setters. Per-player heights are looked up by lowercased name and fall back to the
 * default height.
 */
package com.jalrora.lcchatbubbles.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class BubbleConfig {
    public static final double DEFAULT_HEIGHT = 2.65D;
    public static final double DEFAULT_RENDER_DISTANCE = 64.0D;
    public static final double DEFAULT_LOCAL_CHAT_DISTANCE = 30.0D;
    public static final int DEFAULT_MAX_STACKED_BUBBLES = 5;
    public static final boolean DEFAULT_LOGS = true;
    public static final int DEFAULT_EMOJI_BUTTON_X = 4;
    public static final int DEFAULT_EMOJI_BUTTON_Y = -34;
    public static final String DEFAULT_LOCAL_CHAT_FORMAT = "&7[{time}] &a[Proximo] &8| &f<{player}>: {message}";
    public static final String DEFAULT_GLOBAL_CHAT_FORMAT = "&7[{time}] &5[Global] &8| &e{player}: &f{message}";

    private double defaultBubbleHeight = DEFAULT_HEIGHT;
    private double renderDistance = DEFAULT_RENDER_DISTANCE;
    private double localChatDistance = DEFAULT_LOCAL_CHAT_DISTANCE;
    private String localChatFormat = DEFAULT_LOCAL_CHAT_FORMAT;
    private String globalChatFormat = DEFAULT_GLOBAL_CHAT_FORMAT;
    private int maxStackedBubbles = DEFAULT_MAX_STACKED_BUBBLES;
    private boolean logs = DEFAULT_LOGS;
    private int emojiButtonX = DEFAULT_EMOJI_BUTTON_X;
    private int emojiButtonY = DEFAULT_EMOJI_BUTTON_Y;
    /**
     * Per-player height overrides keyed by name. bubbleHeightFor lowercases the name it looks up,
     * so only lowercase keys can ever match. Both accessors treat a null field as an empty map.
     */
    private Map<String, Double> playerBubbleHeights = new LinkedHashMap<>();

    public BubbleConfig() {
    }

    /**
     * Keeps the default logging flag and emoji button position.
     */
    public BubbleConfig(double defaultBubbleHeight, double renderDistance, double localChatDistance,
                        String localChatFormat, String globalChatFormat, int maxStackedBubbles,
                        Map<String, Double> playerBubbleHeights) {
        this(defaultBubbleHeight, renderDistance, localChatDistance, localChatFormat, globalChatFormat,
                maxStackedBubbles, DEFAULT_LOGS, DEFAULT_EMOJI_BUTTON_X, DEFAULT_EMOJI_BUTTON_Y,
                playerBubbleHeights);
    }

    public BubbleConfig(double defaultBubbleHeight, double renderDistance, double localChatDistance,
                        String localChatFormat, String globalChatFormat, int maxStackedBubbles, boolean logs,
                        Map<String, Double> playerBubbleHeights) {
        this(defaultBubbleHeight, renderDistance, localChatDistance, localChatFormat, globalChatFormat,
                maxStackedBubbles, logs, DEFAULT_EMOJI_BUTTON_X, DEFAULT_EMOJI_BUTTON_Y,
                playerBubbleHeights);
    }

    /**
     * Copies playerBubbleHeights into a new LinkedHashMap, so later changes to the caller's map do
     * not reach this instance; a null map throws NullPointerException from the copy constructor.
     * No range checks happen here, because ServerConfigManager.validate does them.
     */
    public BubbleConfig(double defaultBubbleHeight, double renderDistance, double localChatDistance,
                        String localChatFormat, String globalChatFormat, int maxStackedBubbles, boolean logs,
                        int emojiButtonX, int emojiButtonY, Map<String, Double> playerBubbleHeights) {
        this.defaultBubbleHeight = defaultBubbleHeight;
        this.renderDistance = renderDistance;
        this.localChatDistance = localChatDistance;
        this.localChatFormat = localChatFormat;
        this.globalChatFormat = globalChatFormat;
        this.maxStackedBubbles = maxStackedBubbles;
        this.logs = logs;
        this.emojiButtonX = emojiButtonX;
        this.emojiButtonY = emojiButtonY;
        this.playerBubbleHeights = new LinkedHashMap<>(playerBubbleHeights);
    }

    public double defaultBubbleHeight() {
        return this.defaultBubbleHeight;
    }

    public double renderDistance() {
        return this.renderDistance;
    }

    public double localChatDistance() {
        return this.localChatDistance;
    }

    public String localChatFormat() {
        return this.localChatFormat;
    }

    public String globalChatFormat() {
        return this.globalChatFormat;
    }

    public int maxStackedBubbles() {
        return this.maxStackedBubbles;
    }

    public boolean logs() {
        return this.logs;
    }

    public int emojiButtonX() {
        return this.emojiButtonX;
    }

    public int emojiButtonY() {
        return this.emojiButtonY;
    }

    /**
     * Returns a fresh unmodifiable copy in insertion order on each call, so callers can neither
     * alter this instance nor see later changes to it. A null field yields an empty map.
     */
    public Map<String, Double> playerBubbleHeights() {
        return this.playerBubbleHeights == null
                ? Map.of()
                : Collections.unmodifiableMap(new LinkedHashMap<>(this.playerBubbleHeights));
    }

    /**
     * Lowercases with Locale.ROOT before the lookup, so "Steve" finds a "steve" override; with no
     * override the result is defaultBubbleHeight, which is 2.65 unless configured. A null
     * playerName throws NullPointerException.
     */
    public double bubbleHeightFor(String playerName) {
        Map<String, Double> overrides = this.playerBubbleHeights == null ? Map.of() : this.playerBubbleHeights;
        return overrides.getOrDefault(playerName.toLowerCase(Locale.ROOT), this.defaultBubbleHeight);
    }
}
