// Bukkit API stand-in: flat dotted keys.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

public class FileConfiguration extends LinkedHashMap<String, Object> {

    public void set(String path, Object value) {
        put(path, value);
    }

    public boolean contains(String path) {
        return containsKey(path);
    }

    public String getString(String path) {
        return (String) get(path);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /**
     * A missing key throws here, unlike Bukkit, which returns 0.
     */
    public double getDouble(String path) {
        return ((Number) get(path)).doubleValue();
    }
}
