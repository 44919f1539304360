// Stand-in for the Bukkit server API (see README).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/** An op has every permission, any other player none: Bukkit's default for undeclared nodes. */
public class Player extends CommandSender {
    private boolean op;
    private Location location;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    /** Made from the name, as in offline mode: the same on each join. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes());
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        sendMessage("teleport: " + location);
        return true;
    }

    public void sendTitle(String title, String subtitle) {
        sendMessage("title: " + title + " / " + subtitle);
    }
}
