// Stand-in for Minecraft's ListTag: tags in order, where a non-compound entry reads as an empty compound.
package net.minecraft.nbt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public record ListTag(JsonArray json) implements Tag {
    public ListTag() {
        this(new JsonArray());
    }

    public void add(Tag tag) {
        this.json.add(tag.json());
    }

    public int size() {
        return this.json.size();
    }

    public CompoundTag getCompoundOrEmpty(int index) {
        JsonElement value = this.json.get(index);
        return value.isJsonObject() ? new CompoundTag(value.getAsJsonObject()) : new CompoundTag();
    }
}
