// Stand-in for Minecraft's RegistryAccess: the game's registries, shared by its server and client.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public record RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) {
    public static final RegistryAccess BUILT_IN = new RegistryAccess(Map.of(
            Registries.BIOME, new Registry<>(), Registries.ITEM, new Registry<>(), Registries.CREATIVE_MODE_TAB, new Registry<>()));

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        // An unknown registry gives null here, where Minecraft's throws.
        return (Registry<T>) this.registries.get(key);
    }
}
