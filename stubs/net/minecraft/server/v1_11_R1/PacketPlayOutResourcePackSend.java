// Minecraft server stand-in
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutResourcePackSend {

    public String url;

    /**
     * The hash is dropped here, unlike the server class; only the URL is kept.
     */
    public PacketPlayOutResourcePackSend(String url, String hash) {
        this.url = url;
    }
}
