// Stand-in for the Bukkit server API (see README).
package org.bukkit.command;

import org.bukkit.Bukkit;

/** The console (no name) or a player: what it is sent is printed, a player's lines with its name. */
public class CommandSender {
    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().out.println(name == null ? message : "[" + name + "] " + message);
    }
}
