// Stand-in for Minecraft's integrated server: the overworld and the nether, their players, and saving on stop.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public final List<ServerPlayer> players = new ArrayList<>();
    private final Map<ResourceKey<Level>, ServerLevel> levels;

    public MinecraftServer(Path world) {
        // Only these two levels exist, so getLevel gives null for the end, which Minecraft's has
        // by default.
        this.levels = Map.of(
                Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, world.resolve("data")),
                Level.NETHER, new ServerLevel(this, Level.NETHER, world.resolve("DIM-1/data")));
    }

    public ServerLevel overworld() {
        return this.levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return this.levels.get(dimension);
    }

    public void stop() {
        this.levels.values().forEach(level -> level.getDataStorage().save());
    }
}
