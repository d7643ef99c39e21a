// Stand-in for NeoForge's DeferredHolder: a registry entry that exists once the registry event has run.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> {
    private final ResourceKey<R> key;
    private T value;

    DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public T get() {
        if (this.value == null) {
            throw new IllegalStateException("Registry object not present: " + this.key.identifier());
        }
        return this.value;
    }

    ResourceKey<R> getKey() {
        return this.key;
    }

    @SuppressWarnings("unchecked")
    void bind(R value) {
        this.value = (T) value;
    }
}
