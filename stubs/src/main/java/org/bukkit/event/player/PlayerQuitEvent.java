// Stand-in for the Bukkit server API (see README).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired while the player is still online. */
public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
