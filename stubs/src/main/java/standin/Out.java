// Stand-in for the host (Minecraft and Forge): the console's printing; not part of the game.
package standin;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

/** What the console prints: lines, text with each styled run's colour and font, non-ASCII as a \\u escape. */
public final class Out {
    private Out() {
    }

    public static void line(String text) {
        System.out.println(text);
    }

    public static String ascii(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            out.append(c >= 32 && c < 127 ? String.valueOf(c) : String.format("\\u%04X", (int) c));
        }
        return out.toString();
    }

    /** "{style}" where the style changes from the previous run, so plain text stays plain. */
    public static String styleChange(Style previous, Style next) {
        return next.equals(previous) ? "" : "{" + next + "}";
    }

    public static String styled(Component component) {
        StringBuilder out = new StringBuilder();
        Style[] previous = {Style.f_131099_};
        component.visitRuns(Style.f_131099_, (style, run) -> {
            out.append(styleChange(previous[0], style)).append(ascii(run));
            previous[0] = style;
        });
        return out.toString();
    }
}
