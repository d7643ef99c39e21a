/*
 * Tracks a two-corner box selection for each player in a static map keyed by UUID. setFirstCorner
 * starts a fresh selection and replaces any earlier one. setSecondCorner completes it only when a
 * first corner exists in the player's current dimension, then reports the horizontal size in chat.
 * getCompletedSelection turns a completed pair into ordered min/max bounds. No method here removes
 * entries from the map.
 */
package com.tormevik.colorbiome;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class PaletteBrushSelection {
    private static final Map<UUID, Selection> SELECTIONS = new HashMap<>();

    private PaletteBrushSelection() {
    }

    public static void setFirstCorner(Player player, BlockPos position) {
        // A null second corner marks the selection as incomplete. The position is stored via
        // immutable() so later changes to the passed object do not move the corner.
        SELECTIONS.put(player.getUUID(), new Selection(player.level().dimension(), position.immutable(), null));
        player.sendSystemMessage(Component.literal("ColorBiome: corner 1 set: x=" + position.getX() + " z=" + position.getZ()));
    }

    public static void setSecondCorner(Player player, BlockPos position) {
        Selection selection = SELECTIONS.get(player.getUUID());
        if (selection == null) {
            player.sendSystemMessage(Component.literal("ColorBiome: set corner 1 with left click first."));
            return;
        }
        if (!selection.dimension().equals(player.level().dimension())) {
            player.sendSystemMessage(Component.literal("ColorBiome: corner 1 is in another dimension. Set it again with left click."));
            return;
        }

        // Sizes count blocks inclusively: corners at x 10 and x 14 give a width of 5. Y is left
        // out of the message.
        int width = Math.abs(position.getX() - selection.firstCorner().getX()) + 1;
        int depth = Math.abs(position.getZ() - selection.firstCorner().getZ()) + 1;
        // Records cannot be changed, so a new one is built that keeps the first corner and
        // dimension and adds the second corner.
        SELECTIONS.put(player.getUUID(), new Selection(selection.dimension(), selection.firstCorner(), position.immutable()));
        player.sendSystemMessage(Component.literal("ColorBiome: corner 2 set: x=" + position.getX() + " z=" + position.getZ()));
        player.sendSystemMessage(Component.literal("ColorBiome: selected surface area: " + width + " x " + depth + " blocks."));
    }

    public static Optional<SurfaceSelection> getCompletedSelection(Player player) {
        Selection selection = SELECTIONS.get(player.getUUID());
        // Both a missing selection and one with only the first corner give an empty result.
        if (selection == null || selection.secondCorner() == null) {
            return Optional.empty();
        }
        // Each axis is ordered so min <= max whatever order the corners were clicked in. This
        // includes Y, even though the chat message reports only the surface area.
        return Optional.of(new SurfaceSelection(
                selection.dimension(),
                Math.min(selection.firstCorner().getX(), selection.secondCorner().getX()),
                Math.max(selection.firstCorner().getX(), selection.secondCorner().getX()),
                Math.min(selection.firstCorner().getY(), selection.secondCorner().getY()),
                Math.max(selection.firstCorner().getY(), selection.secondCorner().getY()),
                Math.min(selection.firstCorner().getZ(), selection.secondCorner().getZ()),
                Math.max(selection.firstCorner().getZ(), selection.secondCorner().getZ())
        ));
    }

    private record Selection(ResourceKey<Level> dimension, BlockPos firstCorner, BlockPos secondCorner) {
    }

    /**
     * All six bounds are inclusive block coordinates.
     */
    public record SurfaceSelection(ResourceKey<Level> dimension, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
    }
}
