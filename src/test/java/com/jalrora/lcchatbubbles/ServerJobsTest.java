/*
 * Checks what starts with a server: the registered item, entity, channel and event subscribers;
 * creating, migrating and normalising the config file; keeping the earlier config when a load
 * fails; and how a plain chat line becomes a bubble and a local chat line. Tests that need a
 * particular config write it into the temporary folder before starting ConsoleRun, and then read
 * the startup output through all().
 */
package com.jalrora.lcchatbubbles;

import static com.jalrora.lcchatbubbles.ConsoleRun.assertBefore;
import static com.jalrora.lcchatbubbles.ConsoleRun.assertHas;
import static com.jalrora.lcchatbubbles.ConsoleRun.assertLacks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.jalrora.lcchatbubbles.config.ServerConfigManager;
import com.jalrora.lcchatbubbles.registry.ModEntities;
import com.jalrora.lcchatbubbles.registry.ModItems;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1 to 3: load, the config file, chat as a bubble. */
class ServerJobsTest {
    @Test
    void loaderBuildsTheModAndJoinsItsRegistriesChannelAndSubscribers(@TempDir Path dir) {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            // The packet ids are fixed by registration order. Only the two typing packets state a
            // direction.
            assertHas(run.all(), "items [lc_chat_bubbles:chat_bubble_linker]", "entity types [lc_chat_bubbles:chat_anchor]",
                    "channel lc_chat_bubbles:main {0=ChatBubblePacket, 1=BubbleColorPacket, 2=ConfigSyncPacket, 3=ClearBubblesPacket, "
                            + "4=HighlightTargetPacket, 5=TypingStatePacket PLAY_TO_SERVER, 6=TypingIndicatorPacket PLAY_TO_CLIENT}",
                    "FORGE subscribers [ClientEmojiScreenEvents, ClientEvents, BindingEvents, BindingStateEvents, ServerEvents]",
                    "MOD subscribers [ClientModEvents]", "renderers [minecraft:player, lc_chat_bubbles:chat_anchor]");
            // Looking up the ids in the Forge registries must return the same instances the mod
            // holds.
            assertSame(ModItems.CHAT_BUBBLE_LINKER.get(),
                    ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("lc_chat_bubbles:chat_bubble_linker")));
            assertSame(ModEntities.CHAT_ANCHOR.get(),
                    ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse("lc_chat_bubbles:chat_anchor")));
        }
    }

    @Test
    void configFileIsCreatedWithDefaultsAndComments(@TempDir Path dir) throws IOException {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            assertHas(run.all(), "Created and loaded " + run.config().toAbsolutePath());
            assertHas(Files.readString(run.config()), "# Maximum bubbles stacked over one player, entity, or anchor (1-100).",
                    "maxStackedBubbles = 5", "localChatDistance = 30.0", "emojiButtonY = -34",
                    "localChatFormat = \"&7[{time}] &a[Proximo] &8| &f<{player}>: {message}\"");
        }
    }

    @Test
    void legacyJsonIsMigrated(@TempDir Path dir) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        // Only a legacy JSON file exists. It must be turned into the TOML file, keeping its values
        // and adding missing sections such as an empty fakeNames table.
        Files.writeString(dir.resolve("config/lc_chat_bubbles.json"), "{\"maxStackedBubbles\": 7, \"localChatDistance\": 12.5}");
        try (ConsoleRun run = new ConsoleRun(dir)) {
            assertHas(run.all(), "Migrated and loaded");
            assertHas(Files.readString(run.config()), "maxStackedBubbles = 7", "localChatDistance = 12.5", "fakeNames = {}");
            assertEquals(7, ServerConfigManager.get().maxStackedBubbles());
        }
    }

    @Test
    void reloadNormalisesKeysAndResetsOldButtonPositions(@TempDir Path dir) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        // The first start rewrites this file. The button pair -28/-52 is reset to 4/-34, the key
        // "Steve" becomes lower case, the fake name is trimmed, and comments are added.
        Files.writeString(dir.resolve("config/lc_chat_bubbles.toml"),
                "emojiButtonX = -28\nemojiButtonY = -52\n[playerBubbleHeights]\nSteve = 3.0\n[fakeNames]\nAlex = \"  Bob  \"\n");
        try (ConsoleRun run = new ConsoleRun(dir)) {
            assertHas(run.all(), "Reloaded " + run.config().toAbsolutePath());
            assertHas(Files.readString(run.config()), "emojiButtonX = 4", "emojiButtonY = -34", "steve = 3.0", "Alex = \"Bob\"",
                    "# Default vertical position of bubbles");
        }
    }

    @Test
    void badValueOnStartKeepsThePreviousConfigAndLogsTheError(@TempDir Path dir) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        // The first run loads 3. The second run writes an invalid value next to it.
        Files.writeString(dir.resolve("config/lc_chat_bubbles.toml"), "maxStackedBubbles = 3\n");
        try (ConsoleRun run = new ConsoleRun(dir)) {
            assertEquals(3, ServerConfigManager.get().maxStackedBubbles());
        }
        Files.writeString(dir.resolve("config/lc_chat_bubbles.toml"), "maxStackedBubbles = 3\nrenderDistance = \"far\"\n");
        try (ConsoleRun run = new ConsoleRun(dir)) {
            // renderDistance holds a string, so the load fails and is logged. The value 3 loaded
            // by the first run is still reported.
            assertHas(run.all(), "LC Chat Bubbles is using its previous/default configuration: renderDistance must be a number");
            assertEquals(3, ServerConfigManager.get().maxStackedBubbles());
        }
    }

    @Test
    void chatBecomesABubbleAndLocalChatWithinTheDistance(@TempDir Path dir) {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            // Alex is 30 blocks out on x. Bob is 30 on x and 1 on z, about √901 ≈ 30.02 from the
            // origin. With the default localChatDistance of 30.0, Alex is in range and Bob is out.
            run.run("join Steve op", "join Alex", "tp Alex 30 64 0", "join Bob", "tp Bob 30 64 1", "join Carl",
                    "tp Carl 0 64 0 minecraft:the_nether");
            String out = run.run("Steve: hello &cworld :heart:");
            for (String name : new String[] {"Steve", "Alex", "Bob"}) {
                // Bob is outside chat range but still in tracking range, so he gets the colour and
                // bubble packets, in that order.
                assertBefore(out, "[net -> " + name + "] BubbleColorPacket[entityId=" + run.id("Steve"),
                        "[net -> " + name + "] ChatBubblePacket[entityId=" + run.id("Steve") + ", message=hello &cworld :heart:]");
            }
            String line = "] {green}[Proximo] {dark_gray}| {white}<Steve>: hello &cworld {white font=lc_chat_bubbles:emoji}\\uE01D\n";
            assertHas(out, "[Steve sees] {gray}[", "[Alex sees] {gray}[", "INFO LCChatBubbles - [");
            // The count is 2 because only Steve and Alex see the styled local line. The player's
            // &c stays literal and :heart: becomes an emoji glyph.
            assertEquals(2, ConsoleRun.count(out, line), out);
            // The server log keeps the raw alias and drops the styling.
            assertHas(out, "] [Proximo] | <Steve>: hello &cworld :heart:\n");
            // Bob and Carl get no chat line, Carl gets no packets, and the vanilla "<Steve> hello"
            // line is never printed.
            assertLacks(out, "[Bob sees]", "[Carl sees]", "[net -> Carl]", "<Steve> hello");
        }
    }
}
