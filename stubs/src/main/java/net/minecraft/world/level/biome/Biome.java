// Stand-in for Minecraft's Biome: its grass, foliage, dry foliage and water colours (ARGB).
package net.minecraft.world.level.biome;

public record Biome(int grassColor, int foliageColor, int dryFoliageColor, int waterColor) {
    public int getGrassColor(double x, double z) {
        return this.grassColor;
    }

    public int getFoliageColor() {
        return this.foliageColor;
    }

    public int getDryFoliageColor() {
        return this.dryFoliageColor;
    }

    public int getWaterColor() {
        return this.waterColor;
    }
}
