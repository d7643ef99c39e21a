// Stand-in for Minecraft's LevelRenderer: counts and prints each rebuild of all chunks.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public int rebuilds;

    public void allChanged() {
        this.rebuilds++;
        System.out.println("[renderer] all chunks rebuilt");
    }
}
