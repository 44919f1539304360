// Stand-in for the Bukkit server API (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Values under dotted paths in nested maps, saved as YAML; a missing value falls back to the defaults. */
public class FileConfiguration {
    Map<String, Object> root = new LinkedHashMap<>();
    private FileConfiguration defaults;

    public FileConfiguration options() {
        return this;
    }

    /** This stand-in never writes the defaults into the file, which is what false asks for. */
    public FileConfiguration copyDefaults(boolean value) {
        return this;
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> map = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
        }
        // A null value is stored as null here, where Bukkit removes the key.
        map.put(keys[keys.length - 1], value);
    }

    /**
     * Bukkit's createSection returns the new section; this one returns nothing.
     */
    public void createSection(String path) {
        set(path, new LinkedHashMap<String, Object>());
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.write(file.toPath(), new Yaml(options).dump(root).getBytes(StandardCharsets.UTF_8));
    }
}
