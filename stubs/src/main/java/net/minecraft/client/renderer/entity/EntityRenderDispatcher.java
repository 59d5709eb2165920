// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

import org.joml.Quaternionf;

/** Renderers by entity type: the players' own, and those the mods registered. */
public final class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private Camera camera = new Camera(net.minecraft.world.phys.Vec3.f_82478_);

    public EntityRenderDispatcher() {
        this.providers.put(EntityType.PLAYER, (EntityRendererProvider<Player>) PlayerRenderer::new);
    }

    public Map<EntityType<?>, EntityRendererProvider<?>> providers() {
        return this.providers;
    }

    public void createRenderers() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this);
        this.providers.forEach((type, provider) -> this.renderers.put(type, provider.m_174009_(context)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        EntityRenderer<? super T> renderer = (EntityRenderer<? super T>) this.renderers.get(entity.m_6095_());
        if (renderer == null) {
            throw new IllegalStateException("No renderer registered for entity type " + entity.m_6095_());
        }
        return renderer;
    }

    public void prepare(Camera camera) {
        this.camera = camera;
    }

    public Quaternionf m_253208_() {
        return this.camera.m_253121_();
    }

    /** Players are drawn by the host's own model, which this stand-in does not draw. */
    public static final class PlayerRenderer extends EntityRenderer<Player> {
        private PlayerRenderer(EntityRendererProvider.Context context) {
            super(context);
        }

        @Override
        public ResourceLocation m_5478_(Player entity) {
            return null;
        }
    }
}
