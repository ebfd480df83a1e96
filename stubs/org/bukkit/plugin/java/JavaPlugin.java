// Minecraft server stand-in
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;

public abstract class JavaPlugin {

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * Returns the Bukkit stub, not a Server.
     */
    public Bukkit getServer() {
        return Bukkit.server;
    }
}
