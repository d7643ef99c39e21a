// Stand-in for Minecraft's client: its level, renderer, font, open screen, chat and the block tints mods registered.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;

public class Minecraft {
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final List<String> chat = new ArrayList<>();
    public final Map<Block, List<BlockTintSource>> blockTintSources = new HashMap<>();
    public ClientLevel level;
    public Player player;
    public Screen screen;
    public MinecraftServer singleplayerServer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Screens open at a fixed 854 x 480 here; the game uses the scaled window and first calls
     * removed on the old screen.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(WIDTH, HEIGHT);
        }
    }
}
