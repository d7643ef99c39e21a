/*
 * Turns a player's completed corner selection into a stored colour zone on the server, and pushes
 * zones to clients. apply widens the selection vertically, adds the zone to the server's saved
 * data, then sends it to every player in the player's current dimension. syncTo sends the full
 * zone list for one dimension to a single player.
 */
package com.tormevik.colorbiome;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public final class PaletteBrushZones {
    /**
     * Cap on how far a zone may be extended above or below the selection, applied by
     * clampDistance.
     */
    private static final int MAX_VERTICAL_DISTANCE = 10000;

    private PaletteBrushZones() {
    }

    /**
     * When either corner is missing, only an error message is sent; when the player's level is not
     * a ServerLevel, it returns without any message.
     */
    public static void apply(ServerPlayer player, BiomePalette vegetation, BiomePalette water, int above, int below, boolean toWorldCeiling, boolean toWorldFloor) {
        PaletteBrushSelection.getCompletedSelection(player).ifPresentOrElse(selection -> {
            if (!(player.level() instanceof ServerLevel serverLevel)) return;
            // Out-of-range distances are clamped to 0..10000: below = -5 becomes 0, and above =
            // 20000 becomes 10000.
            int safeAbove = clampDistance(above);
            int safeBelow = clampDistance(below);

            // Use the world's vertical limits when requested, otherwise extend the selection but stay within those limits.
            int minY = toWorldFloor ? serverLevel.getMinY() : Math.max(serverLevel.getMinY(), selection.minY() - safeBelow);
            // Example: with selection maxY 70, above 40 and a world max of 319, the result is 110;
            // with above 300, min(319, 370) gives 319.
            int maxY = toWorldCeiling ? serverLevel.getMaxY() : Math.min(serverLevel.getMaxY(), selection.maxY() + safeAbove);

            PaletteBrushZone zone = new PaletteBrushZone(
                    selection.dimension().identifier(), selection.minX(), selection.maxX(), minY, maxY, selection.minZ(), selection.maxZ(), vegetation, water
            );

            // The zone is stored before it is broadcast, so a later syncTo for this dimension
            // includes it.
            PaletteBrushSavedData.get(serverLevel.getServer()).addZone(zone);

            // Only players in this dimension receive the single new zone.
            PacketDistributor.sendToPlayersInDimension(
                    serverLevel, new AddPaletteBrushZonePayload(zone)
            );
            player.sendSystemMessage(Component.literal("ColorBiome: palette applied to the selected area."));
        }, () -> player.sendSystemMessage(Component.literal("ColorBiome: select both corners before confirming the palette.")));
    }

    public static void syncTo(ServerPlayer player) {
        // Uses the dimension the player is in right now.
        syncTo(player, player.level().dimension().identifier());
    }

    public static void syncTo(ServerPlayer player, Identifier dimension) {
        if (!(player.level() instanceof ServerLevel serverLevel)) return;
        // Sends the whole list for the dimension. The client handler replaces its render state
        // with this list instead of adding to it.
        PacketDistributor.sendToPlayer(player, new SyncPaletteBrushZonesPayload(PaletteBrushSavedData.get(serverLevel.getServer()).zonesFor(dimension)));
    }

    private static int clampDistance(int distance) {
        return Math.max(0, Math.min(MAX_VERTICAL_DISTANCE, distance));
    }
}
