/*
 * Names a biome whose colours a zone borrows, identified only by its registry key, and turns that
 * key into a display name, a stored string, a network identifier or, through the level's registry,
 * the biome itself.
 */
package com.tormevik.colorbiome;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public record BiomePalette(ResourceKey<Biome> biomeKey) {
    public static final BiomePalette PLAINS = new BiomePalette(Biomes.PLAINS);

    public Identifier id() {
        return this.biomeKey.identifier();
    }

    public String serializedName() {
        return this.id().toString();
    }

    public Component displayName() {
        Identifier id = this.id();
        // For example, minecraft:plains becomes the translation key biome.minecraft.plains.
        return Component.translatable("biome." + id.getNamespace() + "." + id.getPath());
    }

    public Biome biome(Level level) {
        Registry<Biome> biomes = level.registryAccess().lookupOrThrow(Registries.BIOME);
        // A key missing from this level's biome registry falls back to plains instead of throwing;
        // read and fromStoredId accept such keys without checking.
        return biomes.getOptional(this.biomeKey).orElseGet(() -> biomes.getOrThrow(Biomes.PLAINS).value());
    }

    public static BiomePalette fromLocation(Identifier id) {
        return new BiomePalette(ResourceKey.create(Registries.BIOME, id));
    }

    public static BiomePalette fromStoredId(String id) {
        Identifier parsed = Identifier.tryParse(id);
        // A string that is not a valid identifier yields plains, while a valid but unregistered
        // one is kept and resolved later by biome.
        return parsed == null ? PLAINS : fromLocation(parsed);
    }

    public static void write(RegistryFriendlyByteBuf buffer, BiomePalette value) {
        buffer.writeIdentifier(value.id());
    }

    public static BiomePalette read(RegistryFriendlyByteBuf buffer) {
        return fromLocation(buffer.readIdentifier());
    }
}
