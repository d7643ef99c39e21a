// Stand-in for Minecraft's BlockAndTintGetter: what tinting asks of a level, its biome at a position.
package net.minecraft.client.renderer.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.biome.Biome;

public interface BlockAndTintGetter {
    Biome getBiome(BlockPos position);
}
