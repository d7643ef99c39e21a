// Stand-in for Minecraft's GrassColor: the colour grass takes where no biome is known.
package net.minecraft.world.level;

public final class GrassColor {
    private GrassColor() {
    }

    public static int getDefaultColor() {
        return 0xFF91BD59;
    }
}
