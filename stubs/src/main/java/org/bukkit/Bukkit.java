// Stand-in for the Bukkit server API (see README).
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static Player getPlayerExact(String name) {
        return server.players.get(name.toLowerCase());
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }
}
