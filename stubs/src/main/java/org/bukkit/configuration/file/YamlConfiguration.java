// Stand-in for the Bukkit server API (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return load(file.exists() ? file.toURI().toURL() : null);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static YamlConfiguration load(URL url) {
        YamlConfiguration config = new YamlConfiguration();
        if (url != null) {
            try (InputStream in = url.openStream()) {
                Map<String, Object> root = new Yaml().load(in);
                if (root != null) {
                    config.root = root;
                }
            } catch (IOException e) {
                // A read error throws here, while Bukkit's loadConfiguration logs it and returns
                // the configuration instead.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
