/*
 * Hooks into the start of the vanilla biome colour lookups for grass, foliage, dry foliage and
 * water. For each position it asks PaletteBrushRenderState for a palette. If one is found, the
 * lookup is cancelled and the colour comes from that palette's biome; otherwise the vanilla
 * blending runs unchanged. Grass, foliage and dry foliage all use the vegetation palette through
 * vegetationPaletteAt, while water uses its own water palette.
 */
package com.tormevik.colorbiome.mixin;

import com.tormevik.colorbiome.BiomePalette;
import com.tormevik.colorbiome.PaletteBrushRenderState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BiomeColors.class)
public class BiomeColorsMixin {

    // The position decides whether the block lies in a painted zone; if it does,
    // the zone's palette supplies the colour for that colour type.

    @Inject(method = "getAverageGrassColor", at = @At("HEAD"), cancellable = true)
    private static void colorbiome$overrideGrassColor(BlockAndTintGetter level, BlockPos pos, CallbackInfoReturnable<Integer> cir) {
        // A null palette leaves cir untouched, so the original method runs and blends as usual.
        BiomePalette palette = vegetationPaletteAt(pos);
        if (palette != null) {
            ClientLevel clientLevel = Minecraft.getInstance().level;
            // Grass colour is read at the block's x and z because a biome can vary it by position.
            // The level parameter is not used; the client level is used instead.
            cir.setReturnValue(palette.biome(clientLevel).getGrassColor(pos.getX(), pos.getZ()));
        }
    }

    @Inject(method = "getAverageFoliageColor", at = @At("HEAD"), cancellable = true)
    private static void colorbiome$overrideFoliageColor(BlockAndTintGetter level, BlockPos pos, CallbackInfoReturnable<Integer> cir) {
        BiomePalette palette = vegetationPaletteAt(pos);
        if (palette != null) {
            ClientLevel clientLevel = Minecraft.getInstance().level;
            // Foliage colour comes from the biome alone, with no position.
            cir.setReturnValue(palette.biome(clientLevel).getFoliageColor());
        }
    }

    @Inject(method = "getAverageDryFoliageColor", at = @At("HEAD"), cancellable = true)
    private static void colorbiome$overrideDryFoliageColor(BlockAndTintGetter level, BlockPos pos, CallbackInfoReturnable<Integer> cir) {
        BiomePalette palette = vegetationPaletteAt(pos);
        if (palette != null) {
            ClientLevel clientLevel = Minecraft.getInstance().level;
            cir.setReturnValue(palette.biome(clientLevel).getDryFoliageColor());
        }
    }

    @Inject(method = "getAverageWaterColor", at = @At("HEAD"), cancellable = true)
    private static void colorbiome$overrideWaterColor(BlockAndTintGetter level, BlockPos pos, CallbackInfoReturnable<Integer> cir) {
        ClientLevel clientLevel = Minecraft.getInstance().level;
        // With no client level loaded, vanilla handles the colour.
        if (clientLevel == null) return;
        BiomePalette palette = PaletteBrushRenderState.waterAt(clientLevel, pos);
        if (palette == null) return;

        // Setting a return value in a cancellable HEAD inject skips the vanilla method body
        // entirely.
        cir.setReturnValue(palette.biome(clientLevel).getWaterColor());
    }

    private static BiomePalette vegetationPaletteAt(BlockPos pos) {
        ClientLevel clientLevel = Minecraft.getInstance().level;
        // Shared by the three vegetation hooks; returns null rather than failing when there is no
        // client level.
        return clientLevel == null ? null : PaletteBrushRenderState.vegetationAt(clientLevel, pos);
    }
}
