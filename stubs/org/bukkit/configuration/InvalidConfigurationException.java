// Minecraft server stand-in
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

    /**
     * Only the cause constructor exists here.
     */
    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
