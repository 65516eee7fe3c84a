// Bukkit API stand-in: only an operator has permissions.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    public Location loc;
    public boolean op;

    public boolean hasPermission(String name) {
        return op;
    }

    public Location getLocation() {
        return loc;
    }

    /**
     * Sets loc directly, firing no teleport event as Bukkit does.
     */
    public void teleport(Location to) {
        loc = to;
    }
}
