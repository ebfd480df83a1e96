// Minecraft server stand-in
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Has no join message, unlike Bukkit.
 */
public class PlayerJoinEvent {

    private Player player;

    public PlayerJoinEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
