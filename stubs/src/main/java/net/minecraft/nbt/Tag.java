// Stand-in for Minecraft's NBT tag: the stand-in keeps tags as JSON, which the data storage writes as it is.
package net.minecraft.nbt;

import com.google.gson.JsonElement;

public interface Tag {
    JsonElement json();
}
