// Stand-in for Minecraft's BiomeColors: the colour of the level's biome at a position, where a mixin injected at the head may answer first.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.neoforged.fml.ModLoader;

public final class BiomeColors {
    private BiomeColors() {
    }

    /**
     * The colour comes from the one biome at the position, while Minecraft's blends nearby biomes
     * by the biome blend setting.
     */
    public static int getAverageGrassColor(BlockAndTintGetter level, BlockPos pos) {
        return ModLoader.atHead(BiomeColors.class, "getAverageGrassColor", () -> level.getBiome(pos).getGrassColor(pos.getX(), pos.getZ()), level, pos);
    }

    public static int getAverageFoliageColor(BlockAndTintGetter level, BlockPos pos) {
        return ModLoader.atHead(BiomeColors.class, "getAverageFoliageColor", () -> level.getBiome(pos).getFoliageColor(), level, pos);
    }

    public static int getAverageDryFoliageColor(BlockAndTintGetter level, BlockPos pos) {
        return ModLoader.atHead(BiomeColors.class, "getAverageDryFoliageColor", () -> level.getBiome(pos).getDryFoliageColor(), level, pos);
    }

    public static int getAverageWaterColor(BlockAndTintGetter level, BlockPos pos) {
        return ModLoader.atHead(BiomeColors.class, "getAverageWaterColor", () -> level.getBiome(pos).getWaterColor(), level, pos);
    }
}
