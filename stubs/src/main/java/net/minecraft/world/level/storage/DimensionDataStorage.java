// Stand-in for Minecraft's data storage: each SavedData is read through its codec from data/<namespace>/<path>.json and written back when dirty.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Unlike the game, which keeps saved data as NBT .dat files, this stub reads and writes JSON text
 * through each type's codec.
 */
public class DimensionDataStorage {
    private final Path folder;
    private final Map<SavedDataType<?>, SavedData> loaded = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) this.loaded.computeIfAbsent(type, key -> this.read(type));
    }

    /**
     * As in the game, a file that fails to load is reported and replaced by new data.
     */
    private <T extends SavedData> T read(SavedDataType<T> type) {
        Path file = this.file(type);
        try {
            if (Files.exists(file)) {
                return type.codec().decode().apply(new CompoundTag(JsonParser.parseString(Files.readString(file)).getAsJsonObject()));
            }
        } catch (IOException | RuntimeException exception) {
            System.out.println("[server] could not load " + file + ": " + exception);
        }
        return type.constructor().get();
    }

    public void save() {
        this.loaded.forEach((type, data) -> {
            if (data.isDirty()) {
                this.write(type, data);
                data.setDirty(false);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends SavedData> void write(SavedDataType<T> type, SavedData data) {
        try {
            Files.createDirectories(this.file(type).getParent());
            Files.writeString(this.file(type), ((Tag) type.codec().encode().apply((T) data)).json().toString());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private Path file(SavedDataType<?> type) {
        return this.folder.resolve(type.id().getNamespace()).resolve(type.id().getPath() + ".json");
    }
}
