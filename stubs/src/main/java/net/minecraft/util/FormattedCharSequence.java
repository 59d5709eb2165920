// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.network.chat.Style;

/** A laid-out line: styled runs of characters. */
public interface FormattedCharSequence {
    void visitRuns(BiConsumer<Style, String> sink);

    static FormattedCharSequence of(List<Style> styles, List<String> texts) {
        List<Style> styleCopy = new ArrayList<>(styles);
        List<String> textCopy = new ArrayList<>(texts);
        return sink -> {
            for (int i = 0; i < styleCopy.size(); i++) {
                sink.accept(styleCopy.get(i), textCopy.get(i));
            }
        };
    }
}
