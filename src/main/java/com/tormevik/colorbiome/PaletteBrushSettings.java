/*
 * Stores each player's latest palette brush settings on the server by UUID and passes them to
 * PaletteBrushZones.apply. Updates from a player holding no palette brush in either hand are
 * dropped without storing or applying.
 */
package com.tormevik.colorbiome;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class PaletteBrushSettings {
    private static final Map<UUID, Settings> SETTINGS = new HashMap<>();

    private PaletteBrushSettings() {
    }

    public static void update(ServerPlayer player, BiomePalette vegetation, BiomePalette water, int above, int below,
            boolean toWorldCeiling, boolean toWorldFloor) {
        // Either hand can hold the brush; if neither does, nothing is stored or applied.
        if (!player.getMainHandItem().is(ColorBiome.PALETTE_BRUSH.get())
                && !player.getOffhandItem().is(ColorBiome.PALETTE_BRUSH.get())) {
            return;
        }

        // Overwrites the player's earlier entry before the zones are applied.
        SETTINGS.put(player.getUUID(), new Settings(vegetation, water, above, below, toWorldCeiling, toWorldFloor));
        PaletteBrushZones.apply(player, vegetation, water, above, below, toWorldCeiling, toWorldFloor);
    }

    public record Settings(BiomePalette vegetation, BiomePalette water, int above, int below, boolean toWorldCeiling, boolean toWorldFloor) {
    }
}
