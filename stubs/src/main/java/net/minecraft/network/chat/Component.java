// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.locale.Language;
import net.minecraft.util.FormattedCharSequence;

/** Literal or translatable text with a style and appended siblings. */
public interface Component extends Message, FormattedText {
    Style m_7383_();

    List<Component> m_7360_();

    /** This component's own text, without siblings: the literal, or the translation of the key. */
    String ownText();

    @Override
    default String getString() {
        StringBuilder text = new StringBuilder();
        visitRuns(Style.f_131099_, (style, run) -> text.append(run));
        return text.toString();
    }

    @Override
    default void visitRuns(Style parent, BiConsumer<Style, String> sink) {
        Style style = m_7383_().m_131146_(parent);
        String own = ownText();
        if (!own.isEmpty()) {
            sink.accept(style, own);
        }
        for (Component sibling : m_7360_()) {
            sibling.visitRuns(style, sink);
        }
    }

    default FormattedCharSequence m_7532_() {
        List<Style> styles = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        visitRuns(Style.f_131099_, (style, run) -> {
            styles.add(style);
            texts.add(run);
        });
        return FormattedCharSequence.of(styles, texts);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237119_() {
        return new MutableComponent("", null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    /** Resolves a translation key against the loaded language files. */
    static String translate(String key) {
        return Language.m_128107_().m_6834_(key);
    }
}
