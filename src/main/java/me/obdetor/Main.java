/*
 * Plugin entry point that wires up the jail commands and listener and exposes the plugin and
 * Locais instances through static getters.
 */
package me.obdetor;

import me.obdetor.Commands.JailCommand;
import me.obdetor.Commands.JailSetCommand;
import me.obdetor.Files.Locais;
import me.obdetor.Listener.EmSSListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    private static Main instance;
    private static Locais locais;

    @Override
    public void onEnable() {
        // Order matters: Locais needs getInstance for its data folder, and JailSetCommand reads
        // both getters when registerCommands builds it.
        instance = this;
        locais = new Locais();

        loadConfiguration();

        registerCommands();
        registerEvents();

        Bukkit.getConsoleSender().sendMessage("§4§lcqScreenShare - §eInicializado com sucesso.");
    }

    public void registerCommands(){
        getCommand("jail").setExecutor(new JailCommand());
        getCommand("jailset").setExecutor(new JailSetCommand());
    }

    public void registerEvents(){
        Bukkit.getPluginManager().registerEvents(new EmSSListener(), this);
    }

    public void loadConfiguration(){
        // saveDefaultConfig writes the bundled config.yml only when none exists, leaving an edited
        // file untouched.
        getConfig().options().copyDefaults(false);
        saveDefaultConfig();
    }

    public static Main getInstance() {
        return instance;
    }

    public static Locais getLocais(){
        return locais;
    }
}
