/*
 * Keeps the server's list of painted zones across restarts, in one file attached to the
 * overworld's data storage and shared by all dimensions. The codec maps the stored compound tag
 * through load and save, and each zone is stored as a tag holding its dimension, its bounds and
 * two palette ids. List order is preserved, so the newest zone stays last. addZone marks the data
 * dirty so the game writes it at its next save.
 */
package com.tormevik.colorbiome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class PaletteBrushSavedData extends SavedData {
    private static final String FILE_ID = "colorbiome_palette_zones";
    private static final String ZONES_TAG = "zones";
    private static final SavedDataType<PaletteBrushSavedData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath(ColorBiome.MODID, FILE_ID),
            PaletteBrushSavedData::new,
            CompoundTag.CODEC.xmap(PaletteBrushSavedData::load, PaletteBrushSavedData::save)
    );

    private final List<PaletteBrushZone> zones = new ArrayList<>();

    public static PaletteBrushSavedData get(MinecraftServer server) {
        // When no file exists yet, computeIfAbsent builds an empty instance through the
        // no-argument constructor.
        return server.overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    private static PaletteBrushSavedData load(CompoundTag tag) {
        PaletteBrushSavedData data = new PaletteBrushSavedData();
        ListTag zones = tag.getListOrEmpty(ZONES_TAG);
        for (int i = 0; i < zones.size(); i++) {
            data.zones.add(loadZone(zones.getCompoundOrEmpty(i)));
        }
        return data;
    }

    private CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        ListTag zones = new ListTag();
        for (PaletteBrushZone zone : this.zones) {
            zones.add(saveZone(zone));
        }
        tag.put(ZONES_TAG, zones);
        return tag;
    }

    public void addZone(PaletteBrushZone zone) {
        this.zones.add(zone);
        this.setDirty();
    }

    public List<PaletteBrushZone> zonesFor(Identifier dimension) {
        // Returns a new unmodifiable list, in insertion order, of the zones whose dimension equals
        // the given id; an unknown dimension yields an empty list.
        return this.zones.stream().filter(zone -> zone.dimension().equals(dimension)).toList();
    }

    private static CompoundTag saveZone(PaletteBrushZone zone) {
        CompoundTag tag = new CompoundTag();
        tag.putString("dimension", zone.dimension().toString());
        tag.putInt("min_x", zone.minX());
        tag.putInt("max_x", zone.maxX());
        tag.putInt("min_y", zone.minY());
        tag.putInt("max_y", zone.maxY());
        tag.putInt("min_z", zone.minZ());
        tag.putInt("max_z", zone.maxZ());
        tag.putString("vegetation", zone.vegetation().serializedName());
        tag.putString("water", zone.water().serializedName());
        return tag;
    }

    private static PaletteBrushZone loadZone(CompoundTag tag) {
        // Missing keys fall back to the overworld, zero coordinates and plains, so a damaged entry
        // still loads; the dimension goes through parse rather than tryParse, so a malformed
        // dimension string gets no such default.
        return new PaletteBrushZone(
                Identifier.parse(tag.getStringOr("dimension", "minecraft:overworld")),
                tag.getIntOr("min_x", 0),
                tag.getIntOr("max_x", 0),
                tag.getIntOr("min_y", 0),
                tag.getIntOr("max_y", 0),
                tag.getIntOr("min_z", 0),
                tag.getIntOr("max_z", 0),
                BiomePalette.fromStoredId(tag.getStringOr("vegetation", "minecraft:plains")),
                BiomePalette.fromStoredId(tag.getStringOr("water", "minecraft:plains"))
        );
    }
}
