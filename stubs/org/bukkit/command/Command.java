// Bukkit API stand-in.
package org.bukkit.command;

public class Command {

    final String name;
    public CommandExecutor executor;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Bukkit defines this on PluginCommand instead.
     */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
