// Stand-in for Minecraft's Level: a dimension with its height limits and one biome of its own for vanilla tints.
package net.minecraft.world.level;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public abstract class Level implements BlockAndTintGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.parse("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.parse("the_nether"));
    private final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return this.dimension;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.BUILT_IN;
    }

    public abstract boolean isClientSide();

    /**
     * Any dimension but the nether gets -64 to 319 here, the End included, unlike Minecraft, which
     * takes the limits from the dimension type.
     */
    public int getMinY() {
        return this.dimension.equals(NETHER) ? 0 : -64;
    }

    public int getMaxY() {
        return this.dimension.equals(NETHER) ? 255 : 319;
    }

    /**
     * Every position gives the same biome in this stub, unlike Minecraft, which looks up the biome
     * at the position.
     */
    @Override
    public Biome getBiome(BlockPos position) {
        return this.registryAccess().lookupOrThrow(Registries.BIOME)
                .getOrThrow(this.dimension.equals(NETHER) ? Biomes.NETHER_WASTES : Biomes.PLAINS).value();
    }
}
