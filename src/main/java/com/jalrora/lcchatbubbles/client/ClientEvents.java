/*
 * Client-side event handling for chat bubbles. Each END-phase client tick advances the typing
 * controller and, unless m_91104_ returns true, also ages the bubble manager, the binding
 * highlight and the shared dot-animation counter. At the AFTER_ENTITIES stage it draws, for each
 * entity in the manager's snapshot, a stack of boxes at a height above the entity: one per live
 * message plus a typing box. Logging out resets the client config, highlight and typing state.
 */
package com.jalrora.lcchatbubbles.client;

import com.jalrora.lcchatbubbles.LCChatBubbles;
import com.jalrora.lcchatbubbles.config.BubbleConfig;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FastColor;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = LCChatBubbles.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientEvents {

    private static final int MAX_LINE_WIDTH = 120;
    private static final int LINE_HEIGHT = 10;
    private static final int MESSAGE_GAP = 3;
    private static final int HORIZONTAL_PADDING = 4;
    private static final int VERTICAL_PADDING = 3;
    private static final int TEXT_VERTICAL_OFFSET = 1;
    private static final int BORDER_WIDTH = 1;
    private static final int FADE_TICKS = 10;

    private static int typingAnimationTicks;

    private ClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // The typing controller runs before the m_91104_ check, so it keeps reporting typing
            // state on ticks where the bubble, highlight and animation updates are skipped.
            ClientTypingController.tick();
        }
        if (event.phase != TickEvent.Phase.END || Minecraft.m_91087_().m_91104_()) {
            return;
        }

        ClientBubbleManager.tick();
        ClientBindingHighlight.tick();
        typingAnimationTicks++;
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Bubble state is not cleared here; the manager empties itself when the ClientLevel
        // changes.
        ClientBubbleConfig.reset();
        ClientBindingHighlight.clear();
        ClientTypingController.reset();
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        double cameraX = event.getCamera().m_90583_().f_82479_;
        double cameraY = event.getCamera().m_90583_().f_82480_;
        double cameraZ = event.getCamera().m_90583_().f_82481_;
        BubbleConfig config = ClientBubbleConfig.get();

        for (Map.Entry<Integer, ClientBubbleManager.BubbleState> entry : ClientBubbleManager.snapshot().entrySet()) {
            Entity entity = minecraft.f_91073_.m_6815_(entry.getKey());
            ClientBubbleManager.BubbleState state = entry.getValue();
            // Skips ids with no entity in the current level, and entries kept only for their
            // color.
            if (entity == null || (state.messages().isEmpty() && !state.isTyping())) {
                continue;
            }

            if (entity instanceof Player player && minecraft.f_91074_ != null && player.m_20177_(minecraft.f_91074_)) {
                continue;
            }
            // The local player's own bubble is never distance-culled; other entities are dropped
            // when the m_20280_ value exceeds renderDistance squared, e.g. 32 gives a threshold of
            // 1024.
            if (minecraft.f_91074_ != null && entity != minecraft.f_91074_ && entity.m_20280_(minecraft.f_91074_) > config.renderDistance() * config.renderDistance()) {
                continue;
            }

            float partialTick = event.getPartialTick();
            // Each axis subtracts the camera position read above, so the translation below goes
            // from the camera to the entity.
            double x = Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()) - cameraX;
            double y = Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()) - cameraY;
            double z = Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_()) - cameraZ;
            // Players use a per-name height from the config; any other entity uses m_20206_() plus
            // 0.85.
            double bubbleHeight = entity instanceof Player player
                    ? config.bubbleHeightFor(player.m_36316_().getName())
                    : entity.m_20206_() + .85D;

            PoseStack poseStack = event.getPoseStack();
            poseStack.m_85836_();
            poseStack.m_85837_(x, y, z);
            // Light is sampled once at the entity's m_20183_ position and used for every quad and
            // line of its bubble.
            renderBubble(state, bubbleHeight, poseStack, buffers, LevelRenderer.m_109541_(minecraft.f_91073_, entity.m_20183_()), minecraft.f_91062_);
            poseStack.m_85849_();
        }

        // Called once after the loop, so the quads and text of all bubbles go through a single
        // call on the buffer source.
        buffers.m_109911_();
    }

    private static void renderBubble(ClientBubbleManager.BubbleState state, double bubbleHeight, PoseStack poseStack, MultiBufferSource buffers, int packedLight, Font font) {
        List<RenderedMessage> messages = buildMessages(state, font);
        if (messages.isEmpty()) {
            return;
        }
        int totalHeight = 0;
        for (RenderedMessage message : messages) {
            totalHeight += message.boxHeight();
        }
        // Gaps only go between boxes: two one-line messages give 16 + 16 + 3 = 35.
        totalHeight += (messages.size() - 1) * MESSAGE_GAP;

        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, bubbleHeight, 0.0D);
        poseStack.m_252781_(Minecraft.m_91087_().m_91290_().m_253208_());
        poseStack.m_85841_(-.025F, -.025F, .025F);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Layout runs from -totalHeight down to 0, so the last box, the newest message or the
        // typing dots, ends at the anchor set by the translation above and earlier boxes come
        // before it.
        float y = -totalHeight;
        for (RenderedMessage message : messages) {
            float left = -message.boxWidth() / 2.0F;
            float right = message.boxWidth() / 2.0F;
            float bottom = y + message.boxHeight();
            // Alpha is at least 4, never fully transparent, and the font draws text below 4 as
            // opaque; e.g. opacity 0.5 gives 128.
            int alpha = Math.max(4, Math.round(message.opacity() * 0xFF));
            int borderColor = FastColor.ARGB32.m_13660_(alpha, 0x12, 0x23, 0x31);
            int fillColor = FastColor.ARGB32.m_13660_(alpha, state.color() >> 16 & 0xFF, state.color() >> 8 & 0xFF, state.color() & 0xFF);

            // The border quad sits at depth .02 and the fill, inset by BORDER_WIDTH on every side,
            // at .01, so the two never share a depth and a one-unit frame stays visible around the
            // fill.
            fillQuad(matrix, buffers, packedLight, left, y, right, bottom, .02F, borderColor);
            fillQuad(matrix, buffers, packedLight, left + BORDER_WIDTH, y + BORDER_WIDTH, right - BORDER_WIDTH, bottom - BORDER_WIDTH, .01F, fillColor);

            int textColor = readableTextColor(state.color(), alpha);
            float textY = y + VERTICAL_PADDING + TEXT_VERTICAL_OFFSET;
            for (FormattedCharSequence line : message.lines()) {
                float textX = -font.m_92724_(line) / 2.0F;
                font.m_272191_(line, textX, textY, textColor, false, matrix, buffers, Font.DisplayMode.NORMAL, 0, packedLight);
                textY += LINE_HEIGHT;
            }

            y = bottom + MESSAGE_GAP;
        }
        poseStack.m_85849_();
    }

    private static List<RenderedMessage> buildMessages(ClientBubbleManager.BubbleState state, Font font) {
        List<RenderedMessage> messages = new ArrayList<>();
        for (ClientBubbleManager.BubbleMessage message : state.messages()) {
            // Aliases become glyphs before wrapping, so widths are measured with the emoji font
            // applied; a message that wraps to no lines adds no box.
            List<FormattedCharSequence> wrapped = font.m_92923_(ClientEmojiText.parse(message.text()), MAX_LINE_WIDTH);
            if (wrapped.isEmpty()) {
                continue;
            }

            int textWidth = 0;
            for (FormattedCharSequence line : wrapped) {
                textWidth = Math.max(textWidth, font.m_92724_(line));
            }

            // Width is the widest line plus 4 on each side; height is the line count times 10 plus
            // 3 above and below, so three wrapped lines give 36.
            messages.add(new RenderedMessage(
                    wrapped,
                    calculateOpacity(message.ticksRemaining()),
                    textWidth + HORIZONTAL_PADDING * 2,
                    wrapped.size() * LINE_HEIGHT + VERTICAL_PADDING * 2
            ));
        }

        if (state.isTyping()) {
            // The dot count cycles every 8 animation ticks: ticks 0-7 show one dot, 8-15 two,
            // 16-23 three, then it starts over.
            String dots = ".".repeat((typingAnimationTicks / 8 % 3) + 1);
            FormattedCharSequence line = Component.m_237113_(dots).m_7532_();
            // The box is always sized for three dots so it keeps the same width while the dots
            // cycle.
            int fixedTypingWidth = font.m_92852_(Component.m_237113_("..."));
            messages.add(new RenderedMessage(
                    List.of(line),
                    1.0F,
                    fixedTypingWidth + HORIZONTAL_PADDING * 2,
                    LINE_HEIGHT + VERTICAL_PADDING * 2
            ));
        }

        return messages;
    }

    private static void fillQuad(Matrix4f matrix, MultiBufferSource buffers, int packedLight, float left, float top, float right, float bottom, float depth, int color) {
        VertexConsumer vertices = buffers.m_6299_(RenderType.m_269058_());
        vertices.m_252986_(matrix, left, top, depth).m_193479_(color).m_85969_(packedLight).m_5752_();
        vertices.m_252986_(matrix, left, bottom, depth).m_193479_(color).m_85969_(packedLight).m_5752_();
        vertices.m_252986_(matrix, right, bottom, depth).m_193479_(color).m_85969_(packedLight).m_5752_();
        vertices.m_252986_(matrix, right, top, depth).m_193479_(color).m_85969_(packedLight).m_5752_();
    }

    private static int readableTextColor(int backgroundColor, int alpha) {
        int red = backgroundColor >> 16 & 0xFF;
        int green = backgroundColor >> 8 & 0xFF;
        int blue = backgroundColor & 0xFF;
        // Brightness uses the common 299/587/114 luma weights; white scores 255 and gets the dark
        // text color, while 0x3366CC scores 98 and gets white text.
        int brightness = (red * 299 + green * 587 + blue * 114) / 1000;

        return brightness >= 145
                ? FastColor.ARGB32.m_13660_(alpha, 0x0E, 0x1F, 0x2B)
                : FastColor.ARGB32.m_13660_(alpha, 0xFF, 0xFF, 0xFF);
    }

    private static float calculateOpacity(int ticksRemaining) {
        // Fades over FADE_TICKS at both ends: with 195 ticks left the age is 5 and the opacity
        // 0.5; with 3 left it is 0.3; a message not yet ticked has age 0 and opacity 0.
        int age = ClientBubbleManager.MESSAGE_LIFETIME_TICKS - ticksRemaining;
        float fadeIn = Math.min(1.0F, age / (float) FADE_TICKS);
        float fadeOut = Math.min(1.0F, ticksRemaining / (float) FADE_TICKS);
        return Math.min(fadeIn, fadeOut);
    }

    private record RenderedMessage(List<FormattedCharSequence> lines, float opacity, int boxWidth, int boxHeight) {
    }
}
