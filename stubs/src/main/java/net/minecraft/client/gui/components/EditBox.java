// Stand-in for Minecraft's EditBox: a text field whose filter decides each change and whose responder hears it.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Component hint = Component.empty();
    private Predicate<String> filter = value -> true;
    private Consumer<String> responder = value -> { };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * The whole value is kept, unlike Minecraft's, which cuts text to a maximum length (32 by
     * default) and moves the cursor to the end.
     */
    public void setValue(String value) {
        if (this.filter.test(value)) {
            this.value = value;
            this.responder.accept(value);
        }
    }

    public void setFilter(Predicate<String> filter) {
        this.filter = filter;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    /**
     * Typing goes to the end of the text, and only into an active box.
     */
    public void insertText(String text) {
        if (this.active) {
            this.setValue(this.value + text);
        }
    }

    /**
     * Removes the last count characters, at most the whole text, while Minecraft's deletes
     * relative to the cursor.
     */
    public void deleteChars(int count) {
        if (this.active) {
            this.setValue(this.value.substring(0, Math.max(0, this.value.length() - count)));
        }
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(this.getX() - 1, this.getY() - 1, this.getX() + this.getWidth() + 1, this.getY() + this.getHeight() + 1, this.isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.fill(this.getX(), this.getY(), this.getX() + this.getWidth(), this.getY() + this.getHeight(), 0xFF000000);
        boolean empty = this.value.isEmpty();
        graphics.text(this.font, empty ? this.hint.getString() : this.value, this.getX() + 4, this.getY() + (this.getHeight() - 8) / 2,
                empty || !this.active ? 0xFF707070 : 0xFFE0E0E0);
    }
}
