// Stand-in for Minecraft's GuiGraphicsExtractor: fills and text drawn into an image, at a scale for reading.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final Graphics2D graphics;

    public GuiGraphicsExtractor(BufferedImage image, int scale) {
        this.graphics = image.createGraphics();
        this.graphics.scale(scale, scale);
        this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        this.graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        this.graphics.setColor(new Color(color, true));
        this.graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * Each character gets its own six-pixel cell, so what is drawn is as wide as Font measures.
     */
    public void text(Font font, String text, int x, int y, int color) {
        this.graphics.setColor(new Color(color, true));
        for (int i = 0; i < text.length(); i++) {
            this.graphics.drawString(text.substring(i, i + 1), x + i * Font.CHARACTER_WIDTH, y + 7);
        }
    }

    public void text(Font font, Component text, int x, int y, int color) {
        this.text(font, text.getString(), x, y, color);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        this.text(font, text, x - font.width(text.getString()) / 2, y, color);
    }
}
