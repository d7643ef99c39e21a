// Stand-in for Minecraft's Blocks: the blocks the mod tints.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;

/**
 * Unlike Minecraft's Blocks, which registers each block with its properties in the block registry,
 * this stub builds eighteen id records and registers none.
 */
public final class Blocks {
    public static final Block GRASS_BLOCK = block("grass_block");
    public static final Block FERN = block("fern");
    public static final Block SHORT_GRASS = block("short_grass");
    public static final Block POTTED_FERN = block("potted_fern");
    public static final Block LARGE_FERN = block("large_fern");
    public static final Block TALL_GRASS = block("tall_grass");
    public static final Block SUGAR_CANE = block("sugar_cane");
    public static final Block OAK_LEAVES = block("oak_leaves");
    public static final Block SPRUCE_LEAVES = block("spruce_leaves");
    public static final Block BIRCH_LEAVES = block("birch_leaves");
    public static final Block JUNGLE_LEAVES = block("jungle_leaves");
    public static final Block ACACIA_LEAVES = block("acacia_leaves");
    public static final Block DARK_OAK_LEAVES = block("dark_oak_leaves");
    public static final Block MANGROVE_LEAVES = block("mangrove_leaves");
    public static final Block VINE = block("vine");
    public static final Block WATER = block("water");
    public static final Block BUBBLE_COLUMN = block("bubble_column");
    public static final Block WATER_CAULDRON = block("water_cauldron");

    private Blocks() {
    }

    private static Block block(String name) {
        return new Block(Identifier.parse(name));
    }
}
