// Stand-in for Minecraft's Screen: its widgets, which get the mouse, the keys and the drawing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_BACKSPACE = 259;
    protected final Component title;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.font = Minecraft.getInstance().font;
        this.children.clear();
        this.init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        this.children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return this.children;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.children.forEach(widget -> widget.extractRenderState(graphics, mouseX, mouseY, partialTick));
    }

    public boolean isPauseScreen() {
        return true;
    }

    /**
     * The visible, active widget under the cursor takes the focus and the click.
     */
    public boolean mouseClicked(double mouseX, double mouseY) {
        // The first match in the order widgets were added wins, while Minecraft's hands the click
        // to each child's own mouseClicked.
        for (AbstractWidget widget : this.children) {
            if (widget.active && widget.isMouseOver(mouseX, mouseY)) {
                this.children.forEach(other -> other.setFocused(other == widget));
                widget.onClick();
                return true;
            }
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public void charTyped(char character) {
        this.children.stream().filter(AbstractWidget::isFocused).filter(EditBox.class::isInstance)
                .forEach(box -> ((EditBox) box).insertText(String.valueOf(character)));
    }

    public void keyPressed(int key) {
        // Escape always closes here; Minecraft's asks shouldCloseOnEsc first and also moves focus
        // on Tab and the arrow keys.
        if (key == KEY_ESCAPE) {
            this.onClose();
        } else if (key == KEY_BACKSPACE) {
            this.children.stream().filter(AbstractWidget::isFocused).filter(EditBox.class::isInstance)
                    .forEach(box -> ((EditBox) box).deleteChars(1));
        }
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }
}
