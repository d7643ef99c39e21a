package com.tormevik.colorbiome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Client copy of the zones. Every mutation sets the refresh flag, which the client tick reads
 * once. The list is changed on the client thread and read by chunk builders on worker threads,
 * so every method that touches it is synchronized.
 */
public final class PaletteBrushRenderState {
    private static final List<PaletteBrushZone> ZONES = new ArrayList<>();
    private static boolean renderRefreshNeeded;

    private PaletteBrushRenderState() {
    }

    public static synchronized void addZone(PaletteBrushZone zone) {
        ZONES.add(zone);
        renderRefreshNeeded = true;
    }

    public static synchronized void replaceZones(List<PaletteBrushZone> zones) {
        ZONES.clear();
        ZONES.addAll(zones);
        renderRefreshNeeded = true;
    }

    public static synchronized void clear() {
        // An already empty list skips the refresh, so login and logout with no zones don't rebuild
        // every chunk.
        if (!ZONES.isEmpty()) {
            ZONES.clear();
            renderRefreshNeeded = true;
        }
    }

    // Searched newest first, so the latest zone wins where zones overlap.
    public static synchronized BiomePalette vegetationAt(Level level, BlockPos position) {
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
    public static synchronized BiomePalette waterAt(Level level, BlockPos position) {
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
