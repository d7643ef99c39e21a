// Stand-in for Minecraft's Registry: values by key, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
    private final Map<ResourceKey<T>, T> values = new LinkedHashMap<>();

    public void register(ResourceKey<T> key, T value) {
        this.values.put(key, value);
    }

    public Optional<T> getOptional(ResourceKey<T> key) {
        return Optional.ofNullable(this.values.get(key));
    }

    /**
     * A missing key throws NoSuchElementException here, not the IllegalStateException Minecraft's
     * throws.
     */
    public Holder<T> getOrThrow(ResourceKey<T> key) {
        return new Holder<>(this.getOptional(key).orElseThrow());
    }

    public Set<ResourceKey<T>> registryKeySet() {
        return this.values.keySet();
    }

    public String getKey(T value) {
        return this.values.entrySet().stream().filter(entry -> entry.getValue() == value)
                .map(entry -> entry.getKey().identifier().toString()).findFirst().orElse("empty");
    }
}
