package com.tormevik.colorbiome;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * The palette brush. A right click on a block sets corner 2, and a right click in the air opens
 * the palette screen. Corner 1 is set by PaletteBrushEvents, because a left click never reaches
 * the item.
 */
public class PaletteBrushItem extends Item {
    public PaletteBrushItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Selections are kept on the server, which also sends the result to the player.
        if (!context.getLevel().isClientSide()) {
            PaletteBrushSelection.setSecondCorner(context.getPlayer(), context.getClickedPos());
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The screen is a client class, so it is opened through ColorBiomeClient and only when
        // this runs on the client.
        if (level.isClientSide()) {
            ColorBiomeClient.openPaletteScreen();
        }
        return InteractionResult.SUCCESS;
    }
}
