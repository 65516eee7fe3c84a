/*
 * Keeps one spawn point in the plugin configuration and moves players to it. /setspawn copies the
 * sender's position into six location keys and saves the file; /spawn, the join handler and the
 * respawn handler read those keys back into a Location. All of them share cfg, which onEnable
 * assigns, and each reader first calls spawnNotSet so that it never builds a Location from missing
 * keys or an unloaded world. The flags teleport-on-join, teleport-on-respawn and spawn-tp-perm
 * switch each behaviour on separately.
 */
package ru.telranex.justspawn;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class JustSpawn extends JavaPlugin implements Listener, CommandExecutor {

    /**
     * Assigned in onEnable. It is the same object that getConfig returns, so writes through it are
     * what saveConfig persists.
     */
    public FileConfiguration cfg;

    public void onEnable() {

        getCommand("setspawn").setExecutor(this);

        getCommand("spawn").setExecutor(this);

        // Copies the bundled config.yml into the data folder only when no file exists there yet,
        // so an existing file keeps its edits across restarts.
        saveDefaultConfig();

        Bukkit.getPluginManager().registerEvents(this, this);

        cfg = this.getConfig();

    }

    /**
     * Returning false for any other command name lets Bukkit reply with that command's usage text.
     */
    public boolean onCommand(CommandSender send, Command cmd, String label, String[] args) {

        if(cmd.getName().equalsIgnoreCase("setspawn")) {

            if(!(send instanceof Player)) {

                // Swaps '&' for the section sign that Minecraft reads as a colour code, so "&cNo"
                // shows as red "No".
                send.sendMessage(getConfig().getString("msg.notplayer").replace('&', '§'));

                return true;

            }

            if(!send.hasPermission("justspawn.set")) {

                send.sendMessage(getConfig().getString("msg.noperm").replace('&', '§'));

                return true;

            }

            Player p = (Player) send;

            // All six keys are written in one pass because spawnNotSet treats the spawn as unset
            // if even one of them is missing.
            cfg.set("location.x", p.getLocation().getX());
            cfg.set("location.y", p.getLocation().getY());
            cfg.set("location.z", p.getLocation().getZ());
            cfg.set("location.pitch", p.getLocation().getPitch());
            cfg.set("location.yaw", p.getLocation().getYaw());
            cfg.set("location.world", p.getLocation().getWorld().getName());

            saveConfig();

            send.sendMessage(getConfig().getString("msg.spawnset").replace('&', '§'));

            return true;

        }

        if(cmd.getName().equalsIgnoreCase("spawn")) {

            if(!(send instanceof Player)) {

                send.sendMessage(getConfig().getString("msg.notplayer").replace('&', '§'));

                return true;

            }

            // Both conditions must hold to refuse, so with spawn-tp-perm false any player can
            // teleport, even without justspawn.tp.
            if(!send.hasPermission("justspawn.tp") && cfg.getBoolean("spawn-tp-perm") == true) {

                send.sendMessage(getConfig().getString("msg.noperm").replace('&', '§'));

                return true;

            }

            // Running this check before reading the keys means Bukkit.getWorld below cannot return
            // null.
            if(spawnNotSet() == true) {

                send.sendMessage(getConfig().getString("msg.spawnnotset").replace('&', '§'));

                return true;

            }

            Player p = (Player) send;

            double x = cfg.getDouble("location.x");
            double y = cfg.getDouble("location.y");
            double z = cfg.getDouble("location.z");
            // Yaw and pitch are floats saved as numbers. They are read back as doubles and
            // narrowed to match the Location constructor.
            float yaw = (float) cfg.getDouble("location.yaw");
            float pitch = (float) cfg.getDouble("location.pitch");
            World world = Bukkit.getWorld(cfg.getString("location.world"));

            Location loc = new Location(world, x, y, z, yaw, pitch);

            p.teleport(loc);

            send.sendMessage(getConfig().getString("msg.spawntp").replace('&', '§'));

            return true;

        }

        return false;

    }

    /**
     * True if any of the six keys /setspawn writes together is missing, or its world is not loaded.
     */
    public boolean spawnNotSet() {

        if(
                cfg.contains("location.x") == false
                || cfg.contains("location.y") == false
                || cfg.contains("location.z") == false
                || cfg.contains("location.pitch") == false
                || cfg.contains("location.yaw") == false
                || cfg.contains("location.world") == false
                || Bukkit.getWorld(cfg.getString("location.world")) == null
        ) {
            return true;
        } else {
            return false;
        }

    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {

        // With no usable spawn, the event is left alone and the server picks its usual respawn
        // point.
        if(spawnNotSet() == true) {
            return;
        }

        if(cfg.getBoolean("teleport-on-respawn") == true) {

            double x = cfg.getDouble("location.x");
            double y = cfg.getDouble("location.y");
            double z = cfg.getDouble("location.z");
            float yaw = (float) cfg.getDouble("location.yaw");
            float pitch = (float) cfg.getDouble("location.pitch");
            World world = Bukkit.getWorld(cfg.getString("location.world"));

            Location loc = new Location(world, x, y, z, yaw, pitch);

            // Changes where the player appears instead of teleporting them after respawn.
            event.setRespawnLocation(loc);

        }

    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {

        if(spawnNotSet() == true) {
            return;
        }

        // This runs on every join, not only a player's first, so a player who logs out elsewhere
        // is moved back to spawn.
        if(cfg.getBoolean("teleport-on-join") == true) {

            double x = cfg.getDouble("location.x");
            double y = cfg.getDouble("location.y");
            double z = cfg.getDouble("location.z");
            float yaw = (float) cfg.getDouble("location.yaw");
            float pitch = (float) cfg.getDouble("location.pitch");
            World world = Bukkit.getWorld(cfg.getString("location.world"));

            Location loc = new Location(world, x, y, z, yaw, pitch);

            event.getPlayer().teleport(loc);

        }

    }

}
