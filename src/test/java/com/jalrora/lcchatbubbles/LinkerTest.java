/*
 * Checks the Chat Bubble Linker through the captured console output: binding it to a placed anchor
 * or to an entity, speaking through the bound entity, and the name and unlink commands. Most
 * checks apply to operators only. The anchors helper finds chat anchor entities on the server,
 * which shows that placing a new anchor replaces the old one and that unlinking removes it.
 */
package com.jalrora.lcchatbubbles;

import static com.jalrora.lcchatbubbles.ConsoleRun.assertHas;
import static com.jalrora.lcchatbubbles.ConsoleRun.assertLacks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalrora.lcchatbubbles.registry.ModEntities;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 9 to 11: the Chat Bubble Linker, speaking through the link, the linker commands; and the link rules. */
class LinkerTest {
    private static List<Entity> anchors(ConsoleRun run) {
        // Only entities whose type is CHAT_ANCHOR are kept, so the list length is the number of
        // anchors that exist.
        return run.server().m_129783_().entities().stream().filter(e -> e.m_6095_() == ModEntities.CHAT_ANCHOR.get()).toList();
    }

    @Test
    void operatorsPlaceAStationaryAnchorAndBindToIt(@TempDir Path dir) {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            run.run("join Steve op", "join Alex", "give Steve", "give Alex");
            assertHas(run.run("hand Steve"), "[Steve main hand] Chat Bubble Linker (no glint)", "[Steve main hand]   {gray}Unbound");
            // A player who is not an operator is refused, and the use action itself reports FAIL.
            assertHas(run.run("use Alex 3 63 3"), "[Alex sees] Only operators can use this item.", "FAIL");
            assertHas(run.run("use Steve 3 63 3"), "[Steve sees] Chat Bubble Linker bound to Chat Anchor (");
            Entity first = anchors(run).get(0);
            run.run("tick 20");
            assertTrue(first.m_20145_() && first.m_20147_() && first.m_20068_() && first.f_19794_);
            // The click on block (3, 63, 3) puts the anchor at the centre of the block above it,
            // at (3.50, 64.00, 3.50).
            assertEquals("(3.50, 64.00, 3.50)", first.m_20182_().toString());
            assertHas(run.run("hand Steve"), "Chat Bubble Linker (glint)", "{gray}Type: lc_chat_bubbles:chat_anchor",
                    "{dark_gray}Dimension: minecraft:overworld", "{dark_gray}UUID: " + first.m_20148_());
            // Binding to a new spot must leave exactly one anchor. That anchor is a new entity,
            // and the first one no longer exists.
            run.run("use Steve 5 63 5");
            assertEquals(1, anchors(run).size());
            assertTrue(!first.m_6084_() && anchors(run).get(0) != first);
            // Anchors can't be targeted by interacting with them.
            assertHas(run.run("interact Steve " + anchors(run).get(0).m_19879_()), "is not pickable");
        }
    }

    @Test
    void rightClickingAnEntityBindsOnlyForOperators(@TempDir Path dir) {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            run.run("join Steve op", "join Alex", "give Steve", "give Alex");
            assertHas(run.run("interact Alex Steve"), "[Alex sees] Only operators can use this item.", "FAIL");
            assertHas(run.run("interact Steve Alex"), "[Steve sees] Chat Bubble Linker bound to Player (" + run.server().m_6846_().m_11255_("Alex").m_20148_() + ")");
            assertHas(run.run("hand Steve"), "(glint)", "{gray}Type: minecraft:player");
            String normal = run.run("Alex: plain");
            // Alex's own chat is unaffected by Steve's link and still produces a bubble over Alex.
            assertHas(normal, "ChatBubblePacket[entityId=" + run.id("Alex") + ", message=plain]", "[Steve sees]");
        }
    }

    @Test
    void anOperatorWithABoundLinkerSpeaksThroughTheLinkedEntity(@TempDir Path dir) {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            run.run("join Steve op", "join Alex", "give Steve");
            // An operator holding an unbound linker gets a message about it.
            assertHas(run.run("Steve: hi"), "[Steve sees] This Chat Bubble Linker is not bound to an entity.");
            run.run("interact Steve Alex");
            // With the link in place, both local and global chat put the bubble on Alex's entity.
            // The chat line still carries Steve's name, and no bubble appears over Steve.
            String chat = run.run("Steve: as alex", "Steve: /s global as alex");
            assertHas(chat, "[net -> Steve] ChatBubblePacket[entityId=" + run.id("Alex") + ", message=as alex]",
                    "[net -> Alex] ChatBubblePacket[entityId=" + run.id("Alex") + ", message=global as alex]",
                    "<Steve>: as alex", "[Alex sees] {gray}[");
            assertLacks(chat, "{white}<Steve>: as alex", "ChatBubblePacket[entityId=" + run.id("Steve"));
            run.run("tp Steve 0 64 0 minecraft:the_nether");
            // A linked entity in another dimension blocks the message with an error.
            assertHas(run.run("Steve: /s lost"), "[Steve sees] {red}The linked entity is in another dimension.");
            run.run("tp Steve 0 64 0 minecraft:overworld", "leave Alex");
            String gone = run.run("Steve: lost");
            // An unloaded entity only produces a message. No bubble is sent and no chat is logged.
            assertHas(gone, "[Steve sees] The linked entity is unloaded or unavailable.");
            assertLacks(gone, "ChatBubblePacket", "INFO");
        }
    }

    @Test
    void linkerCommandsNameAndUnlinkTheHeldLinker(@TempDir Path dir) {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            run.run("join Steve op", "join Alex");
            // The rename refuses to work without a linker in either hand.
            assertHas(run.run("Steve: /lcbubbles name Fancy"), "{red}Hold a Chat Bubble Linker in either hand.");
            // This linker is in the off hand, so the later checks prove that off-hand linkers
            // work.
            run.run("give Steve offhand", "use Steve 1 63 1");
            assertHas(run.run("Steve: /lcbubbles name Fancy Linker", "hand Steve"), "Chat Bubble Linker renamed to Fancy Linker.",
                    "[Steve off hand] Fancy Linker (glint)");
            // 65 characters is one over the 64-character name limit.
            assertHas(run.run("Steve: /lcbubbles name " + "n".repeat(65)), "{red}The item name cannot exceed 64 characters.");
            assertHas(run.run("Steve: /lcbubbles unlink"), "Chat Bubble Linker unlinked.");
            // Unlinking from an anchor removes the anchor entity as well.
            assertEquals(0, anchors(run).size());
            assertHas(run.run("Steve: /lcbubbles unlink"), "{red}This Chat Bubble Linker is not bound.");
            run.run("interact Steve Alex", "Steve: /lcbubbles unlink");
            // Unlinking from a player must leave that player alive.
            assertTrue(run.server().m_6846_().m_11255_("Alex").m_6084_());
            assertHas(run.run("Alex: /lcbubbles unlink"), "[Alex sees] {red}");
        }
    }

    @Test
    void theMainHandLinkerWinsOverTheOffHand(@TempDir Path dir) {
        try (ConsoleRun run = new ConsoleRun(dir)) {
            // The off hand is bound to Alex and the main hand to a new anchor, so which bubble
            // appears shows which hand is used.
            run.run("join Steve op", "join Alex", "give Steve offhand", "interact Steve Alex", "give Steve", "use Steve 2 63 2");
            String chat = run.run("Steve: which", "Steve: /lcbubbles name Main");
            // The bubble goes on the anchor, not on Alex, so the main-hand linker is used.
            assertHas(chat, "ChatBubblePacket[entityId=" + anchors(run).get(0).m_19879_() + ", message=which]");
            // The rename also goes to the main-hand item and leaves the off-hand linker named as
            // before.
            assertHas(run.run("hand Steve"), "[Steve main hand] Main (glint)", "[Steve off hand] Chat Bubble Linker (glint)");
        }
    }
}
