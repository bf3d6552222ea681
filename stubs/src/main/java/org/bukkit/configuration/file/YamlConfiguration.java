/*
 * Stand-in for the Bukkit server's API: the top-level keys of a YAML file, read and written with
 * SnakeYAML.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration implements Configuration {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * A missing or unreadable file gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(final File file) {
        final YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            final Object loaded = new Yaml().load(reader);
            if (loaded instanceof Map) {
                for (final Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet()) {
                    // Nested maps stay plain values under their top-level key, so a dotted path is
                    // never resolved here, unlike Bukkit, which makes sections.
                    config.values.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        } catch (final IOException | YAMLException ex) {
            System.out.println("Cannot load " + file + ": " + ex.getMessage());
        }
        return config;
    }

    public boolean contains(final String path) {
        return this.values.containsKey(path);
    }

    public Object get(final String path) {
        return this.values.get(path);
    }

    public String getString(final String path) {
        final Object value = this.values.get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public boolean getBoolean(final String path) {
        return Boolean.TRUE.equals(this.values.get(path));
    }

    /**
     * Only top-level keys are kept, so deep lists the same keys.
     */
    public Set<String> getKeys(final boolean deep) {
        return new LinkedHashSet<>(this.values.keySet());
    }

    /**
     * A null value removes the key.
     */
    public void set(final String path, final Object value) {
        if (value == null) {
            this.values.remove(path);
        } else {
            this.values.put(path, value);
        }
    }

    public void save(final String file) throws IOException {
        final DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // No parent folders are made, so a missing folder fails here, unlike Bukkit, which creates
        // them first.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(this.values, writer);
        }
    }
}
