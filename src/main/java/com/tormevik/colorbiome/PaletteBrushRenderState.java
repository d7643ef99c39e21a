package com.tormevik.colorbiome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Client copy of the zones. Every mutation sets the refresh flag, which the client tick reads
 * once. Not synchronized.
 */
public final class PaletteBrushRenderState {
    private static final List<PaletteBrushZone> ZONES = new ArrayList<>();
    private static boolean renderRefreshNeeded;

    private PaletteBrushRenderState() {
    }

    public static void addZone(PaletteBrushZone zone) {
        ZONES.add(zone);
        renderRefreshNeeded = true;
    }

    public static void replaceZones(List<PaletteBrushZone> zones) {
        ZONES.clear();
        ZONES.addAll(zones);
        renderRefreshNeeded = true;
    }

    public static void clear() {
        // An already empty list skips the refresh, so login and logout with no zones don't rebuild
        // every chunk.
        if (!ZONES.isEmpty()) {
            ZONES.clear();
            renderRefreshNeeded = true;
        }
    }

    // Searched newest first, so the latest zone wins where zones overlap.
    public static BiomePalette vegetationAt(Level level, BlockPos position) {
        for (int index = ZONES.size() - 1; index >= 0; index--) {
            PaletteBrushZone zone = ZONES.get(index);
            if (zone.contains(level.dimension().identifier(), position.getX(), position.getY(), position.getZ())) {
                return zone.vegetation();
            }
        }
        return null;
    }

    /**
     * Same newest-first order as vegetationAt, so vegetation and water always come from the same
     * zone.
     */
    public static BiomePalette waterAt(Level level, BlockPos position) {
        for (int index = ZONES.size() - 1; index >= 0; index--) {
            PaletteBrushZone zone = ZONES.get(index);
            if (zone.contains(level.dimension().identifier(), position.getX(), position.getY(), position.getZ())) {
                return zone.water();
            }
        }
        return null;
    }

    /**
     * Reading and resetting in one call means a batch of changes triggers a single rebuild.
     */
    public static boolean consumeRenderRefreshNeeded() {
        boolean needed = renderRefreshNeeded;
        renderRefreshNeeded = false;
        return needed;
    }
}
