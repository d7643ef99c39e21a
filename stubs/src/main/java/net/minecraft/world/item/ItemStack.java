// Stand-in for Minecraft's ItemStack: one item; the empty stack holds a plain item that is registered nowhere.
package net.minecraft.world.item;

public record ItemStack(Item item) {
    public static final ItemStack EMPTY = new ItemStack(new Item(new Item.Properties()));

    public boolean is(Item other) {
        return this.item == other;
    }
}
