// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/** en_us translations from assets/NAMESPACE/lang/en_us.json on the classpath; a missing key reads as itself. */
public final class Language {
    private static Language instance = new Language(Map.of());
    private final Map<String, String> entries;

    private Language(Map<String, String> entries) {
        this.entries = entries;
    }

    public static Language m_128107_() {
        return instance;
    }

    /** Loads every en_us.json of the given namespaces; the host calls this once the mods are known. */
    public static void load(Collection<String> namespaces) {
        Map<String, String> entries = new HashMap<>();
        for (String namespace : namespaces) {
            try {
                Enumeration<URL> files = Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        new Gson().fromJson(reader, JsonObject.class).entrySet()
                                .forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            } catch (IOException error) {
                throw new UncheckedIOException(error);
            }
        }
        instance = new Language(entries);
    }

    public String m_6834_(String key) {
        return this.entries.getOrDefault(key, key);
    }
}
