/*
 * Owns locais.yml in the plugin's data folder, keeping one in-memory YAML config that
 * JailSetCommand writes and JailCommand reads through getConfig. The config is loaded when the
 * object is built; a missing file is created and seeded with empty Entrada and Saida sections, and
 * saveConfig writes the in-memory state back.
 */
package me.obdetor.Files;

import java.io.File;
import java.io.IOException;

import me.obdetor.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Locais {
    private File file = new File(Main.getInstance().getDataFolder(), "locais.yml");
    /**
     * Field initializers run before the constructor body, so this load happens before any missing
     * file is created.
     */
    private FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(file);

    public Locais() {
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
                Bukkit.getConsoleSender().sendMessage("§aO arquivo file não existia, criando-o.");
                loadConfig();
            } catch (Exception e) {
                Bukkit.getConsoleSender().sendMessage("§cOcorreu um erro ao criar o arquivo locais.yml");
            }
        }
    }

    public FileConfiguration getConfig() {
        return fileConfiguration;
    }

    public void saveConfig() {
        try {
            fileConfiguration.save(file);
        } catch (IOException e) {
            Bukkit.getConsoleSender().sendMessage("§cOcorreu um erro ao salvar o arquivo locais.yml");
        }
    }

    public void loadConfig() {
        fileConfiguration.createSection("Entrada");
        fileConfiguration.createSection("Saida");

        saveConfig();
    }
}
