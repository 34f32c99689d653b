// Stand-in for Fabric loader: reads every fabric.mod.json on the class path and calls its
// "main" entrypoints and, for a client, its "client" entrypoints, each set at most once per JVM.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Launcher {
    private static boolean mainDone;
    private static boolean clientDone;

    private Launcher() {
    }

    public static synchronized void launch(boolean client) {
        if (!mainDone) {
            mainDone = true;
            run("main", ModInitializer.class, ModInitializer::onInitialize);
        }
        if (client && !clientDone) {
            clientDone = true;
            run("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        }
    }

    private static <T> void run(String key, Class<T> type, Consumer<T> call) {
        for (JsonObject mod : mods()) {
            for (String name : strings(mod.getAsJsonObject("entrypoints"), key)) {
                try {
                    // The name is loaded as a class with a no-argument constructor; Fabric Loader
                    // also accepts Class::member references, which fail here.
                    call.accept(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
    }

    /** The string values of the array {@code key} in {@code json}, or none. */
    static List<String> strings(JsonObject json, String key) {
        List<String> out = new ArrayList<>();
        JsonArray array = json == null ? null : json.getAsJsonArray(key);
        if (array != null) {
            for (JsonElement e : array) {
                // Entries must be plain strings: Fabric Loader also takes objects with an adapter
                // and a value, which make getAsString throw here.
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** Every fabric.mod.json on the class path, parsed. */
    static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (Reader in = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(in).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }
}
