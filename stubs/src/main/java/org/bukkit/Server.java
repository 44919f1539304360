// Stand-in for the Bukkit server API (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Hosts one plug-in; takes the console lines the README lists and prints what everyone receives. */
public class Server {
    public final PrintStream out;
    final CommandSender console = new CommandSender(null);
    final PluginManager pluginManager = new PluginManager();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private JavaPlugin plugin;

    public Server(PrintStream out) {
        this.out = out;
        // Each new Server replaces the static instance that Bukkit reads, whereas Bukkit itself
        // refuses to set its server twice.
        Bukkit.server = this;
        world("world");
    }

    /** Server PLUGIN.jar: the data folder goes beside the jar. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(System.out, true, "UTF-8"));
        File jar = new File(args[0]).getAbsoluteFile();
        server.load(jar, jar.getParentFile());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.line(line);
            } catch (Exception e) {
                server.out.println("Error: " + e);
            }
        }
    }

    public void load(File jar, File pluginsFolder) throws Exception {
        plugin = JavaPlugin.load(jar, pluginsFolder);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    private World world(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public void line(String line) throws Exception {
        String[] w = line.trim().split(" ");
        Player p = w.length > 1 ? Bukkit.getPlayerExact(w[1]) : null;
        if (w[0].equals("join")) {
            players.put(w[1].toLowerCase(), new Player(w[1], new Location(world("world"), 0, 64, 0, 0, 0)));
        } else if (w[0].equals("quit") && p != null) {
            pluginManager.callEvent(new PlayerQuitEvent(p));
            players.remove(w[1].toLowerCase());
        } else if (w[0].equals("op") && p != null) {
            p.setOp(true);
        } else if (w[0].equals("tp") && p != null) {
            p.teleport(new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                    Double.parseDouble(w[5]), Float.parseFloat(w[6]), Float.parseFloat(w[7])));
        } else if ((p = Bukkit.getPlayerExact(w[0])) != null && w.length > 1) {
            type(p, line.trim().substring(w[0].length() + 1));
        } else {
            out.println("Unknown console line: " + line);
        }
    }

    private void type(Player p, String text) throws Exception {
        if (!text.startsWith("/")) {
            // Chat is printed directly, with no chat event fired, unlike Bukkit.
            out.println("<" + p.getName() + "> " + text);
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(p, text);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        String[] words = text.substring(1).split(" ");
        // Only the one loaded plug-in's commands are looked up, by lowercased name, with none of
        // the aliases Bukkit would also match.
        Command command = plugin.getCommand(words[0].toLowerCase());
        if (command == null) {
            p.sendMessage("Unknown command.");
        } else {
            command.execute(p, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
