// Stand-in for Minecraft's CompoundTag: typed values by key, where a missing or mistyped key gives the default.
package net.minecraft.nbt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public record CompoundTag(JsonObject json) implements Tag {
    /**
     * Decoding here just casts the given tag, so a tag that is not a compound throws
     * ClassCastException, unlike Minecraft's codec, which gives an error result.
     */
    public static final Codec<CompoundTag> CODEC = new Codec<>(tag -> (CompoundTag) tag, tag -> tag);

    public CompoundTag() {
        this(new JsonObject());
    }

    public void putString(String key, String value) {
        this.json.addProperty(key, value);
    }

    public void putInt(String key, int value) {
        this.json.addProperty(key, value);
    }

    public void put(String key, Tag tag) {
        this.json.add(key, tag.json());
    }

    public String getStringOr(String key, String defaultValue) {
        JsonElement value = this.json.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() ? value.getAsString() : defaultValue;
    }

    public int getIntOr(String key, int defaultValue) {
        JsonElement value = this.json.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber() ? value.getAsInt() : defaultValue;
    }

    public ListTag getListOrEmpty(String key) {
        JsonElement value = this.json.get(key);
        return value != null && value.isJsonArray() ? new ListTag(value.getAsJsonArray()) : new ListTag();
    }
}
