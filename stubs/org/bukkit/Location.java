// Bukkit API stand-in.
package org.bukkit;

public record Location(World getWorld, double getX, double getY, double getZ, float getYaw, float getPitch) {

    /**
     * Space-separated fields, unlike Bukkit's Location{world=...} form.
     */
    public String toString() {
        return getWorld.getName() + " " + getX + " " + getY + " " + getZ + " " + getYaw + " " + getPitch;
    }
}
