// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import standin.Out;

/** The local client, joined to the host's own server (an integrated server). */
public final class Minecraft {
    public static final int SCREEN_WIDTH = 320;
    public static final int SCREEN_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable
    public ClientLevel f_91073_;
    @Nullable
    public LocalPlayer f_91074_;
    @Nullable
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private ClientPacketListener connection;
    private MinecraftServer server;
    private ServerPlayer serverPlayer;

    private Minecraft() {
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** The server runs in this game, so a pause screen pauses it. */
    public boolean m_91104_() {
        return this.f_91080_ != null && this.f_91080_.m_7043_();
    }

    public void m_91152_(@Nullable Screen screen) {
        // Unlike the game, the old screen gets no removed() call and no Forge opening or closing
        // event is posted. A null screen also just clears the screen with no level loaded, where
        // the game would open the title screen.
        this.f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, SCREEN_WIDTH, SCREEN_HEIGHT);
        }
        printScreen();
    }

    public RenderBuffers m_91269_() {
        return this.renderBuffers;
    }

    public EntityRenderDispatcher m_91290_() {
        return this.entityRenderDispatcher;
    }

    @Nullable
    public ClientPacketListener m_91403_() {
        return this.connection;
    }

    public MinecraftServer server() {
        return this.server;
    }

    /** The server's player of this client, or null when not connected. */
    @Nullable
    public ServerPlayer serverPlayer() {
        return this.serverPlayer;
    }

    public boolean isLocal(ServerPlayer player) {
        return this.serverPlayer != null && this.serverPlayer == player;
    }

    public void connect(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.connection = new ClientPacketListener(this);
        respawn(player);
    }

    /** A new server player for this client, or a new level: a level change drops every entity copy. */
    public void respawn(ServerPlayer player) {
        this.serverPlayer = player;
        if (this.f_91073_ == null || !this.f_91073_.m_46472_().equals(player.m_9236_().m_46472_())) {
            this.f_91073_ = new ClientLevel(player.m_9236_().m_46472_());
        }
        if (this.f_91074_ != null) {
            this.f_91073_.removeEntity(this.f_91074_);
        }
        this.f_91074_ = new LocalPlayer(this.f_91073_, player.m_36316_(), this.connection);
        this.f_91074_.m_20234_(player.m_19879_());
        this.f_91074_.m_146884_(player.m_20182_());
        this.f_91074_.setOldPos();
        this.f_91073_.addEntity(this.f_91074_);
    }

    public void disconnect() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        this.f_91073_ = null;
        this.f_91074_ = null;
        this.connection = null;
        this.serverPlayer = null;
        if (this.f_91080_ != null) {
            m_91152_(null);
        }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (this.f_91073_ != null) {
            this.f_91073_.tickTime();
            for (Entity entity : this.f_91073_.entities()) {
                entity.setOldPos();
                entity.m_8119_();
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: every entity through its renderer, the level stages, then the open screen. */
    public void renderFrame() {
        if (this.f_91073_ == null || this.f_91074_ == null) {
            Out.line("[render] no level");
            return;
        }
        // Eye height is a fixed 1.62 whatever the pose, and the camera keeps an identity rotation.
        // The game follows the player's pose and view direction.
        Camera camera = new Camera(this.f_91074_.m_20182_().m_82520_(0.0D, 1.62D, 0.0D));
        this.entityRenderDispatcher.prepare(camera);
        MultiBufferSource.BufferSource buffers = this.renderBuffers.m_110104_();
        buffers.setOrigin(camera.m_90583_());
        PoseStack poseStack = new PoseStack();
        // A fixed partial tick of 1, where the game passes the fraction of the tick already
        // elapsed so that movement interpolates between frames.
        float partialTick = 1.0F;
        for (Entity entity : this.f_91073_.entities()) {
            EntityRenderer<? super Entity> renderer = this.entityRenderDispatcher.m_114382_(entity);
            ResourceLocation texture = renderer.m_5478_(entity);
            if (texture != null && getClass().getClassLoader().getResource("assets/" + texture.m_135827_() + "/" + texture.m_135815_()) == null) {
                Out.line("[render] missing texture " + texture + " for " + entity);
            }
            poseStack.m_85836_();
            poseStack.m_85837_(entity.m_20185_() - camera.m_90583_().f_82479_, entity.m_20186_() - camera.m_90583_().f_82480_,
                    entity.m_20189_() - camera.m_90583_().f_82481_);
            // Every entity gets yaw 0 and full-bright light, where the game passes each entity's
            // interpolated yaw and the packed light at its position.
            renderer.m_7392_(entity, 0.0F, partialTick, poseStack, buffers, LevelRenderer.FULL_BRIGHT);
            poseStack.m_85849_();
        }
        buffers.m_109911_();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.FRAME) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, partialTick, camera));
        }
        if (!poseStack.m_85851_()) {
            throw new IllegalStateException("Pose stack not empty after the frame");
        }
        List<String> glowing = this.f_91073_.entities().stream().filter(Entity::m_146886_).map(Entity::toString).toList();
        Out.line("[render] glowing: " + (glowing.isEmpty() ? "none" : String.join(", ", glowing)));
        if (this.f_91080_ != null) {
            GuiGraphics guiGraphics = new GuiGraphics();
            this.f_91080_.m_88315_(guiGraphics, -1, -1, partialTick);
            guiGraphics.drawn().forEach(draw -> Out.line("[gui] " + draw));
        }
    }

    /** The open screen, its widgets numbered, and the chat draft. */
    public void printScreen() {
        if (this.f_91080_ == null) {
            Out.line("[screen] none");
            return;
        }
        String draft = this.f_91080_ instanceof ChatScreen chat ? " draft \"" + Out.ascii(chat.draft()) + "\"" : "";
        Out.line("[screen] " + this.f_91080_.getClass().getSimpleName() + " \"" + Out.ascii(this.f_91080_.m_96636_().getString()) + "\"" + draft);
        List<? extends GuiEventListener> widgets = this.f_91080_.m_6702_();
        for (int i = 0; i < widgets.size(); i++) {
            GuiEventListener widget = widgets.get(i);
            String label = widget instanceof EditBox box ? box.m_94155_() : widget instanceof AbstractWidget w ? w.m_6035_().getString() : "";
            String state = widget instanceof AbstractWidget w && !w.f_93623_ ? "inactive" : "active";
            String tooltip = widget instanceof AbstractWidget w && w.tooltip() != null ? " tooltip \"" + w.tooltip().message().getString() + "\"" : "";
            Out.line("[screen]   " + i + ": " + widget.getClass().getSimpleName() + " \"" + Out.ascii(label) + "\" " + state + tooltip);
        }
    }
}
