// Bukkit API stand-in; main is a console that plays the server.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

    static final List<Listener> listeners = new ArrayList<>();

    /**
     * Returns a plain Bukkit object, not a PluginManager. All instances share the static listener
     * list.
     */
    public static Bukkit getPluginManager() {
        return new Bukkit();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Builds a World for any name, where Bukkit gives null for an unloaded world.
     */
    public static World getWorld(String name) {
        return new World(name);
    }

    /**
     * Matches only an exact parameter class, with no priority order.
     */
    static void fire(Object event) throws Exception {
        for(Listener l : listeners)
            for(Method m : l.getClass().getMethods())
                if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass())
                    m.invoke(l, event);
    }

    public static void main(String[] args) throws Exception {
        listeners.clear();
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) JavaPlugin.pluginYml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        Map<String, Player> players = new HashMap<>();
        Scanner in = new Scanner(System.in);
        while(in.hasNextLine()) {
            String[] w = in.nextLine().split(" ");
            Player p = w[0].equals("console") ? null : players.computeIfAbsent(w[0], k -> new Player());
            if(w[1].equals("joins")) {
                p.loc = new Location(getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                        Double.parseDouble(w[5]), Float.parseFloat(w[6]), Float.parseFloat(w[7]));
                fire(new PlayerJoinEvent(p));
            } else if(w[1].equals("op")) {
                p.op = true;
            } else if(w[1].equals("respawns")) {
                PlayerRespawnEvent e = new PlayerRespawnEvent();
                e.setRespawnLocation(new Location(getWorld("world"), 0, 64, 0, 0, 0));
                fire(e);
                p.loc = e.loc;
            } else {
                String label = w[1].substring(1);
                Command c = plugin.getCommand(label.replaceAll(".*:", ""));
                if(c == null) System.out.println("Unknown command");
                else c.executor.onCommand(p == null ? new CommandSender() : p, c, label, Arrays.copyOfRange(w, 2, w.length));
            }
            if(p != null && p.loc != null) System.out.println(w[0] + " is at " + p.loc);
        }
    }
}
