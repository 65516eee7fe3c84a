// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.Location;

public class PlayerRespawnEvent {

    public Location loc;

    /**
     * Accepts null, unlike Bukkit, which rejects it.
     */
    public void setRespawnLocation(Location loc) {
        this.loc = loc;
    }
}
