// Stand-in for Minecraft's Biomes: a handful of vanilla biomes with their vanilla colours.
package net.minecraft.world.level.biome;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Unlike Minecraft, whose Biomes only creates keys while biome data comes from data-driven
 * registries, this stub also registers ten fixed-colour biomes into a built-in registry.
 */
public final class Biomes {
    public static final ResourceKey<Biome> PLAINS = register("plains", 0x91BD59, 0x77AB2F, 0xA0A69C, 0x3F76E4);
    public static final ResourceKey<Biome> NETHER_WASTES = register("nether_wastes", 0xBFB755, 0xAEA42A, 0xC1A168, 0x3F76E4);

    static {
        register("desert", 0xBFB755, 0xAEA42A, 0xC1A168, 0x3F76E4);
        register("swamp", 0x6A7039, 0x6A7039, 0x8C8164, 0x617B64);
        register("jungle", 0x59C93C, 0x30BB0B, 0x8EA35D, 0x3F76E4);
        register("badlands", 0x90814D, 0x9E814D, 0xC1A168, 0x3F76E4);
        register("cherry_grove", 0xB6DB61, 0xB6DB61, 0xA69C8F, 0x5DB7EF);
        register("mangrove_swamp", 0x6A7039, 0x8DB127, 0x8C8164, 0x3A7A6A);
        register("snowy_plains", 0x80B497, 0x60A17B, 0x9A9C9C, 0x3F76E4);
        register("warm_ocean", 0x8EB971, 0x71A74D, 0xA19F8E, 0x43D5EE);
    }

    private Biomes() {
    }

    private static ResourceKey<Biome> register(String name, int grass, int foliage, int dryFoliage, int water) {
        ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, Identifier.parse(name));
        RegistryAccess.BUILT_IN.lookupOrThrow(Registries.BIOME)
                .register(key, new Biome(0xFF000000 | grass, 0xFF000000 | foliage, 0xFF000000 | dryFoliage, 0xFF000000 | water));
        return key;
    }
}
