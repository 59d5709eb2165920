/*
 * Declares the mod's entity types through a Forge deferred register under the lc_chat_bubbles
 * namespace. Entries become real registry objects only after ENTITY_TYPES is registered with an
 * event bus, so CHAT_ANCHOR.get() must not be called before that registration has run.
 */
package com.jalrora.lcchatbubbles.registry;

import com.jalrora.lcchatbubbles.world.ChatAnchorEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(
            ForgeRegistries.ENTITY_TYPES,
            "lc_chat_bubbles"
    );

    /**
     * The builder gets ChatAnchorEntity::new as its factory and the MISC category, and the string
     * passed to the last builder call repeats the full namespaced id.
     */
    public static final RegistryObject<EntityType<ChatAnchorEntity>> CHAT_ANCHOR = ENTITY_TYPES.register(
            "chat_anchor",
            () -> EntityType.Builder.<ChatAnchorEntity>m_20704_(ChatAnchorEntity::new, MobCategory.MISC)
                    .m_20699_(0.0F, 0.0F)
                    .m_20702_(10)
                    .m_20717_(20)
                    .m_20712_("lc_chat_bubbles:chat_anchor")
    );

    private ModEntities() {
    }
}
