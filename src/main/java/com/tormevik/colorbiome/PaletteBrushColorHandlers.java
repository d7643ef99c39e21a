/*
 * Recolours grass-type plants, leaves, vines and water using the newest painted zone that contains
 * the block. Each tint source has an inventory form that ignores zones and an in-world form that
 * asks PaletteBrushRenderState for the zone's vegetation or water palette, resolves it to a biome
 * in the client level and reads that biome's colour.
 */
package com.tormevik.colorbiome;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GrassColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

public final class PaletteBrushColorHandlers {
    private PaletteBrushColorHandlers() {
    }

    public static void registerBlockColors(RegisterColorHandlersEvent.BlockTintSources event) {
        // These blocks take the biome grass colour, which can vary with x and z, while the leaf
        // group below takes the biome's single foliage colour.
        event.register(List.of(vegetationTint(true)),
                new Block[]{Blocks.GRASS_BLOCK, Blocks.FERN, Blocks.SHORT_GRASS, Blocks.POTTED_FERN, Blocks.LARGE_FERN, Blocks.TALL_GRASS, Blocks.SUGAR_CANE});
        event.register(List.of(vegetationTint(false)),
                new Block[]{Blocks.OAK_LEAVES, Blocks.SPRUCE_LEAVES, Blocks.BIRCH_LEAVES, Blocks.JUNGLE_LEAVES, Blocks.ACACIA_LEAVES,
                Blocks.DARK_OAK_LEAVES, Blocks.MANGROVE_LEAVES, Blocks.VINE});
        event.register(List.of(waterTint()), new Block[]{Blocks.WATER, Blocks.BUBBLE_COLUMN, Blocks.WATER_CAULDRON});
    }

    private static BlockTintSource vegetationTint(boolean grass) {
        return new BlockTintSource() {
            @Override
            public int color(BlockState state) {
                return grass ? GrassColor.getDefaultColor() : defaultFoliageColor(state);
            }

            @Override
            public int colorInWorld(BlockState state, BlockAndTintGetter level, BlockPos position) {
                return vegetationColor(state, level, position, grass);
            }
        };
    }

    private static BlockTintSource waterTint() {
        return new BlockTintSource() {
            @Override
            public int color(BlockState state) {
                return 0xFFFFFFFF;
            }

            @Override
            public int colorInWorld(BlockState state, BlockAndTintGetter level, BlockPos position) {
                return waterColor(level, position);
            }
        };
    }

    private static int vegetationColor(BlockState state, BlockAndTintGetter level, BlockPos position, boolean grass) {
        // A null position gives no world location to look up, so the inventory defaults below are
        // used.
        if (position != null) {
            ClientLevel clientLevel = Minecraft.getInstance().level;
            // Zones are matched against the dimension of the global client level rather than the
            // level argument; when no client level is loaded, no zone applies.
            BiomePalette palette = clientLevel == null ? null : PaletteBrushRenderState.vegetationAt(clientLevel, position);
            if (palette != null) {
                // Inside a zone the palette colour is used without blending against neighbouring
                // blocks, so zone edges change colour sharply.
                return grass ? palette.biome(clientLevel).getGrassColor(position.getX(), position.getZ()) : palette.biome(clientLevel).getFoliageColor();
            }
            // Outside every zone, vanilla colouring applies unchanged: biome blending, except for
            // spruce, birch and mangrove leaves, whose colours are fixed.
            boolean fixedFoliage = state.is(Blocks.SPRUCE_LEAVES) || state.is(Blocks.BIRCH_LEAVES) || state.is(Blocks.MANGROVE_LEAVES);
            return grass ? BiomeColors.getAverageGrassColor(level, position)
                    : fixedFoliage ? defaultFoliageColor(state) : BiomeColors.getAverageFoliageColor(level, position);
        }
        return grass ? GrassColor.getDefaultColor() : defaultFoliageColor(state);
    }

    /**
     * Spruce, birch and mangrove leaves keep their own fixed colours; every other block routed
     * here, vines included, gets the general foliage default.
     */
    private static int defaultFoliageColor(BlockState state) {
        if (state.is(Blocks.SPRUCE_LEAVES)) {
            return 0xFF619961;
        }
        if (state.is(Blocks.BIRCH_LEAVES)) {
            return 0xFF80A755;
        }
        if (state.is(Blocks.MANGROVE_LEAVES)) {
            return 0xFF92C648;
        }
        return 0xFF48B518;
    }

    private static int waterColor(BlockAndTintGetter level, BlockPos position) {
        if (position != null) {
            ClientLevel clientLevel = Minecraft.getInstance().level;
            BiomePalette palette = clientLevel == null ? null : PaletteBrushRenderState.waterAt(clientLevel, position);
            // Inside a zone the water takes the palette biome's water colour unblended; outside
            // any zone, vanilla averaging of nearby biomes applies.
            return palette != null ? palette.biome(clientLevel).getWaterColor() : BiomeColors.getAverageWaterColor(level, position);
        }
        // With no position, this returns the same constant as the inventory form.
        return 0xFFFFFFFF;
    }
}
