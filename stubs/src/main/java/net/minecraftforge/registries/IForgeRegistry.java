// Stand-in for the host (Forge): a plain replacement so the mod runs without Minecraft; not the real code.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** A registry of named entries, in registration order. */
public final class IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public IForgeRegistry(ResourceLocation name) {
        this.name = name;
    }

    public void register(ResourceLocation key, V value) {
        if (this.entries.containsKey(key)) {
            throw new IllegalStateException("Duplicate registration of " + key + " in " + this.name);
        }
        this.entries.put(key, value);
    }

    public ResourceLocation getKey(V value) {
        for (Map.Entry<ResourceLocation, V> entry : this.entries.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }

    public V getValue(ResourceLocation key) {
        return this.entries.get(key);
    }

    public Collection<ResourceLocation> getKeys() {
        return this.entries.keySet();
    }
}
