// Stand-in for the Bukkit server API (see README).
package org.bukkit;

public enum ChatColor {
    RED('c'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
