/*
 * Handles /jail as a toggle. A player with jail.use names an online target, who is jailed if their
 * UUID is absent from emss and released if it is present. Jailing adds the UUID and teleports the
 * target to the Entrada point saved in locais.yml; release removes it and teleports them to the
 * Saida point. Both points are read from the Locais config on every call, so they must first be
 * set with /jailset, and the messages come from the plugin's config.yml.
 */
package me.obdetor.Commands;

import java.util.ArrayList;
import java.util.UUID;

import me.obdetor.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class JailCommand implements CommandExecutor {

    /**
     * Shared with EmSSListener, which blocks commands for every player in this list. It holds
     * UUIDs, which stay the same when a player joins again.
     */
    public static ArrayList<UUID> emss = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players can jail others; returning false for other senders lets Bukkit show the
        // command's usage text.
        if (!(sender instanceof  Player)){
            return false;
        }
        Player p = (Player) sender;
        FileConfiguration pegconfig = Main.getInstance().getConfig();
        FileConfiguration peglocais = Main.getLocais().getConfig();
        // Colour codes written with & in config.yml become § codes, e.g. "&cSem" becomes "§cSem";
        // the prefix is later appended after ChatColor.RED, so its own codes take over from the
        // red.
        String semperm = pegconfig.getString("Geral.SemPermissao").replace("&","§");
        String prefixo = pegconfig.getString("Geral.Prefixo").replace("&", "§");

        if (command.getName().equalsIgnoreCase("jail")){
            if (!p.hasPermission("jail.use")){
                p.sendMessage(semperm);
            } else {
                // With zero args only the usage hint is sent; with two or more args neither branch
                // runs and the method still returns true.
                if (args.length == 0){
                    p.sendMessage(ChatColor.RED + prefixo + "Comando incorreto. Use: /jail <player>.");
                }
                if (args.length == 1){
                   Player alvo = Bukkit.getPlayerExact(args[0]);
                   // This runs before the null test; a null target can never equal p, so an
                   // offline name falls through to the message below.
                   if (alvo == p){
                       p.sendMessage(ChatColor.RED + prefixo + "Você não pode puxar a si mesmo para a jail.");
                       return false;
                   }
                   if (alvo == null){
                       p.sendMessage(ChatColor.RED + prefixo + "O player que você está tentando puxar para a jail está offline ou não existe.");
                   } else {
                       if (emss.contains(alvo.getUniqueId())){ // se estiver em jail já

                           // Only a saved world name counts as a set exit; the empty Saida section
                           // that Locais creates holds no World key and fails this test.
                           if (peglocais.contains("Saida.World")){
                               World w = Bukkit.getServer().getWorld(peglocais.getString("Saida.World"));
                               double x = peglocais.getDouble("Saida.X");
                               double y = peglocais.getDouble("Saida.Y");
                               double z = peglocais.getDouble("Saida.Z");

                               // Location takes yaw before pitch, matching the keys read here.
                               Location jailsaida = new Location(w,x,y,z,(float) peglocais.getDouble("Saida.Yaw"),(float) peglocais.getDouble("Saida.Pitch"));

                               // Example: /jail Steve while Steve's UUID is listed removes it
                               // here, so his next commands pass, and then moves him to the exit.
                               emss.remove(alvo.getUniqueId());
                               alvo.teleport(jailsaida);
                               alvo.sendMessage(prefixo + "§aVocê foi liberado da jail.");
                           } else {
                               p.sendMessage(ChatColor.RED + "Local de saida da jail ainda não setado. Use: /jailset help.");
                           }

                       } else { // se ainda não estiver em jail
                           if (peglocais.contains("Entrada.World")){
                               String titulo = pegconfig.getString("EmJail.Titulo").replace("&", "§");
                               String subtitulo = pegconfig.getString("EmJail.SubTitulo").replace("&", "§");

                               World w = Bukkit.getServer().getWorld(peglocais.getString("Entrada.World"));
                               double x = peglocais.getDouble("Entrada.X");
                               double y = peglocais.getDouble("Entrada.Y");
                               double z = peglocais.getDouble("Entrada.Z");

                               Location jailentrada = new Location(w,x,y,z,(float) peglocais.getDouble("Entrada.Yaw"),(float) peglocais.getDouble("Entrada.Pitch"));

                               // Adding the UUID is what makes EmSSListener start cancelling the
                               // target's commands; a second /jail on the same name takes the
                               // release branch above.
                               emss.add(alvo.getUniqueId());
                               alvo.teleport(jailentrada);
                               alvo.sendTitle(titulo,subtitulo);
                               alvo.sendMessage("");
                               alvo.sendMessage("    §c§lJAIL");
                               alvo.sendMessage("");
                               alvo.sendMessage("  §aVocê foi teleportado para a jail.");
                               alvo.sendMessage("  §aTodos os comandos foram bloqueados, aguarde um staff te liberar.");
                               alvo.sendMessage("");
                           } else {
                               p.sendMessage(ChatColor.RED +"Local de entrada da jail ainda não setado. Use: /jailset help.");
                           }
                       }


                   }
                }
            }
        }
        return true;
    }
}
