// Stand-in for NeoForge's mod loader: reads neoforge.mods.toml, builds each @Mod class meant for the client with its mod's own bus, posts the registration events and applies the mixin configs it names.
package net.neoforged.fml;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class ModLoader {
    private static final Pattern KEY_VALUE = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");
    private static final ClassLoader CLASSES = ModLoader.class.getClassLoader();
    private static final Map<String, List<Method>> HEAD_INJECTIONS = new HashMap<>();
    private static boolean loaded;

    private ModLoader() {
    }

    /**
     * The game loads its mods once, so a second call does nothing.
     */
    public static void loadMods() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        Path modsToml = Path.of(CLASSES.getResource("META-INF/neoforge.mods.toml").toURI());
        Map<String, IEventBus> buses = new LinkedHashMap<>();
        String section = "";
        // Only lines of the form key = "value" are matched, unlike a TOML parser, which also reads
        // other quoting and layouts.
        for (String line : Files.readAllLines(modsToml)) {
            section = line.startsWith("[") ? line.trim() : section;
            Matcher entry = KEY_VALUE.matcher(line.trim());
            if (entry.matches() && section.equals("[[mods]]") && entry.group(1).equals("modId")) {
                buses.put(entry.group(2), BusBuilder.builder().build());
                Component.loadLanguage(entry.group(2));
            } else if (entry.matches() && section.equals("[[mixins]]") && entry.group(1).equals("config")) {
                applyMixins(entry.group(2));
            }
        }
        // The @Mod classes are looked for in the classpath root that holds this mods.toml.
        Path root = modsToml.getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                Mod mod = Class.forName(name, false, CLASSES).getAnnotation(Mod.class);
                // Only @Mod classes meant for the client are built, as if the game were a client.
                // Each is built only through a constructor that takes just its mod's bus, unlike
                // NeoForge, which accepts other constructor arguments.
                if (mod != null && buses.containsKey(mod.value()) && (mod.dist().length == 0 || Arrays.asList(mod.dist()).contains(Dist.CLIENT))) {
                    Class.forName(name, true, CLASSES).getConstructor(IEventBus.class).newInstance(buses.get(mod.value()));
                }
            }
        }
        // Each bus gets RegisterEvent once, after all mods are built, unlike NeoForge, which fires
        // it once per registry.
        for (IEventBus bus : buses.values()) {
            bus.post(new RegisterEvent());
            bus.post(new RegisterPayloadHandlersEvent());
            bus.post(new RegisterColorHandlersEvent.BlockTintSources(Minecraft.getInstance().blockTintSources));
        }
    }

    @SuppressWarnings("unchecked")
    private static void applyMixins(String config) throws Exception {
        JsonObject json;
        try (Reader reader = new InputStreamReader(CLASSES.getResourceAsStream(config), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (String side : List.of("mixins", "client")) {
            for (JsonElement mixinName : json.has(side) ? json.getAsJsonArray(side) : List.<JsonElement>of()) {
                String name = json.get("package").getAsString() + "." + mixinName.getAsString();
                ClassNode mixin = new ClassNode();
                try (InputStream bytes = CLASSES.getResourceAsStream(name.replace('.', '/') + ".class")) {
                    new ClassReader(bytes).accept(mixin, ClassReader.SKIP_CODE);
                }
                // @Mixin is kept in the class file but not at run time, so its targets are read from
                // the bytes, as Mixin itself does.
                AnnotationNode annotation = mixin.invisibleAnnotations.stream()
                        .filter(node -> node.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().orElseThrow();
                List<Type> targets = (List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1);
                for (Method method : Class.forName(name, true, CLASSES).getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    // Only HEAD injections are kept, matched to targets by method name alone. No
                    // target class is changed, so a handler runs only where code calls atHead.
                    if (inject != null && inject.at()[0].value().equals("HEAD")) {
                        method.setAccessible(true);
                        for (Type target : targets) {
                            for (String targetMethod : inject.method()) {
                                HEAD_INJECTIONS.computeIfAbsent(target.getClassName() + "." + targetMethod, key -> new ArrayList<>()).add(method);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs each injector at the head of the target method; the first that sets a return value
     * answers in place of the original.
     */
    public static int atHead(Class<?> target, String method, IntSupplier original, Object... arguments) {
        for (Method injector : HEAD_INJECTIONS.getOrDefault(target.getName() + "." + method, List.of())) {
            CallbackInfoReturnable<Integer> callback = new CallbackInfoReturnable<>(method, injector.getAnnotation(Inject.class).cancellable());
            Object[] withCallback = Arrays.copyOf(arguments, arguments.length + 1);
            withCallback[arguments.length] = callback;
            try {
                // No instance is passed, so only static handlers can run here.
                injector.invoke(null, withCallback);
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException(exception);
            }
            if (callback.isCancelled()) {
                return callback.getReturnValue();
            }
        }
        return original.getAsInt();
    }
}
