// Stand-in for Minecraft's Component: literal text, or a key looked up in the en_us language files.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public record Component(String text, boolean translatable) {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    static {
        loadLanguage("minecraft");
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public static Component empty() {
        return literal("");
    }

    /**
     * A key with no entry shows the key, as in the game.
     */
    public String getString() {
        return this.translatable ? LANGUAGE.getOrDefault(this.text, this.text) : this.text;
    }

    /**
     * Only en_us is read, one namespace per call, and a missing file is skipped; Minecraft loads
     * the chosen language over en_us for all namespaces.
     */
    public static void loadLanguage(String namespace) {
        InputStream stream = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (stream == null) {
            return;
        }
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            JsonObject entries = JsonParser.parseReader(reader).getAsJsonObject();
            entries.entrySet().forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (java.io.IOException exception) {
            throw new java.io.UncheckedIOException(exception);
        }
    }
}
