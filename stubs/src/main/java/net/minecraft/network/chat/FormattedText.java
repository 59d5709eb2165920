// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.network.chat;

import java.util.function.BiConsumer;

/** Text that can be walked as runs of characters, each with the style in effect. */
public interface FormattedText {
    void visitRuns(Style parent, BiConsumer<Style, String> sink);
}
