// Stand-in for the host (Forge): a plain replacement so the mod runs without Minecraft; not the real code.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>(ResourceLocation.fromNamespaceAndPath("minecraft", "item"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new IForgeRegistry<>(ResourceLocation.fromNamespaceAndPath("minecraft", "entity_type"));

    static {
        // The vanilla entries the mod meets.
        ENTITY_TYPES.register(ResourceLocation.fromNamespaceAndPath("minecraft", "player"), EntityType.PLAYER);
    }

    private ForgeRegistries() {
    }
}
