/*
 * Loads, validates, saves and serves the server-side bubble configuration and the table of fake
 * chat names, both held in static state behind the class lock. reload reads the TOML file, or
 * migrates the legacy JSON file, or starts from defaults when neither exists. It validates the
 * values, writes the normalized result back, and only then swaps it in, so a failed reload leaves
 * the previous state active. setFakeName and clearFakeName edit the fake-name map in place,
 * rewrite the whole file through write, and restore a snapshot of the map if saving fails. Callers
 * get a SaveResult or ReloadResult carrying a message instead of a thrown exception.
 */
package com.jalrora.lcchatbubbles.config;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalrora.lcchatbubbles.LCChatBubbles;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraftforge.fml.loading.FMLPaths;

public final class ServerConfigManager {
    public static final String FILE_NAME = "lc_chat_bubbles.toml";
    public static final String LEGACY_FILE_NAME = "lc_chat_bubbles.json";

    private static final double MIN_HEIGHT = -64.0D;
    private static final double MAX_HEIGHT = 128.0D;
    private static final double MIN_RENDER_DISTANCE = 0.0D;
    private static final double MAX_RENDER_DISTANCE = 1024.0D;
    public static final int MAX_CHAT_FORMAT_LENGTH = 512;
    private static final int MIN_STACKED_BUBBLES = 1;
    private static final int MAX_STACKED_BUBBLES = 100;
    private static final int MAX_PLAYER_OVERRIDES = 1024;
    private static final int MAX_PLAYER_NAME_LENGTH = 64;
    private static final int MAX_FAKE_NAMES = 10_000;
    private static final int MAX_FAKE_NAME_LENGTH = 64;
    private static final int MIN_BUTTON_COORDINATE = -10_000;
    private static final int MAX_BUTTON_COORDINATE = 10_000;
    /**
     * Default Gson instance, used only to read the legacy JSON file into a BubbleConfig.
     */
    private static final Gson LEGACY_GSON = new GsonBuilder().create();

    /**
     * Current settings, read and replaced only inside synchronized methods; the default instance
     * is served until a reload succeeds.
     */
    private static BubbleConfig activeConfig = new BubbleConfig();
    /**
     * Fake chat names keyed by account name or by UUID string. setFakeName and clearFakeName
     * mutate this map in place, while reload replaces it.
     */
    private static Map<String, String> activeFakeNames = new LinkedHashMap<>();

    private ServerConfigManager() {
    }

    /**
     * Returns the shared instance itself; BubbleConfig has no setters, and its height-map accessor
     * returns a copy.
     */
    public static synchronized BubbleConfig get() {
        return activeConfig;
    }

    /**
     * Resolves in four steps: an exact key match, then the first case-insensitive key match in
     * insertion order, then a key equal to the player's UUID string, and otherwise the account
     * name itself. Example: with {"steve"="Bob"}, the account name "Steve" misses the exact
     * lookup, matches in the loop, and yields "Bob".
     */
    public static synchronized String chatName(UUID playerId, String accountName) {
        String exactMatch = activeFakeNames.get(accountName);
        if (exactMatch != null) {
            return exactMatch;
        }

        for (Map.Entry<String, String> entry : activeFakeNames.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(accountName)) {
                return entry.getValue();
            }
        }

        return activeFakeNames.getOrDefault(playerId.toString(), accountName);
    }

    /**
     * Validates first, so an invalid name leaves both state and file untouched; the validation
     * message becomes the failure text.
     */
    public static synchronized SaveResult setFakeName(String accountName, UUID playerId, String fakeName) {
        final String validatedName;
        try {
            validatedName = validateFakeName(fakeName);
        } catch (IllegalArgumentException error) {
            return SaveResult.failure(error.getMessage());
        }

        // The snapshot is taken before removal because removeFakeNameEntries edits activeFakeNames
        // in place. Restoring it after a failed write undoes both the removal and the insert.
        Map<String, String> previous = new LinkedHashMap<>(activeFakeNames);
        // Drops any existing entry for this player under another casing of the name or under the
        // UUID string, so one entry remains for the player, keyed by accountName as given.
        removeFakeNameEntries(accountName, playerId);
        activeFakeNames.put(accountName, validatedName);
        try {
            // Rewrites the whole file with the current config. On IOException or RuntimeException
            // the previous map is restored and the error is logged.
            write(configPath(), activeConfig, activeFakeNames);
            return SaveResult.success();
        } catch (IOException | RuntimeException error) {
            activeFakeNames = previous;
            LCChatBubbles.LOGGER.error("Could not save fake name to {}.", configPath(), error);
            return SaveResult.failure(error.getMessage());
        }
    }

    /**
     * Returns failure without writing when no key matches the account name or UUID string
     * case-insensitively; in that case removeIf has changed nothing.
     */
    public static synchronized SaveResult clearFakeName(String accountName, UUID playerId) {
        Map<String, String> previous = new LinkedHashMap<>(activeFakeNames);
        if (!removeFakeNameEntries(accountName, playerId)) {
            return SaveResult.failure(accountName + " does not have a fake name configured.");
        }
        try {
            // Persists the removal; a failed write puts the snapshot back so memory and file
            // agree.
            write(configPath(), activeConfig, activeFakeNames);
            return SaveResult.success();
        } catch (IOException | RuntimeException error) {
            activeFakeNames = previous;
            LCChatBubbles.LOGGER.error("Could not remove fake name from {}.", configPath(), error);
            return SaveResult.failure(error.getMessage());
        }
    }

    /**
     * Removes every key that equals, ignoring case, either accountName or the UUID string, and
     * reports whether at least one key was removed.
     */
    private static boolean removeFakeNameEntries(String accountName, UUID playerId) {
        String legacyUuid = playerId.toString();
        return activeFakeNames.keySet().removeIf(key -> key.equalsIgnoreCase(accountName)
                || key.equalsIgnoreCase(legacyUuid));
    }

    /**
     * Any IOException or RuntimeException from reading, validation or writing is caught before
     * activeConfig or activeFakeNames change, so the previous configuration stays in use and the
     * error message is returned.
     */
    public static synchronized ReloadResult reload() {
        Path path = configPath();
        try {
            // Creates the config directory so that the existence check and the writes below work
            // on a fresh install.
            Files.createDirectories(path.getParent());
            if (Files.notExists(path)) {
                Path legacyPath = legacyConfigPath();
                // With no TOML file, loading starts from the legacy JSON file when it exists, or
                // from defaults otherwise. Fake names always start empty on this path.
                BubbleConfig initialConfig = Files.exists(legacyPath)
                        ? readLegacyJson(legacyPath)
                        : new BubbleConfig();
                initialConfig = validate(initialConfig);
                write(path, initialConfig, Map.of());
                activeConfig = initialConfig;
                activeFakeNames = new LinkedHashMap<>();
                // The legacy file is not removed here, so this second existence check still tells
                // whether a migration happened.
                String action = Files.exists(legacyPath) ? "Migrated" : "Created";
                return ReloadResult.success(action + " and loaded " + path.toAbsolutePath());
            }

            LoadedConfiguration loaded = readToml(path);
            BubbleConfig validatedConfig = validate(loaded.config());
            Map<String, String> validatedFakeNames = validateFakeNames(loaded.fakeNames());
            // Writes the validated values back, which leaves the file normalized: height keys
            // lowercased, fake names stripped, listed emoji coordinates reset, and missing keys
            // filled with defaults.
            write(path, validatedConfig, validatedFakeNames);
            // State is replaced only after the write has succeeded.
            activeConfig = validatedConfig;
            activeFakeNames = validatedFakeNames;
            return ReloadResult.success("Reloaded " + path.toAbsolutePath());
        } catch (IOException | RuntimeException error) {
            LCChatBubbles.LOGGER.error("Could not reload {}. Keeping the previous configuration.",
                    path, error);
            return ReloadResult.failure(error.getMessage());
        }
    }

    /**
     * Opens the file with insertion order preserved and reads each key through a typed helper. A
     * missing key takes its default value, and a value of the wrong type throws
     * IllegalArgumentException.
     */
    private static LoadedConfiguration readToml(Path path) {
        try (CommentedFileConfig file = CommentedFileConfig.builder(path)
                .sync()
                .preserveInsertionOrder()
                .build()) {
            file.load();
            // A fresh default instance supplies the fallback value for every missing key.
            BubbleConfig defaults = new BubbleConfig();
                int emojiButtonX = readInt(file, "emojiButtonX", defaults.emojiButtonX());
                // These specific stored values are reset to the current defaults
                if (emojiButtonX == -28) {
                    emojiButtonX = defaults.emojiButtonX();
                }
                int emojiButtonY = readInt(file, "emojiButtonY", defaults.emojiButtonY());
                // For example, a stored emojiButtonY of -32 is read as -34, and reload then writes
                // -34 back to the file.
                if (emojiButtonY == -52 || emojiButtonY == -32) {
                    emojiButtonY = defaults.emojiButtonY();
                }
                // Argument order must match the full BubbleConfig constructor. Height keys are
                // passed as written; lowercasing happens later in validate.
                BubbleConfig config = new BubbleConfig(
                    readDouble(file, "defaultBubbleHeight", defaults.defaultBubbleHeight()),
                    readDouble(file, "renderDistance", defaults.renderDistance()),
                    readDouble(file, "localChatDistance", defaults.localChatDistance()),
                    readString(file, "localChatFormat", defaults.localChatFormat()),
                    readString(file, "globalChatFormat", defaults.globalChatFormat()),
                    readInt(file, "maxStackedBubbles", defaults.maxStackedBubbles()),
                    readBoolean(file, "logs", defaults.logs()),
                    emojiButtonX,
                    emojiButtonY,
                    readDoubleTable(file, "playerBubbleHeights"));
            // Fake names are returned separately because BubbleConfig has no field for them.
            return new LoadedConfiguration(config, readFakeNameTable(file, "fakeNames"));
        }
    }

    /**
     * Accepts any Number, so a TOML integer such as 3 reads as 3.0; range checks happen later in
     * validate.
     */
    private static double readDouble(Config config, String key, double defaultValue) {
        Object value = config.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number number) {
            return number.doubleValue();
        }
        throw new IllegalArgumentException(key + " must be a number");
    }

    /**
     * Accepts a Number only if it is finite and whole: 5 and 5.0 give 5, while 5.5 or NaN throws.
     */
    private static int readInt(Config config, String key, int defaultValue) {
        Object value = config.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number number) {
            double numericValue = number.doubleValue();
            if (!Double.isFinite(numericValue) || numericValue != Math.rint(numericValue)) {
                throw new IllegalArgumentException(key + " must be an integer");
            }
            return number.intValue();
        }
        throw new IllegalArgumentException(key + " must be an integer");
    }

    /**
     * Only actual strings are accepted; a number stored under a text key throws instead of being
     * converted.
     */
    private static String readString(Config config, String key, String defaultValue) {
        Object value = config.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof String string) {
            return string;
        }
        throw new IllegalArgumentException(key + " must be text");
    }

    /**
     * Accepts only TOML booleans; a string such as "true" is rejected.
     */
    private static boolean readBoolean(Config config, String key, boolean defaultValue) {
        Object value = config.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Boolean booleanValue) {
            return booleanValue;
        }
        throw new IllegalArgumentException(key + " must be true or false");
    }

    /**
     * A missing table means no overrides. Every value in the table must be numeric, and the error
     * names the offending entry, such as playerBubbleHeights.Steve.
     */
    private static Map<String, Double> readDoubleTable(Config root, String key) {
        Object value = root.get(key);
        if (value == null) {
            return new LinkedHashMap<>();
        }
        if (!(value instanceof Config table)) {
            throw new IllegalArgumentException(key + " must be a TOML table");
        }

        Map<String, Double> result = new LinkedHashMap<>();
        for (var entry : table.valueMap().entrySet()) {
            if (entry.getValue() instanceof Number number) {
                result.put(entry.getKey(), number.doubleValue());
            } else {
                throw new IllegalArgumentException(key + "." + entry.getKey() + " must be a number");
            }
        }
        return result;
    }

    /**
     * Works like readDoubleTable but requires string values. Keys and values stay unchecked until
     * validateFakeNames runs.
     */
    private static Map<String, String> readFakeNameTable(Config root, String key) {
        Object value = root.get(key);
        if (value == null) {
            return new LinkedHashMap<>();
        }
        if (!(value instanceof Config table)) {
            throw new IllegalArgumentException(key + " must be a TOML table");
        }

        Map<String, String> result = new LinkedHashMap<>();
        for (var entry : table.valueMap().entrySet()) {
            if (entry.getValue() instanceof String name) {
                result.put(entry.getKey(), name);
            } else {
                throw new IllegalArgumentException("fakeNames." + entry.getKey() + " must be text");
            }
        }
        return result;
    }

    /**
     * Binds the JSON fields onto BubbleConfig through Gson's reflective mapping. An empty file
     * makes fromJson return null, which validate rejects as an empty configuration.
     */
    private static BubbleConfig readLegacyJson(Path path) throws IOException {
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return LEGACY_GSON.fromJson(reader, BubbleConfig.class);
        }
    }

    /**
     * Builds a new BubbleConfig from checked values rather than returning the input instance. The
     * first failing check throws an IllegalArgumentException, and reload reports its message. logs
     * is copied without a check because any boolean is valid.
     */
    private static BubbleConfig validate(BubbleConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("The configuration file is empty");
        }

        double defaultHeight = validateFiniteRange("defaultBubbleHeight",
            config.defaultBubbleHeight(), MIN_HEIGHT, MAX_HEIGHT);
        double renderDistance = validateFiniteRange("renderDistance",
            config.renderDistance(), MIN_RENDER_DISTANCE, MAX_RENDER_DISTANCE);
        // localChatDistance uses the render distance bounds, 0 to 1024 inclusive.
        double localChatDistance = validateFiniteRange("localChatDistance",
            config.localChatDistance(), MIN_RENDER_DISTANCE, MAX_RENDER_DISTANCE);
        String localChatFormat = config.localChatFormat();
        validateChatFormat("localChatFormat", localChatFormat);
        String globalChatFormat = config.globalChatFormat();
        validateChatFormat("globalChatFormat", globalChatFormat);
        int maxStackedBubbles = config.maxStackedBubbles();
        if (maxStackedBubbles < MIN_STACKED_BUBBLES || maxStackedBubbles > MAX_STACKED_BUBBLES) {
            throw new IllegalArgumentException("maxStackedBubbles must be between "
                    + MIN_STACKED_BUBBLES + " and " + MAX_STACKED_BUBBLES);
        }
        int emojiButtonX = validateIntRange("emojiButtonX", config.emojiButtonX(),
            MIN_BUTTON_COORDINATE, MAX_BUTTON_COORDINATE);
        int emojiButtonY = validateIntRange("emojiButtonY", config.emojiButtonY(),
            MIN_BUTTON_COORDINATE, MAX_BUTTON_COORDINATE);

        Map<String, Double> normalizedHeights = new LinkedHashMap<>();
        // The entry count is checked before any per-entry work. Each call to
        // config.playerBubbleHeights() copies the same field, so the size check and the loop see
        // the same contents.
        if (config.playerBubbleHeights().size() > MAX_PLAYER_OVERRIDES) {
            throw new IllegalArgumentException("playerBubbleHeights cannot contain more than "
                    + MAX_PLAYER_OVERRIDES + " entries");
        }
        for (var entry : config.playerBubbleHeights().entrySet()) {
            String playerName = entry.getKey();
            if (playerName == null || playerName.isBlank()) {
                throw new IllegalArgumentException("playerBubbleHeights contains an empty player name");
            }
            if (playerName.length() > MAX_PLAYER_NAME_LENGTH) {
                throw new IllegalArgumentException("Player name is too long: " + playerName);
            }

            Double rawHeight = entry.getValue();
            if (rawHeight == null) {
                throw new IllegalArgumentException("Missing height for player " + playerName);
            }

            double heightOverride = validateFiniteRange(
                    "playerBubbleHeights." + playerName, rawHeight, MIN_HEIGHT, MAX_HEIGHT);
                // Keys are lowercased to match bubbleHeightFor. Names that differ only in case
                // collapse into one entry holding the later value: Steve=3.0 followed by steve=4.0
                // leaves steve=4.0.
                normalizedHeights.put(playerName.toLowerCase(Locale.ROOT), heightOverride);
        }

            return new BubbleConfig(
                defaultHeight,
                renderDistance,
                localChatDistance,
                localChatFormat,
                globalChatFormat,
                maxStackedBubbles,
                config.logs(),
                emojiButtonX,
                emojiButtonY,
                normalizedHeights);
    }

    /**
     * Keeps account-name keys as written, casing included, because chatName matches
     * case-insensitively at lookup. Each value is replaced by its stripped form.
     */
    private static Map<String, String> validateFakeNames(Map<String, String> fakeNames) {
        if (fakeNames.size() > MAX_FAKE_NAMES) {
            throw new IllegalArgumentException("fakeNames cannot contain more than " + MAX_FAKE_NAMES + " entries");
        }

        Map<String, String> validated = new LinkedHashMap<>();
        fakeNames.forEach((accountName, name) -> {
            validateFakeNameKey(accountName);
            validated.put(accountName, validateFakeName(name));
        });
        return validated;
    }

    /**
     * A key passes if it is 1 to 16 letters, digits or underscores, such as Steve_01, or else if
     * UUID.fromString parses it. Anything else, such as a name containing a space, throws.
     */
    private static void validateFakeNameKey(String accountName) {
        if (accountName == null || accountName.isBlank()) {
            throw new IllegalArgumentException("fakeNames contains an empty account name");
        }
        if (accountName.matches("[A-Za-z0-9_]{1,16}")) {
            return;
        }

        try {
            UUID.fromString(accountName);
        } catch (IllegalArgumentException error) {
            throw new IllegalArgumentException("Invalid account name in fakeNames: " + accountName);
        }
    }

    /**
     * Strips surrounding whitespace before checking, so "  Bob  " is stored as "Bob" and an
     * all-space name counts as empty. The 64-character limit applies to the stripped length in
     * UTF-16 units.
     */
    private static String validateFakeName(String fakeName) {
        if (fakeName == null) {
            throw new IllegalArgumentException("The fake name cannot be empty.");
        }
        String normalized = fakeName.strip();
        if (normalized.isEmpty()) {
            throw new IllegalArgumentException("The fake name cannot be empty.");
        }
        if (normalized.length() > MAX_FAKE_NAME_LENGTH) {
            throw new IllegalArgumentException("The fake name cannot exceed "
                    + MAX_FAKE_NAME_LENGTH + " characters.");
        }
        // Rejects any ISO control code point, such as a newline or tab, anywhere in the name.
        if (normalized.codePoints().anyMatch(Character::isISOControl)) {
            throw new IllegalArgumentException("The fake name cannot contain control characters.");
        }
        return normalized;
    }

    /**
     * A format must be non-blank, at most 512 characters long, and must contain both {player} and
     * {message}; {time} is optional.
     */
    private static void validateChatFormat(String name, String format) {
        if (format == null || format.isBlank()) {
            throw new IllegalArgumentException(name + " cannot be empty");
        }
        if (format.length() > MAX_CHAT_FORMAT_LENGTH) {
            throw new IllegalArgumentException(name + " cannot exceed "
                    + MAX_CHAT_FORMAT_LENGTH + " characters");
        }
        if (!format.contains("{player}") || !format.contains("{message}")) {
            throw new IllegalArgumentException(name + " must contain the {player} and {message} placeholders");
        }
    }

    /**
     * Bounds are inclusive, and NaN or infinity always fails: for heights, 128.0 passes and 128.5
     * throws.
     */
    private static double validateFiniteRange(String name, double value, double minimum, double maximum) {
        if (!Double.isFinite(value) || value < minimum || value > maximum) {
            throw new IllegalArgumentException(name + " must be between "
                    + minimum + " and " + maximum);
        }
        return value;
    }

    /**
     * Bounds are inclusive, so for button coordinates both -10000 and 10000 pass.
     */
    private static int validateIntRange(String name, int value, int minimum, int maximum) {
        if (value < minimum || value > maximum) {
            throw new IllegalArgumentException(name + " must be between "
                    + minimum + " and " + maximum);
        }
        return value;
    }

    /**
     * Rewrites the file from scratch. clear() drops every existing key and comment, so anything
     * not set below, including keys added by hand, is gone after the save. Keys are written in a
     * fixed order, each with an explanatory comment.
     */
    private static void write(Path path, BubbleConfig config, Map<String, String> fakeNames) throws IOException {
        Files.createDirectories(path.getParent());
        try (CommentedFileConfig file = CommentedFileConfig.builder(path)
                .sync()
                .preserveInsertionOrder()
                .build()) {

                file.clear();
                file.set("defaultBubbleHeight", config.defaultBubbleHeight());
                file.setComment("defaultBubbleHeight",
                    " Default vertical position of bubbles, measured from the player's feet.");
                file.set("renderDistance", config.renderDistance());
                file.setComment("renderDistance",
                    " Maximum distance in blocks at which bubbles are rendered.");
                file.set("localChatDistance", config.localChatDistance());
                file.setComment("localChatDistance",
                    " Maximum distance in blocks at which local chat messages are received.");
                file.set("localChatFormat", config.localChatFormat());
                file.setComment("localChatFormat",
                    " Placeholders: {time}, {player}, {message}. Supports & style codes.");
                file.set("globalChatFormat", config.globalChatFormat());
                file.setComment("globalChatFormat",
                    " Format used by /s and /*.");
                file.set("maxStackedBubbles", config.maxStackedBubbles());
                file.setComment("maxStackedBubbles",
                    " Maximum bubbles stacked over one player, entity, or anchor (1-100).");
                file.set("logs", config.logs());
                file.setComment("logs",
                    " Logs formatted local and global chat messages to the server console.");
                file.set("emojiButtonX", config.emojiButtonX());
                file.setComment("emojiButtonX",
                    " Chat emoji button X. Negative values are offsets from the right edge.");
                file.set("emojiButtonY", config.emojiButtonY());
                file.setComment("emojiButtonY",
                    " Chat emoji button Y. Negative values are offsets from the bottom edge.");

                // Per-player heights and fake names become nested TOML tables; an empty map still
                // writes an empty table.
                Config heightTable = Config.inMemory();
                config.playerBubbleHeights().forEach(heightTable::set);
                file.set("playerBubbleHeights", heightTable);
                file.setComment("playerBubbleHeights",
                    " Optional per-player bubble height overrides (case-insensitive names).");

                Config fakeNameTable = Config.inMemory();
                fakeNames.forEach(fakeNameTable::set);
                file.set("fakeNames", fakeNameTable);
                file.setComment("fakeNames",
                    " Fake chat names saved by original account nickname. Prefer managing these with /lcbubbles setfakename.");
                // Persists everything set above in a single save call.
                file.save();
        }
    }

    /**
     * Both paths resolve inside Forge's config directory, so the TOML file and the legacy JSON
     * file sit side by side.
     */
    private static Path configPath() {
        return FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);
    }

    private static Path legacyConfigPath() {
        return FMLPaths.CONFIGDIR.get().resolve(LEGACY_FILE_NAME);
    }

    /**
     * Pairs the settings read from TOML with the fake-name table so that readToml can return both.
     */
    private record LoadedConfiguration(BubbleConfig config, Map<String, String> fakeNames) {
    }

    public record ReloadResult(boolean successful, String message) {
        public static ReloadResult success(String message) {
            return new ReloadResult(true, message);
        }

        public static ReloadResult failure(String message) {
            // Falls back to a fixed text because an exception's message can be null.
            return new ReloadResult(false, message == null ? "Unknown configuration error" : message);
        }
    }

    public record SaveResult(boolean successful, String message) {
        public static SaveResult success() {
            // A success result carries an empty message.
            return new SaveResult(true, "");
        }

        public static SaveResult failure(String message) {
            return new SaveResult(false, message == null ? "Unknown configuration error" : message);
        }
    }
}
