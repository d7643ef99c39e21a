/*
 * An axis-aligned box in one dimension, with inclusive bounds, paired with the vegetation and
 * water palettes to use inside it, plus a fixed binary layout for network buffers.
 */
package com.tormevik.colorbiome;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;

public record PaletteBrushZone(
        Identifier dimension,
        int minX,
        int maxX,
        int minY,
        int maxY,
        int minZ,
        int maxZ,
        BiomePalette vegetation,
        BiomePalette water
) {
    public boolean contains(Identifier currentDimension, int x, int y, int z) {
        // Every bound is inclusive, so minX = maxX = 5 matches only x = 5. The dimension must
        // match exactly.
        return dimension.equals(currentDimension)
                && x >= minX && x <= maxX
                && y >= minY && y <= maxY
                && z >= minZ && z <= maxZ;
    }

    /**
     * The field order must match read: the dimension id as a string, min/max pairs for X, Y and Z,
     * then vegetation, then water.
     */
    public static void write(RegistryFriendlyByteBuf buffer, PaletteBrushZone zone) {
        buffer.writeUtf(zone.dimension().toString());
        buffer.writeInt(zone.minX());
        buffer.writeInt(zone.maxX());
        buffer.writeInt(zone.minY());
        buffer.writeInt(zone.maxY());
        buffer.writeInt(zone.minZ());
        buffer.writeInt(zone.maxZ());
        BiomePalette.write(buffer, zone.vegetation());
        BiomePalette.write(buffer, zone.water());
    }

    public static PaletteBrushZone read(RegistryFriendlyByteBuf buffer) {
        // Java evaluates constructor arguments left to right, so the reads follow the same order
        // that write uses.
        return new PaletteBrushZone(
                Identifier.parse(buffer.readUtf()),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readInt(),
                BiomePalette.read(buffer),
                BiomePalette.read(buffer)
        );
    }
}
