/*
 * Runs a fresh console server in a temporary folder for each test, drives it with player and
 * console lines, and checks the captured text. The text holds {style} chat markup, "[net ->
 * player]" packet traces, "[X sees]" messages and log lines. The tests cover global chat, bubble
 * colours and their sync, config reload and validation, fake names, and the format parser that
 * turns & codes and :alias: emoji into styled text. Tests that read or replace the config file go
 * through ConsoleRun.config(), so the running server and the test share one path.
 */
package com.jalrora.lcchatbubbles;

import static com.jalrora.lcchatbubbles.ConsoleRun.assertBefore;
import static com.jalrora.lcchatbubbles.ConsoleRun.assertHas;
import static com.jalrora.lcchatbubbles.ConsoleRun.assertLacks;
import static com.jalrora.lcchatbubbles.ConsoleRun.count;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jalrora.lcchatbubbles.config.ServerConfigManager;
import com.jalrora.lcchatbubbles.server.ChatFormatParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Out;

/** Jobs 4 to 8: global chat, bubble colour, sync, reload, fake names; and the rules they rest on. */
class ChatCommandsTest {
    @Test
    void globalChatReachesEveryPlayerAndPutsTheBubbleOverTheSpeaker(@TempDir Path dir) {
        // Alex is 200 blocks away and Carl is in the Nether, so any player who receives a global
        // message shows that range and dimension are ignored.
        try (ConsoleRun run = new ConsoleRun(dir)) {
            run.run("join Steve op", "join Alex", "tp Alex 200 64 0", "join Carl", "tp Carl 0 64 0 minecraft:the_nether");
            String out = run.run("Steve: /s hi &call", "Alex: /* second");
            // The count is 3 because Steve, Alex and Carl each receive the line. The "&c" typed by
            // the player stays literal text and does not become a colour code.
            assertEquals(3, count(out, "{dark_purple}[Global] {dark_gray}| {yellow}Steve: {white}hi &call\n"), out);
            assertEquals(3, count(out, "{yellow}Alex: {white}second"), out);
            assertHas(out, "INFO LCChatBubbles - [", "] [Global] | Steve: hi &call\n");
            // The speaker's colour packet must reach a viewer before the bubble packet, so the
            // bubble is drawn in the right colour as soon as it appears.
            assertBefore(out, "[net -> Alex] BubbleColorPacket[entityId=" + run.id("Steve"),
                    "[net -> Alex] ChatBubblePacket[entityId=" + run.id("Steve") + ", message=hi &call]");
            // 257 characters is one over the 256 limit. The message must be refused with nothing
            // broadcast, logged or sent over the network.
            String tooLong = run.run("Steve: /s " + "x".repeat(257));
            assertHas(tooLong, "[Steve sees] {red}Global messages cannot exceed 256 characters.");
            assertLacks(tooLong, "[Global]", "[net");
        }
    }

    @Test
    void bubbleColorIsStoredSentToTrackersAndConfirmed(@TempDir Path dir) {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            run.run("join Steve", "join Alex");
            String red = run.run("Steve: /bubblecolor red");
            // 15403530 is the decimal form of 0xEB0A0A (235·65536 + 10·256 + 10), the same value
            // the confirmation prints as #EB0A0A. The tracker update is expected before the
            // confirmation.
            assertBefore(red, "[net -> Alex] BubbleColorPacket[entityId=" + run.id("Steve") + ", color=15403530]",
                    "[Steve sees] Bubble color changed to #EB0A0A");
            // Three red, green and blue integers without a keyword are accepted: 255 128 0 becomes
            // #FF8000.
            assertHas(run.run("Steve: /bubblecolor 255 128 0"), "Bubble color changed to #FF8000");
            assertHas(run.run("Steve: /bubblecolor rgb 0 0 255"), "Bubble color changed to #0000FF");
            assertHas(run.run("Steve: /bubblecolor hex 0a0aeb"), "Bubble color changed to #0A0AEB");
            // The random colour can't be predicted, so only the message prefix is checked.
            assertHas(run.run("Steve: /bubblecolor random"), "Bubble color changed to #");
            assertHas(run.run("Steve: /bubblecolor hex 12345G"), "[Steve sees] {red}Invalid HEX color '12345G'. Use RRGGBB.");
            // The brigadier range check rejects 300 before the command runs, so the error text
            // comes from the argument parser.
            assertHas(run.run("Steve: /bubblecolor 300 0 0"), "{red}Integer must not be more than 255, found 300");
            assertHas(run.run("Steve: /bubblecolor teal"), "{red}Expected integer");
            // The console is not a player, so the command is not even offered to it.
            assertHas(run.run("console: /bubblecolor red"), "[console sees] {red}Unknown or incomplete command");
        }
    }

    @Test
    void colourIsSyncedOnLoginTrackingAndRespawn(@TempDir Path dir) {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            String login = run.run("join Steve", "Steve: /bubblecolor blue");
            // On login the config sync has to arrive before the colour packet.
            assertBefore(login, "[net -> Steve] ConfigSyncPacket", "[net -> Steve] BubbleColorPacket");
            // 658155 is 0x0A0AEB (10·65536 + 10·256 + 235), the colour that "blue" sets.
            String color = "BubbleColorPacket[entityId=" + run.id("Steve") + ", color=658155]";
            run.run("join Alex", "tp Alex 1000 64 0");
            // Alex starts 1000 blocks away, so the colour only arrives when the teleport brings
            // Alex within tracking range of Steve.
            assertHas(run.run("tp Alex 5 64 0"), "[net -> Alex] " + color);
            String respawn = run.run("respawn Steve");
            // A respawn is expected to give Alex the colour twice and to send Steve their own
            // colour again.
            assertEquals(2, count(respawn, "[net -> Alex] " + color), respawn);
            assertHas(respawn, "[net -> Steve] " + color);
        }
    }

    @Test
    void reloadRereadsTheFileForOperatorsAndKeepsTheOldConfigOnError(@TempDir Path dir) throws IOException {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            run.run("join Steve op", "join Alex");
            // Only the maxStackedBubbles line of the generated file changes, so every other value
            // stays valid for the reload.
            Files.writeString(run.config(), Files.readString(run.config()).replace("maxStackedBubbles = 5", "maxStackedBubbles = 2"));
            String reload = run.run("Steve: /lcbubbles reload");
            assertHas(reload, "[net -> Steve] ConfigSyncPacket", "[net -> Alex] ConfigSyncPacket",
                    "[Steve sees] LC Chat Bubbles configuration reloaded.");
            assertEquals(2, ServerConfigManager.get().maxStackedBubbles());
            // Zero is below the 1 to 100 range, so this reload must fail. It must keep the value 2
            // from the earlier reload and send no ConfigSyncPacket.
            Files.writeString(run.config(), Files.readString(run.config()).replace("maxStackedBubbles = 2", "maxStackedBubbles = 0"));
            String bad = run.run("console: /lcbubbles reload");
            assertHas(bad, "[console sees] {red}LC Chat Bubbles config error: maxStackedBubbles must be between 1 and 100");
            assertLacks(bad, "ConfigSyncPacket");
            assertEquals(2, ServerConfigManager.get().maxStackedBubbles());
            // Alex is not an operator, so the reload is refused with an error, whatever its text.
            assertHas(run.run("Alex: /lcbubbles reload"), "[Alex sees] {red}");
        }
    }

    @Test
    void fakeNamesAreSavedAndShownInLocalAndGlobalChat(@TempDir Path dir) throws IOException {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            run.run("join Steve op", "join Alex");
            assertHas(run.run("console: /lcbubbles setfakename Alex \"Mr X\""), "[console sees] Alex will be shown as Mr X in LC Chat Bubbles.");
            // The fake name is written back to the config file, so it survives a restart.
            assertHas(Files.readString(run.config()), "Alex = \"Mr X\"");
            // The count is 2: Alex and Steve both see the local line under the fake name.
            assertEquals(2, count(run.run("Alex: hi"), "{white}<Mr X>: hi"));
            assertEquals(2, count(run.run("Alex: /s hey"), "{yellow}Mr X: "));
            // A name of only whitespace is refused as empty, so trimming happens before the check.
            assertHas(run.run("Steve: /lcbubbles setfakename Alex \" \""), "{red}Could not set fake name: The fake name cannot be empty.");
            assertHas(run.run("Steve: /lcbubbles clearfakename Alex"), "Alex will use their account name in LC Chat Bubbles.");
            // Clearing twice fails the second time, so clearing is not silently repeatable.
            assertHas(run.run("Steve: /lcbubbles clearfakename Alex"), "{red}Alex does not have a fake name configured.");
            assertHas(run.run("Alex: /lcbubbles setfakename Alex Me"), "[Alex sees] {red}");
            // After the clear the fakeNames table is written as empty rather than dropped.
            assertHas(Files.readString(run.config()), "fakeNames = {}");
        }
    }

    @Test
    void fakeNameLookupTakesTheExactNameThenAnyCaseThenTheUuid(@TempDir Path dir) throws IOException {
        UUID id = UUID.randomUUID();
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/lc_chat_bubbles.toml"),
                "[fakeNames]\n\"" + id + "\" = \"ByUuid\"\nSTEVE = \"AnyCase\"\nsteve = \"Lower\"\nSteve = \"Exact\"\n");
        try (ConsoleRun run = new ConsoleRun(dir)) {
            // An exact match on "Steve" wins over the case-insensitive keys and the UUID.
            assertEquals("Exact", ServerConfigManager.chatName(id, "Steve"));
            // "sTeVe" has no exact key, so a case-insensitive key is used. "AnyCase" is expected
            // even though "Lower" would also match, which pins which of the two wins.
            assertEquals("AnyCase", ServerConfigManager.chatName(id, "sTeVe"));
            // The UUID entry is only reached when no name key matches. A random UUID with no entry
            // falls back to the account name.
            assertEquals("ByUuid", ServerConfigManager.chatName(id, "Alex"));
            assertEquals("Alex", ServerConfigManager.chatName(UUID.randomUUID(), "Alex"));
        }
    }

    @Test
    void configValidationBounds(@TempDir Path dir) throws IOException {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            // Each case replaces the whole file, then reloads. A null second column means the
            // reload must succeed; otherwise it is the exact error message expected.
            String[][] cases = {
                {"defaultBubbleHeight = -64.0\nmaxStackedBubbles = 100\nrenderDistance = 1024.0", null},
                {"defaultBubbleHeight = 128.5", "defaultBubbleHeight must be between -64.0 and 128.0"},
                {"maxStackedBubbles = 101", "maxStackedBubbles must be between 1 and 100"},
                {"maxStackedBubbles = 4.5", "maxStackedBubbles must be an integer"},
                {"localChatDistance = -1.0", "localChatDistance must be between 0.0 and 1024.0"},
                {"emojiButtonX = 10001", "emojiButtonX must be between -10000 and 10000"},
                {"globalChatFormat = \"{player} only\"", "globalChatFormat must contain the {player} and {message} placeholders"},
                {"[playerBubbleHeights]\nSteve = 200.0", "playerBubbleHeights.Steve must be between -64.0 and 128.0"},
                {"[fakeNames]\n\"bad name!\" = \"X\"", "Invalid account name in fakeNames: bad name!"},
                {"[fakeNames]\nAlex = \"a\\tb\"", "The fake name cannot contain control characters."},
            };
            for (String[] c : cases) {
                Files.writeString(run.config(), c[0] + "\n");
                ServerConfigManager.ReloadResult result = ServerConfigManager.reload();
                assertEquals(c[1] == null, result.successful(), c[0]);
                if (c[1] != null) {
                    assertEquals(c[1], result.message());
                }
            }
            // Only the first case is valid, so it sets the height to -64.0. Every later case fails
            // and must leave that value in place.
            assertEquals(-64.0D, ServerConfigManager.get().defaultBubbleHeight());
        }
    }

    @Test
    void formatCodesHexColoursEscapedUserTextAndEmojiAliases() {
        // &l adds bold to the grey already in effect, &c starts red again without bold, and &r
        // clears all styling.
        assertEquals("{gray}a{gray bold}b{red}c{}d", Out.styled(ChatFormatParser.parse("&7a&lb&cc&rd")));
        // A hex code is read without regard to case and printed in upper case. :heart: becomes a
        // glyph in the emoji font, styled white.
        assertEquals("{#12ABEF}x{white font=lc_chat_bubbles:emoji}\\uE01D",
                Out.styled(ChatFormatParser.parse("&#12abefx:heart:")));
        // An invalid hex digit, an unknown code letter or a trailing & leaves the text unchanged.
        assertEquals("&#12ABEGx &z &", Out.styled(ChatFormatParser.parse("&#12ABEGx &z &")));
        // escapeUserText keeps a player's & and : from becoming codes or aliases, while the &c
        // placed before it still colours the text.
        assertEquals("{red}a&cb:fire", Out.styled(ChatFormatParser.parse("&c" + ChatFormatParser.escapeUserText("a&cb:fire"))));
        // Two aliases written back to back both convert. The longer :angry_laugh: is not cut short
        // at :angry.
        assertEquals("{white font=lc_chat_bubbles:emoji}\\uE001\\uE002", Out.styled(ChatFormatParser.parse(":angry_laugh::angry:")));
    }
}
