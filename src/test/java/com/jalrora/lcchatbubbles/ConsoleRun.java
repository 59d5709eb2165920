/*
 * Captures System.out into a buffer and starts GameConsole on a temporary game folder. run then
 * returns only the output printed by the lines just executed. Tests use it in try-with-resources,
 * because close stops the console and puts back the System.out that was in place when the class
 * loaded. The static helpers check substrings, counts and order in that captured text.
 */
package com.jalrora.lcchatbubbles;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;

import standin.GameConsole;

/**
 * Starts the game console in a folder of its own, as a player would, and captures what it prints.
 */
final class ConsoleRun implements AutoCloseable {
    /**
     * Stored once at class load, so close puts back the stream that was in place before the first
     * capture.
     */
    private static final PrintStream ORIGINAL_OUT = System.out;

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final Path gameDir;
    private final GameConsole console;

    ConsoleRun(Path gameDir) {
        this.gameDir = gameDir;
        System.setOut(new PrintStream(this.printed, true, StandardCharsets.UTF_8));
        this.console = new GameConsole(gameDir);
    }

    /** Runs the console lines and returns what they printed. */
    String run(String... lines) {
        // Each call returns only the bytes printed after this offset, so earlier output can't
        // satisfy a later assertion.
        int start = this.printed.size();
        for (String line : lines) {
            this.console.execute(line);
        }
        // The bytes are sliced before they are decoded, so the start offset stays a byte count
        // even when multibyte UTF-8 characters are present.
        return new String(Arrays.copyOfRange(this.printed.toByteArray(), start, this.printed.size()), StandardCharsets.UTF_8);
    }

    String all() {
        return this.printed.toString(StandardCharsets.UTF_8);
    }

    int id(String playerName) {
        return this.console.server().m_6846_().m_11255_(playerName).m_19879_();
    }

    net.minecraft.server.MinecraftServer server() {
        return this.console.server();
    }

    Path config() {
        return this.gameDir.resolve("config").resolve("lc_chat_bubbles.toml");
    }

    @Override
    public void close() {
        this.console.stop();
        System.setOut(ORIGINAL_OUT);
    }

    static void assertBefore(String text, String first, String second) {
        int firstAt = text.indexOf(first);
        assertTrue(firstAt >= 0, () -> "missing " + first + " in\n" + text);
        // The search for the second string starts at the first one's index and must land strictly
        // after it. Text that shares a starting point with the first string does not count as
        // coming after it.
        assertTrue(text.indexOf(second, firstAt) > firstAt, () -> "missing " + second + " after " + first + " in\n" + text);
    }

    static void assertHas(String text, String... parts) {
        for (String part : parts) {
            assertTrue(text.contains(part), () -> "missing " + part + " in\n" + text);
        }
    }

    static void assertLacks(String text, String... parts) {
        for (String part : parts) {
            assertTrue(!text.contains(part), () -> "unexpected " + part + " in\n" + text);
        }
    }

    static int count(String text, String part) {
        // The limit of -1 keeps trailing empty parts, so a match at the very end is counted:
        // splitting "abab" on "ab" gives three parts, which means 2 matches. The pattern is
        // quoted, so brackets and braces in part are matched literally.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
