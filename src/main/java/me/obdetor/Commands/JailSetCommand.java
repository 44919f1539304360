/*
 * Handles /jailset for players with jail.admin, saving the sender's current world, coordinates,
 * yaw and pitch as the jail entry or exit in locais.yml. The fields capture the shared Locais
 * config and the colour-converted prefix and no-permission text once, when Main.registerCommands
 * builds the executor, so Main.onEnable must set the instance and Locais before that. JailCommand
 * later reads the same Entrada and Saida keys.
 */
package me.obdetor.Commands;

import me.obdetor.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class JailSetCommand implements CommandExecutor {
    /**
     * Holds the same FileConfiguration object that Locais.getConfig returns, so set calls here
     * change the data that Locais.saveConfig writes and that JailCommand reads.
     */
    FileConfiguration pegconfig = Main.getInstance().getConfig();
    FileConfiguration peglocais = Main.getLocais().getConfig();
    /**
     * Converted once at construction, so these strings keep the values config.yml had when the
     * executor was built.
     */
    String prefixo = pegconfig.getString("Geral.Prefixo").replace("&", "§");
    String semperm = pegconfig.getString("Geral.SemPermissao").replace("&","§");

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof  Player)){
            return false;
        }
        Player p = (Player) sender;

        if (command.getName().equalsIgnoreCase("jailset")){
            if (!p.hasPermission("jail.admin")){
                p.sendMessage(semperm);
            } else {
                // A single unknown word such as "foo", or two or more args, sends nothing and ends
                // at the return false below.
                if (args.length == 0){
                    p.sendMessage(ChatColor.RED + prefixo + "Comando incorreto, use: /jailset help.");
                }
                if (args.length == 1){
                    if (args[0].equalsIgnoreCase("help")){
                        p.sendMessage("");
                        p.sendMessage("  §c/jailset entrada §8- §7Seta o local que o player será teleportado caso puxado para a jail.");
                        p.sendMessage("  §c/jailset saida §8- §7Seta o local que o player será teleportado ao sair da jail.");
                        p.sendMessage("");
                        return false;
                    }
                    if (args[0].equalsIgnoreCase("entrada")){
                        // Each key is written separately into the in-memory config; nothing
                        // reaches disk until saveConfig below.
                        peglocais.set("Entrada.World", p.getLocation().getWorld().getName());
                        peglocais.set("Entrada.X", p.getLocation().getX());
                        peglocais.set("Entrada.Y", p.getLocation().getY());
                        peglocais.set("Entrada.Z", p.getLocation().getZ());
                        // Pitch and yaw are saved as floats; JailCommand gives them to the
                        // Location it teleports to.
                        peglocais.set("Entrada.Pitch", p.getLocation().getPitch());
                        peglocais.set("Entrada.Yaw", p.getLocation().getYaw());

                        // Writes the whole locais.yml, including any Saida values already stored,
                        // so setting the entry keeps the exit.
                        Main.getLocais().saveConfig();

                        p.sendMessage(ChatColor.GREEN + "Você setou o local de entrada da jail com sucesso.");
                        return true;
                    }
                    if (args[0].equalsIgnoreCase("saida")){
                        peglocais.set("Saida.World", p.getLocation().getWorld().getName());
                        peglocais.set("Saida.X", p.getLocation().getX());
                        peglocais.set("Saida.Y", p.getLocation().getY());
                        peglocais.set("Saida.Z", p.getLocation().getZ());
                        peglocais.set("Saida.Pitch", p.getLocation().getPitch());
                        peglocais.set("Saida.Yaw", p.getLocation().getYaw());

                        Main.getLocais().saveConfig();

                        p.sendMessage(ChatColor.GREEN + "Você setou o local de saida da jail com sucesso.");
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
