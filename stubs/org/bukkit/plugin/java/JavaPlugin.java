// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

    public static final Map<String, Object> pluginYml = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
    final Map<String, Command> commands = new HashMap<>();
    final File file = new File("plugins/" + pluginYml.get("name") + "/config.yml");
    FileConfiguration config;

    static <T> T io(Callable<T> job) {
        try {
            return job.call();
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void onEnable() {
    }

    public Command getCommand(String name) {
        return ((Map<?, ?>) pluginYml.get("commands")).containsKey(name) ? commands.computeIfAbsent(name, Command::new) : null;
    }

    public void saveDefaultConfig() {
        file.getParentFile().mkdirs();
        if(!file.exists()) io(() -> Files.copy(JavaPlugin.class.getResourceAsStream("/config.yml"), file.toPath()));
    }

    public FileConfiguration getConfig() {
        if(config == null) {
            config = new FileConfiguration();
            // Reads the file only. A missing file throws, and no defaults from the bundled
            // resource are applied, unlike Bukkit.
            config.putAll(io(() -> new Yaml().<Map<String, Object>>load(Files.readString(file.toPath()))));
        }
        return config;
    }

    public void saveConfig() {
        // An I/O failure throws here, while Bukkit logs it.
        io(() -> Files.writeString(file.toPath(), new Yaml().dump(config)));
    }
}
