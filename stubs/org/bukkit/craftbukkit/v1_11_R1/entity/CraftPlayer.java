// Minecraft server stand-in; the player is also its own handle and connection
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.PacketPlayOutResourcePackSend;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

    public CraftPlayer playerConnection = this;

    public CraftPlayer(String name) {
        this.name = name;
    }

    public CraftPlayer getHandle() {
        return this;
    }

    /**
     * Prints instead of sending the packet.
     */
    public void sendPacket(PacketPlayOutResourcePackSend packet) {
        System.out.println(name + " is sent the pack " + packet.url);
    }
}
