// Stand-in for the Bukkit server API (see README).
package org.bukkit.event;

public interface Listener {
}
