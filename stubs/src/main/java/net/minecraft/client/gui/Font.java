// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.gui;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;
import org.joml.Vector4f;

import standin.Out;

/**
 * Measures with a fixed advance per character and wraps at spaces. Each font a style names is read
 * from assets/NAMESPACE/font/PATH.json: the characters its bitmap providers list (whose image must
 * exist) are its glyphs. The default font has every character outside the private use area.
 */
public final class Font {
    public static final int ADVANCE = 6;
    private final Map<ResourceLocation, Set<Integer>> fonts = new HashMap<>();

    public enum DisplayMode {
        NORMAL
    }

    public int m_92724_(FormattedCharSequence text) {
        int[] width = {0};
        text.visitRuns((style, run) -> width[0] += run.codePointCount(0, run.length()) * ADVANCE);
        return width[0];
    }

    public int m_92852_(FormattedText text) {
        int[] width = {0};
        text.visitRuns(Style.f_131099_, (style, run) -> width[0] += run.codePointCount(0, run.length()) * ADVANCE);
        return width[0];
    }

    /** Lines no wider than maxWidth, broken at the last space that fits, or inside a word too long for a line. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<Style> styles = new ArrayList<>();
        StringBuilder chars = new StringBuilder();
        text.visitRuns(Style.f_131099_, (style, run) -> {
            for (int i = 0; i < run.length(); i++) {
                styles.add(style);
                chars.append(run.charAt(i));
            }
        });
        int perLine = Math.max(1, maxWidth / ADVANCE);
        List<FormattedCharSequence> lines = new ArrayList<>();
        int start = 0;
        while (start < chars.length()) {
            int end = Math.min(chars.length(), start + perLine);
            int newline = chars.indexOf("\n", start);
            if (newline >= 0 && newline < end) {
                lines.add(slice(styles, chars, start, newline));
                start = newline + 1;
                continue;
            }
            if (end < chars.length() && chars.charAt(end) != ' ') {
                int space = chars.lastIndexOf(" ", end - 1);
                if (space > start) {
                    end = space;
                }
            }
            lines.add(slice(styles, chars, start, end));
            start = end < chars.length() && chars.charAt(end) == ' ' ? end + 1 : end;
        }
        return lines;
    }

    private static FormattedCharSequence slice(List<Style> styles, CharSequence chars, int start, int end) {
        List<Style> runStyles = new ArrayList<>();
        List<String> runs = new ArrayList<>();
        for (int i = start; i < end; i++) {
            if (runStyles.isEmpty() || !runStyles.get(runStyles.size() - 1).equals(styles.get(i))) {
                runStyles.add(styles.get(i));
                runs.add("");
            }
            runs.set(runs.size() - 1, runs.get(runs.size() - 1) + chars.charAt(i));
        }
        return FormattedCharSequence.of(runStyles, runs);
    }

    /**
     * Records the draw, and each character that the run's font has no glyph for. As in the game, a
     * colour whose alpha is below 4 counts as one with no alpha and is drawn opaque.
     */
    public int m_272191_(FormattedCharSequence text, float x, float y, int color, boolean dropShadow, Matrix4f matrix,
                         MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        // The dropShadow, mode, backgroundColor and packedLight arguments go unused here. The game
        // draws a darker copy one pixel off when dropShadow is set and lights the text by
        // packedLight.
        color = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        Vector4f at = matrix.transform(new Vector4f(x, y, 0.0F, 1.0F));
        MultiBufferSource.BufferSource source = (MultiBufferSource.BufferSource) buffers;
        StringBuilder drawn = new StringBuilder();
        List<String> missing = new ArrayList<>();
        Style[] last = {Style.f_131099_};
        text.visitRuns((style, run) -> {
            drawn.append(Out.styleChange(last[0], style)).append(Out.ascii(run));
            last[0] = style;
            Set<Integer> glyphs = glyphs(style.m_131192_());
            run.codePoints().filter(point -> glyphs == null ? !isDefaultGlyph(point) : !glyphs.contains(point))
                    .forEach(point -> missing.add(Out.ascii(new String(Character.toChars(point))) + " in font " + style.m_131192_()));
        });
        source.record(String.format("text \"%s\" at %s color #%08X", drawn, source.point(at.x(), at.y(), at.z()), color));
        missing.forEach(glyph -> source.record("missing glyph " + glyph));
        return (int) x + m_92724_(text);
    }

    private static boolean isDefaultGlyph(int codePoint) {
        return codePoint < 0xE000 || codePoint > 0xF8FF;
    }

    /** The font's glyphs, or null for the default font. */
    private Set<Integer> glyphs(ResourceLocation font) {
        if (font.equals(Style.DEFAULT_FONT)) {
            return null;
        }
        return this.fonts.computeIfAbsent(font, Font::load);
    }

    private static Set<Integer> load(ResourceLocation font) {
        Set<Integer> glyphs = new LinkedHashSet<>();
        try (InputStream in = resource(font.m_135827_(), "font/" + font.m_135815_() + ".json")) {
            if (in == null) {
                Out.line("[render] font " + font + " not found");
                return glyphs;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                // Every provider is read as a bitmap one and its "type" is never looked at. The
                // game also loads other provider types, such as space and TrueType ones, whose
                // entries have no file and chars of this shape.
                for (JsonElement element : new Gson().fromJson(reader, JsonObject.class).getAsJsonArray("providers")) {
                    JsonObject provider = element.getAsJsonObject();
                    ResourceLocation file = ResourceLocation.parse(provider.get("file").getAsString());
                    try (InputStream image = resource(file.m_135827_(), "textures/" + file.m_135815_())) {
                        if (image == null) {
                            Out.line("[render] font " + font + ": image " + file + " not found");
                            continue;
                        }
                    }
                    provider.getAsJsonArray("chars").forEach(row -> row.getAsString().codePoints().forEach(glyphs::add));
                }
            }
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
        return glyphs;
    }

    private static InputStream resource(String namespace, String path) {
        return Font.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/" + path);
    }
}
