/*
 * Enforces the jail state kept in JailCommand.emss: it cancels slash commands from listed players
 * and tells staff when a listed player quits.
 */
package me.obdetor.Listener;

import me.obdetor.Commands.JailCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EmSSListener implements Listener {

    @EventHandler
    public void aoCommand(PlayerCommandPreprocessEvent e){
        Player p = e.getPlayer();

        if (JailCommand.emss.contains(p.getUniqueId())){
                // Cancelling the preprocess event stops the command before any plugin or the
                // server runs it.
                if (e.getMessage().startsWith("/")) {
                    p.sendMessage(ChatColor.RED + "Comandos bloqueados. Aguarde até ser liberado da jail.");
                    e.setCancelled(true);
                }
        }
    }

    @EventHandler
    public void aoSair(PlayerQuitEvent e){
        Player p = e.getPlayer();

        // Quitting leaves the UUID in emss, so a jailed player who rejoins is still blocked; staff
        // with either jail.use or jail.admin get the notice.
        if (JailCommand.emss.contains(p.getUniqueId())){
            for (Player staff: Bukkit.getOnlinePlayers()) {
                if (staff.hasPermission("jail.use") || staff.hasPermission("jail.admin")){
                    staff.sendMessage(ChatColor.RED + "O player " + p.getName() + " saiu do servidor enquanto estava em uma jail.");
                }
            }
        }
    }
}
