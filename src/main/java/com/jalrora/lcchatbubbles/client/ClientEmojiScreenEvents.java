/*
 * Adds an emoji button to every ChatScreen once its widgets are set up; pressing it opens
 * EmojiSelectionScreen, handing over whatever is typed in the chat box so far. Its position comes
 * from the client BubbleConfig, and its label is an emoji glyph drawn in white with the catalog
 * font.
 */
package com.jalrora.lcchatbubbles.client;

import com.jalrora.lcchatbubbles.LCChatBubbles;
import com.jalrora.lcchatbubbles.config.BubbleConfig;
import com.jalrora.lcchatbubbles.emoji.EmojiCatalog;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = LCChatBubbles.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientEmojiScreenEvents {

    private static final int BUTTON_WIDTH = 22;
    private static final int BUTTON_HEIGHT = 18;

    private ClientEmojiScreenEvents() {
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof ChatScreen chatScreen)) {
            return;
        }

        BubbleConfig config = ClientBubbleConfig.get();
        int x = resolveCoordinate(config.emojiButtonX(), chatScreen.f_96543_, BUTTON_WIDTH);
        int y = resolveCoordinate(config.emojiButtonY(), chatScreen.f_96544_, BUTTON_HEIGHT);
        EmojiCatalog.EmojiDefinition buttonEmoji = EmojiCatalog.byAlias(":happy:");
        // Falls back to the first catalog entry when the :happy: alias is not found.
        String buttonGlyph = buttonEmoji != null ? buttonEmoji.glyph() : EmojiCatalog.DEFINITIONS.get(0).glyph();
        Component icon = Component.m_237113_(buttonGlyph)
                .m_130938_(style -> style.m_131150_(EmojiCatalog.FONT).m_131157_(ChatFormatting.WHITE));
        event.addListener(Button.m_253074_(icon, ignored -> Minecraft.m_91087_().m_91152_(new EmojiSelectionScreen(chatText(chatScreen))))
                .m_252987_(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .build(MouseOnlyButton::new));
    }

    private static String chatText(ChatScreen screen) {
        // The text comes from the first EditBox among the screen's children; with none, the
        // selection screen gets an empty string.
        for (GuiEventListener child : screen.m_6702_()) {
            if (child instanceof EditBox editBox) {
                return editBox.m_94155_();
            }
        }
        return "";
    }

    private static int resolveCoordinate(int configured, int screenSize, int widgetSize) {
        // Negative values count back from the far edge, then the result is clamped so the whole
        // button stays on screen: with width 400 and x = -30 the button sits at 370, while x = 500
        // clamps to 400 - 22 = 378. A screen narrower than the button clamps to 0.
        int coordinate = configured < 0 ? screenSize + configured : configured;
        return Mth.m_14045_(coordinate, 0, Math.max(0, screenSize - widgetSize));
    }

    /**
     * Returning no ComponentPath from m_264064_ for every focus navigation event is what keeps
     * keyboard focus from reaching this button.
     */
    private static final class MouseOnlyButton extends Button {
        private MouseOnlyButton(Button.Builder builder) {
            super(builder);
        }

        @Nullable
        @Override
        public ComponentPath m_264064_(FocusNavigationEvent event) {
            // Keep the button mouse-only.
            return null;
        }
    }
}
