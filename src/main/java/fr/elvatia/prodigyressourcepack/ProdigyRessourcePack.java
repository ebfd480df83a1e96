/*
 * Plugin entry point: on enable it stores itself as the static instance, loads the YAML config and
 * registers the resource-pack listener.
 */
package fr.elvatia.prodigyressourcepack;

import java.io.File;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.plugin.java.JavaPlugin;

public class ProdigyRessourcePack extends JavaPlugin {

    /**
     * Set in onEnable; getInstance returns null before that.
     */
    private static ProdigyRessourcePack instance;
    public ProdigyRessourcePackConfig config;
    @Override
    public void onEnable() {

        instance = this;

        // A config error is only printed, so enabling continues and the listener is still
        // registered.
        try {
           config = new ProdigyRessourcePackConfig(new File("plugins/ProdigyRessourcePack", "prodigyressourcepack.yml"));
            config.load();
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
        }
        getServer().getPluginManager().registerEvents(new RessourcePackListener(),this);

    }

    @Override
    public void onDisable() {
        super.onDisable();
    }

    public static ProdigyRessourcePack getInstance() {
        return instance;
    }
}
