package com.tormevik.colorbiome;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Game bus handlers: corner 1 on a left click with the brush, and the stored zones of a player's
 * dimension on login and on every dimension change.
 */
public final class PaletteBrushEvents {
    private PaletteBrushEvents() {
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        if (!player.getMainHandItem().is(ColorBiome.PALETTE_BRUSH.get())) {
            return;
        }
        // Cancelling keeps the brush from breaking the block it marks.
        event.setCanceled(true);
        if (!player.level().isClientSide()) {
            PaletteBrushSelection.setFirstCorner(player, event.getPos());
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PaletteBrushZones.syncTo(player);
        }
    }

    /**
     * The client replaces its zones with those of the new dimension, so zones of the old one stop
     * tinting.
     */
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PaletteBrushZones.syncTo(player, event.getTo().identifier());
        }
    }
}
