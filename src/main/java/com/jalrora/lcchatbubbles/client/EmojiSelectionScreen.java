/*
 * Shows a centered panel of emoji buttons, split into a faces group and a symbols group with ten
 * per page in two rows of five, and writes the chosen alias back to chat. m_7856_ rebuilds every
 * widget from the current category and page. changePage and changeCategory therefore only update
 * those two fields and then call m_232761_. categoryEmojis filters EmojiCatalog.DEFINITIONS
 * against SYMBOL_ALIASES on every call, and both the layout and pageCount use it. Closing or
 * picking an emoji opens a ChatScreen seeded from chatText, unless chatText is blank and the alias
 * is passed through the player instead.
 */
package com.jalrora.lcchatbubbles.client;

import com.jalrora.lcchatbubbles.emoji.EmojiCatalog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class EmojiSelectionScreen extends Screen {
    /**
     * Ten per page in five columns gives two rows: the second row spans 86 to 112 below the panel
     * top, clear of the pagination row at 125.
     */
    private static final int PAGE_SIZE = 10;
    private static final int COLUMNS = 5;

    private static final int PANEL_WIDTH = 174;
    private static final int PANEL_HEIGHT = 149;
    private static final int EMOJI_BUTTON_WIDTH = 26;
    private static final int EMOJI_BUTTON_HEIGHT = 26;
    private static final int EMOJI_GAP = 5;

    /**
     * Any catalog alias found here is listed under SYMBOLS, and every other alias, including ones
     * not named here, falls under FACES. Matching is exact, colons included.
     */
    private static final Set<String> SYMBOL_ALIASES = Set.of(
            ":alert:",
            ":celebrate:",
            ":eyes:",
            ":fire:",
            ":gay:",
            ":heart:",
            ":moon:",
            ":music:",
            ":no:",
            ":question:",
            ":spark:",
            ":star:",
            ":sun:",
            ":thumbs_down:",
            ":thumbs_up:",
            ":yes:"
    );

    /**
     * Chat input held while this screen is open; it is restored on close and is the base that a
     * chosen alias is appended to.
     */
    private final String chatText;
    /**
     * Pairs each grid button with its emoji for the hover tooltip. It is cleared at the start of
     * each layout pass so buttons from a previous page do not linger.
     */
    private final List<EmojiPageButton> emojiButtons = new ArrayList<>();
    private EmojiCategory category = EmojiCategory.FACES;
    /**
     * Zero-based page within the current category; changePage clamps it and changeCategory resets
     * it to 0.
     */
    private int page;
    private int panelLeft;
    private int panelTop;

    public EmojiSelectionScreen(String chatText) {
        super(Component.m_237113_("Emojis"));
        this.chatText = chatText;
    }

    @Override
    protected void m_7856_() {
        this.emojiButtons.clear();
        // Centers the panel: a width of 400 gives (400 - 174) / 2 = 113.
        this.panelLeft = (this.f_96543_ - PANEL_WIDTH) / 2;
        this.panelTop = (this.f_96544_ - PANEL_HEIGHT) / 2;

        // The tabs flank the panel's middle at 87: FACES spans 55 to 81 and SYMBOLS starts at 91.
        addCategoryButton(EmojiCategory.FACES, this.panelLeft + (PANEL_WIDTH / 2) - EMOJI_BUTTON_WIDTH - 6);
        addCategoryButton(EmojiCategory.SYMBOLS, this.panelLeft + (PANEL_WIDTH / 2) + 4);

        List<EmojiCatalog.EmojiDefinition> categoryEmojis = categoryEmojis();
        // With 13 entries on page 1, firstIndex is 10 and lastIndex is min(20, 13) = 13, so three
        // buttons are placed.
        int firstIndex = this.page * PAGE_SIZE;
        int lastIndex = Math.min(firstIndex + PAGE_SIZE, categoryEmojis.size());
        for (int index = firstIndex; index < lastIndex; index++) {
            EmojiCatalog.EmojiDefinition emoji = categoryEmojis.get(index);
            int pageIndex = index - firstIndex;
            // For example, pageIndex 7 lands in column 2 and row 1, giving x = left + 12 + 62 and
            // y = top + 55 + 31.
            int column = pageIndex % COLUMNS;
            int row = pageIndex / COLUMNS;
            int x = this.panelLeft + 12 + column * (EMOJI_BUTTON_WIDTH + EMOJI_GAP);
            int y = this.panelTop + 55 + row * (EMOJI_BUTTON_HEIGHT + EMOJI_GAP);
            // The lambda captures this iteration's emoji, so each button selects its own entry.
            Button button = Button.m_253074_(icon(emoji), ignored -> selectEmoji(emoji))
                .m_252987_(x, y, EMOJI_BUTTON_WIDTH, EMOJI_BUTTON_HEIGHT)
                .m_253136_();
            this.emojiButtons.add(new EmojiPageButton(button, emoji));
            this.m_142416_(button);
        }

        int paginationY = this.panelTop + PANEL_HEIGHT - 24;
        Button previous = Button.m_253074_(Component.m_237113_("<"), ignored -> changePage(-1))
            .m_252987_(this.panelLeft + 12, paginationY, 34, 18)
            .m_253136_();
        previous.f_93623_ = this.page > 0;
        this.m_142416_(previous);

        Button next = Button.m_253074_(Component.m_237113_(">"), ignored -> changePage(1))
            .m_252987_(this.panelLeft + PANEL_WIDTH - 46, paginationY, 34, 18)
            .m_253136_();
        // Pagination buttons are disabled at the ends rather than hidden. With 13 entries, next is
        // active on page 0 (1 < 2) and inactive on page 1.
        next.f_93623_ = this.page + 1 < pageCount();
        this.m_142416_(next);

        this.m_142416_(Button.m_253074_(Component.m_237113_("x"), ignored -> m_7379_())
            .m_252987_(this.panelLeft + PANEL_WIDTH - 22, this.panelTop + 5, 16, 16)
            .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        // The outer and inner rectangles differ by a 1-pixel inset, which draws a border around
        // the panel.
        guiGraphics.m_280509_(this.panelLeft, this.panelTop, this.panelLeft + PANEL_WIDTH, this.panelTop + PANEL_HEIGHT, 0xE6122331);
        guiGraphics.m_280509_(this.panelLeft + 1, this.panelTop + 1, this.panelLeft + PANEL_WIDTH - 1, this.panelTop + PANEL_HEIGHT - 1, 0xE62A4052);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.panelTop + 8, 0xFFFFFFFF);
        // The footer shows a one-based position, e.g. "Faces  2 / 3".
        guiGraphics.m_280653_(
            this.f_96547_,
            Component.m_237113_(this.category.displayName + "  " + (this.page + 1) + " / " + pageCount()),
            this.f_96543_ / 2,
            this.panelTop + PANEL_HEIGHT - 19,
            0xFFFFFFFF
        );
        // Widgets are drawn over the panel, and the alias tooltip is drawn after the widgets so
        // they do not cover it.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        for (EmojiPageButton entry : this.emojiButtons) {
            if (entry.button().m_198029_()) {
                guiGraphics.m_280557_(this.f_96547_, Component.m_237113_(entry.emoji().alias()), mouseX, mouseY);
                break;
            }
        }
    }

    @Override
    public void m_7379_() {
        // Reopens chat with the saved text rather than leaving the screen empty.
        Minecraft.m_91087_().m_91152_(new ChatScreen(this.chatText));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private void changePage(int direction) {
        // Clamps to the range 0 to pageCount() - 1. For an empty category pageCount is 0, so the
        // inner min gives -1 and the outer max lifts it back to 0.
        this.page = Math.max(0, Math.min(this.page + direction, pageCount() - 1));
        this.m_232761_();
    }

    private void addCategoryButton(EmojiCategory targetCategory, int x) {
        // If the icon alias is missing from the catalog, the tab falls back to a plain "?" label.
        EmojiCatalog.EmojiDefinition emoji = EmojiCatalog.byAlias(targetCategory.iconAlias);
        Component label = emoji == null ? Component.m_237113_("?") : categoryIcon(emoji);
        Button button = Button.m_253074_(label, ignored -> changeCategory(targetCategory))
            .m_252987_(x, this.panelTop + 24, EMOJI_BUTTON_WIDTH, EMOJI_BUTTON_HEIGHT)
            .m_257505_(Tooltip.m_257550_(Component.m_237113_(targetCategory.displayName)))
            .m_253136_();
        // The tab for the shown category is disabled, which also marks it as current.
        button.f_93623_ = this.category != targetCategory;
        this.m_142416_(button);
    }

    private void changeCategory(EmojiCategory targetCategory) {
        if (this.category == targetCategory) {
            return;
        }
        this.category = targetCategory;
        // The page is reset because the old index may exceed the new category's page count.
        this.page = 0;
        this.m_232761_();
    }

    private List<EmojiCatalog.EmojiDefinition> categoryEmojis() {
        return EmojiCatalog.DEFINITIONS.stream()
            .filter(emoji -> this.category == EmojiCategory.SYMBOLS
                ? SYMBOL_ALIASES.contains(emoji.alias())
                : !SYMBOL_ALIASES.contains(emoji.alias()))
            .toList();
    }

    private void selectEmoji(EmojiCatalog.EmojiDefinition emoji) {
        Minecraft minecraft = Minecraft.m_91087_();
        // With blank text, the alias alone goes to m_246175_ when a player exists, and the screen
        // is set to null. Otherwise chat reopens with the alias appended for further editing.
        if (this.chatText.isBlank()) {
            if (minecraft.f_91074_ != null) {
                minecraft.f_91074_.f_108617_.m_246175_(emoji.alias());
            }
            minecraft.m_91152_(null);
            return;
        }

        minecraft.m_91152_(new ChatScreen(appendAlias(this.chatText, emoji.alias())));
    }

    private static String appendAlias(String text, String alias) {
        // Exactly one space separates the text and the alias: "hi  " with ":fire:" gives "hi
        // :fire:".
        return text.stripTrailing() + " " + alias;
    }

    /**
     * Differs from categoryIcon only in font: grid buttons use SELECTOR_FONT and tabs use FONT.
     */
    private static Component icon(EmojiCatalog.EmojiDefinition emoji) {
        return Component.m_237113_(emoji.glyph()).m_130938_(style -> style
            .m_131150_(EmojiCatalog.SELECTOR_FONT)
            .m_131157_(ChatFormatting.WHITE));
    }

    private static Component categoryIcon(EmojiCatalog.EmojiDefinition emoji) {
        return Component.m_237113_(emoji.glyph()).m_130938_(style -> style
            .m_131150_(EmojiCatalog.FONT)
            .m_131157_(ChatFormatting.WHITE));
    }

    private int pageCount() {
        // Ceiling division: 13 entries give (13 + 9) / 10 = 2 pages, 10 entries give 1, and 0
        // entries give 0.
        return (categoryEmojis().size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /**
     * Holds the label used in the footer and tooltip, and the alias whose glyph labels the
     * category's tab.
     */
    private enum EmojiCategory {
        FACES("Faces", ":happy:"),
        SYMBOLS("Symbols", ":yes:");

        private final String displayName;
        private final String iconAlias;

        EmojiCategory(String displayName, String iconAlias) {
            this.displayName = displayName;
            this.iconAlias = iconAlias;
        }
    }

    private record EmojiPageButton(Button button, EmojiCatalog.EmojiDefinition emoji) {
    }
}
