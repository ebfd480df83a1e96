// Minecraft server stand-in
package org.bukkit.entity;

import java.util.UUID;

public class Player {

    protected String name;
    private boolean online = true;

    public UUID getUniqueId() {
        // Here the id comes only from the name.
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public boolean isOnline() {
        return online;
    }

    public void kickPlayer(String message) {
        online = false;
        System.out.println(name + " kicked: " + message);
    }
}
