// Stand-in for Minecraft's UseOnContext: who used an item on which block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Player player;
    private final BlockPos clickedPos;

    public UseOnContext(Player player, BlockPos clickedPos) {
        this.player = player;
        this.clickedPos = clickedPos;
    }

    /**
     * The player's level is read on each call, while Minecraft's fixes it on construction.
     */
    public Level getLevel() {
        return this.player.level();
    }

    public Player getPlayer() {
        return this.player;
    }

    public BlockPos getClickedPos() {
        return this.clickedPos;
    }
}
