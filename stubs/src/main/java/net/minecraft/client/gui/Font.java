// Stand-in for Minecraft's font: every character is six pixels wide, as GuiGraphicsExtractor draws it.
package net.minecraft.client.gui;

public class Font {
    public static final int CHARACTER_WIDTH = 6;

    public int width(String text) {
        return text.length() * CHARACTER_WIDTH;
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / CHARACTER_WIDTH)));
    }
}
