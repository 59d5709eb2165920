/*
 * Runs a full console server with a client view for each test and checks the effects on the
 * client: packets, "[render]" draw calls, "[screen]" and "[gui]" lines. It also reads
 * ClientBubbleManager and ClientBubbleConfig directly. The tests cover link highlighting, typing
 * indicators and their timeouts, how bubbles are stacked, wrapped, faded and culled, the emoji
 * picker on the chat screen, and client state across config sync, level changes and leaving. Ticks
 * are advanced explicitly with "tick N", so every timing check counts exact ticks from the last
 * step.
 */
package com.jalrora.lcchatbubbles;

import static com.jalrora.lcchatbubbles.ConsoleRun.assertBefore;
import static com.jalrora.lcchatbubbles.ConsoleRun.assertHas;
import static com.jalrora.lcchatbubbles.ConsoleRun.assertLacks;
import static com.jalrora.lcchatbubbles.ConsoleRun.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalrora.lcchatbubbles.client.ClientBubbleConfig;
import com.jalrora.lcchatbubbles.client.ClientBubbleManager;
import com.jalrora.lcchatbubbles.config.BubbleConfig;
import com.jalrora.lcchatbubbles.server.ServerTypingManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 12 to 16: link highlight, typing, bubbles drawn, the emoji picker, client state; and the client rules. */
class ClientTest {
    @Test
    void takingUpABoundLinkerClearsBubblesOnceAndHighlightsTheLinkedEntity(@TempDir Path dir) {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            // Steve holds a linker bound to Alex, so the client behaviour tied to a held, bound
            // linker starts at the next tick.
            run.run("join Steve op", "join Alex", "give Steve", "interact Steve Alex");
            String held = run.run("tick 5", "render");
            // Holding the linker for five ticks must send Steve only one clear packet, not one per
            // tick.
            assertEquals(1, count(held, "[net -> Steve] ClearBubblesPacket[entityId=" + run.id("Steve") + "]"), held);
            assertHas(held, "[net -> Alex] ClearBubblesPacket", "[net -> Steve] HighlightTargetPacket[entityId=" + run.id("Alex") + "]",
                    "[render] glowing: Alex");
            // Unlinking must send the highlight target -1, which the renderer shows as no entity
            // glowing.
            String dropped = run.run("Steve: /lcbubbles unlink", "tick 1", "render");
            assertHas(dropped, "HighlightTargetPacket[entityId=-1]", "[render] glowing: none");
        }
    }

    @Test
    void openChatSendsTypingWithAHeartbeatUntilClosed(@TempDir Path dir) {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            run.run("join Steve", "join Alex");
            // Opening the chat screen must make the client send typing=true. The server then
            // passes it to Alex, and Steve's own view draws a "." indicator over Steve.
            String open = run.run("chat", "tick 1", "render");
            assertBefore(open, "[net Steve -> server] TypingStatePacket[typing=true]",
                    "[net -> Alex] TypingIndicatorPacket[entityId=" + run.id("Steve") + ", typing=true]");
            assertHas(open, "[render] text \".\" at (0.08, 66.95, 0.00)");
            // No typing packet is sent in the next 39 ticks, and exactly one is sent on the tick
            // after. The heartbeat therefore repeats 40 ticks after the first send.
            assertEquals(0, count(run.run("tick 39"), "TypingStatePacket"));
            assertEquals(1, count(run.run("tick 1"), "TypingStatePacket[typing=true]"));
            run.run("tp Alex 1000 64 0");
            // When Alex comes back into tracking range, the current typing state is sent again, so
            // indicators don't go missing after a player leaves view.
            assertHas(run.run("tp Alex 3 64 0"), "[net -> Alex] TypingIndicatorPacket[entityId=" + run.id("Steve") + ", typing=true]");
            assertHas(run.run("close", "tick 1"), "[net Steve -> server] TypingStatePacket[typing=false]",
                    "[net -> Alex] TypingIndicatorPacket[entityId=" + run.id("Steve") + ", typing=false]");
            run.run("chat", "tick 1");
            // Sending a message closes the screen and ends typing without an explicit "close".
            String sent = run.run("Steve: done", "tick 1");
            assertHas(sent, "[screen] none", "TypingIndicatorPacket[entityId=" + run.id("Steve") + ", typing=false]");
        }
    }

    @Test
    void typingLapsesAfterOneHundredSilentTicks(@TempDir Path dir) {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            run.run("join Steve", "join Alex");
            // The server manager is called directly so that no client heartbeat follows. The lapse
            // below can then only come from the server's own timeout.
            ServerTypingManager.update(run.server().m_6846_().m_11255_("Alex"), true);
            assertTrue(ClientBubbleManager.get(run.id("Alex")).isTyping());
            // After 100 silent ticks typing is still on. The false update comes on the 101st.
            assertLacks(run.run("tick 100"), "typing=false");
            assertHas(run.run("tick 1"), "[net -> Steve] TypingIndicatorPacket[entityId=" + run.id("Alex") + ", typing=false]");
            // The client keeps its own timeout. A typing flag received with no renewal is still
            // set after 99 ticks and cleared at the 100th.
            ClientBubbleManager.receiveTyping(run.id("Alex"), true);
            run.run("tick 99");
            assertTrue(ClientBubbleManager.get(run.id("Alex")).isTyping());
            run.run("tick 1");
            assertFalse(ClientBubbleManager.get(run.id("Alex")).isTyping());
        }
    }

    @Test
    void bubblesAreDrawnStackedWrappedFadedAndCulled(@TempDir Path dir) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        // maxStackedBubbles 2 limits Alex's stack. The upper-case key "ALEX" still has to apply
        // Alex's 4.0 bubble height.
        Files.writeString(dir.resolve("config/lc_chat_bubbles.toml"), "maxStackedBubbles = 2\n[playerBubbleHeights]\nALEX = 4.0\n");
        try (ConsoleRun run = new ConsoleRun(dir)) {
            // Bob is 65 blocks out and Carl 150, so each is far enough away for culling to matter.
            // Carl places an anchor at block (0, 63, 5) and speaks through it later.
            run.run("join Steve op", "join Alex", "tp Alex 2 64 0", "join Bob", "tp Bob 65 64 0", "Steve: /bubblecolor yellow",
                    "Alex: /bubblecolor blue", "join Carl op", "tp Carl 150 64 0", "give Carl", "use Carl 0 63 5");
            run.run("Alex: one", "Alex: two :heart:", "Alex: three is a much longer line that wraps", "Steve: hi", "Bob: far");
            // The first frame draws Steve's bubble at alpha 4. The text colour's leading byte 04
            // is that same alpha.
            assertHas(run.run("render"), "quad text_background #EBEB0A alpha 4", "text \"hi\" at (0.15, 66.95, 0.00) color #040E1F2B");
            // Five ticks later the alpha is 128, which is 0x80, the leading byte of the text
            // colour #800E1F2B.
            String frame = run.run("tick 5", "render");
            assertHas(frame, "quad text_background #122331 alpha 128", "quad text_background #0A0AEB alpha 128",
                    "quad text_background #EBEB0A alpha 128", "text \"hi\" at (0.15, 66.95, 0.00) color #800E1F2B",
                    "text \"two {white font=lc_chat_bubbles:emoji}\\uE01D\" at", "color #80FFFFFF",
                    "text \"three is a much\" at", "text \"longer line that\" at", "text \"wraps\" at (2.38, 68.30, 0.00)");
            // With two bubbles allowed, Alex's first line "one" is dropped. Bob's "far" at 65
            // blocks is culled.
            assertLacks(frame, "\"one\"", "\"far\"", "missing");
            String anchor = run.run("Carl: from the anchor", "tick 10", "render");
            // Carl's anchor sits at the centre of the block above the clicked one, with z 5.50.
            // The text is drawn at that z even though Carl is 150 blocks away.
            assertHas(anchor, "text \"from the anchor\" at", "(-0.73, 64.85, 5.50)");
            assertLacks(anchor, "missing", "[error]");
            // The frame has exactly six quads. An extra or missing bubble background changes this
            // count.
            assertEquals(6, count(frame, "[render] quad"), frame);
            // The first bubbles are still drawn 195 ticks after they were sent and gone by 215.
            assertHas(run.run("tick 180", "render"), "alpha 128");
            assertEquals(0, count(run.run("tick 20", "render"), "[render] quad"));
        }
    }

    @Test
    void theChatScreenOpensThePickerWhichAppendsOrSendsAliases(@TempDir Path dir) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        // An emojiButtonY of -1000 is far off screen. The checks below show the button still
        // drawn, filled from y 0.
        Files.writeString(dir.resolve("config/lc_chat_bubbles.toml"), "emojiButtonX = -30\nemojiButtonY = -1000\n");
        try (ConsoleRun run = new ConsoleRun(dir)) {
            run.run("join Steve", "join Alex");
            // The draft keeps its two trailing spaces here.
            assertHas(run.run("chat hi  ", "render"), "[screen]   1: MouseOnlyButton \"\\uE01C\" active", "[gui] fill 290,0..312,18");
            String picker = run.run("click 1");
            assertHas(picker, "[screen] EmojiSelectionScreen \"Emojis\"", "0: Button \"\\uE01C\" inactive tooltip \"Faces\"",
                    "2: Button \"\\uE001\" active", "11: Button \"\\uE00B\" active", "12: Button \"<\" inactive", "13: Button \">\" active");
            // After the category click and paging, the last page has its ">" arrow inactive and
            // "<" active.
            assertHas(run.run("click 1", "click 13"), "2: Button \"\\uE034\" active", "7: Button \"\\uE041\" active",
                    "8: Button \"<\" active", "9: Button \">\" inactive");
            assertHas(run.run("render"), "[gui] text \"Symbols  2 / 2\"");
            // Picking :yes: with the draft "hi  " gives "hi :yes:". The trailing spaces are
            // collapsed into the single space placed before the alias.
            assertHas(run.run("click 7"), "[screen] ChatScreen \"chat_screen.title\" draft \"hi :yes:\"");
            // Closing the picker goes back to the chat screen with the draft unchanged.
            assertHas(run.run("click 1", "close"), "[screen] ChatScreen \"chat_screen.title\" draft \"hi :yes:\"");
            String blank = run.run("close", "chat", "click 1", "click 2");
            // With an empty draft the picked alias is sent at once as a chat message, which
            // reaches Alex as a bubble, and the screen closes.
            assertHas(blank, "[net -> Alex] ChatBubblePacket[entityId=" + run.id("Steve") + ", message=:angry_laugh:]", "[screen] none");
        }
    }

    @Test
    void clientStateFollowsConfigSyncLeavingAndLevelChanges(@TempDir Path dir) throws IOException {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            run.run("join Steve op", "join Alex", "Alex: one", "Alex: two", "Alex: three");
            // All three messages fit under the default limit of 5.
            assertEquals(3, ClientBubbleManager.get(run.id("Alex")).messages().size());
            Files.writeString(run.config(), Files.readString(run.config()).replace("maxStackedBubbles = 5", "maxStackedBubbles = 1"));
            run.run("Steve: /lcbubbles reload");
            assertEquals(1, ClientBubbleConfig.get().maxStackedBubbles());
            // The synced limit of 1 also trims Alex's stack already held by the client, keeping
            // only the newest message.
            assertEquals("three", ClientBubbleManager.get(run.id("Alex")).messages().getFirst().text());
            run.run("tp Steve 0 64 0 minecraft:the_nether", "tick 1");
            // Changing dimension removes client bubble state for entities in the old level.
            assertNull(ClientBubbleManager.get(run.id("Alex")));
            run.run("give Steve", "interact Steve Alex", "tp Steve 0 64 0 minecraft:overworld", "interact Steve Alex", "tick 2");
            BubbleConfig configBefore = ClientBubbleConfig.get();
            run.run("leave Steve");
            // Leaving must replace the client config with a new default object, not keep the
            // server's synced values, so the default limit 5 comes back.
            assertNotSame(configBefore, ClientBubbleConfig.get());
            assertEquals(5, ClientBubbleConfig.get().maxStackedBubbles());
            run.run("join Steve op", "tick 1");
            // A highlight set before leaving must not carry over to the next session.
            assertHas(run.run("render"), "glowing: none");
        }
    }
}
