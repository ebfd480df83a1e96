/*
 * Tracks each player's latest resource-pack status and keeps re-sending one resource-pack packet
 * until the client reports the pack as accepted or loaded. One instance per player UUID sits in a
 * static map shared with the listener, which replaces the entry on join, feeds status events into
 * updateStatus and stores its kick timer through setTask. launchTask starts a repeating resend
 * loop. Once ACCEPTED is seen, the loop stops and a later recheck restarts it if loading has not
 * finished.
 */
package fr.elvatia.prodigyressourcepack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_11_R1.PacketPlayOutResourcePackSend;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class ProdigyPlayer {


    /**
     * Built once per instance and sent unchanged on every resend.
     */
    PacketPlayOutResourcePackSend ressourcePack = new PacketPlayOutResourcePackSend("http://packs.example/concert.zip",
            "");





    /**
     * Keyed by UUID. Nothing here removes entries; the join handler drops the old entry before
     * instanceOf creates a fresh one.
     */
    private static Map<UUID, ProdigyPlayer> map = new HashMap<>();
    private Player p;
    /**
     * Null until the first status event arrives; the loop treats null as "keep sending".
     */
    private PlayerResourcePackStatusEvent.Status status;
    /**
     * Holds the kick timer scheduled by the listener, which replaces it when ACCEPTED arrives.
     */
    private BukkitTask task;
    public ProdigyPlayer(Player p){
        this.p = p;
    }

    public static ProdigyPlayer instanceOf(Player p){
        // A new object is built on each call, but putIfAbsent keeps the stored one, so all callers
        // for a UUID share the same state.
        map.putIfAbsent(p.getUniqueId(), new ProdigyPlayer(p));
        return map.get(p.getUniqueId());
    }

    public  void launchTask(){


        // Runs at once, then every 200 ticks (10 seconds at 20 ticks per second).
        new BukkitRunnable(){
            @Override
            public void run() {
                // Stops the timer once the player has left, so it does not keep running for a
                // closed connection.
                if(!p.isOnline()){
                    this.cancel();
                    return;
                }

                // Only ACCEPTED and SUCCESSFULLY_LOADED end the loop; null, FAILED_DOWNLOAD and
                // DECLINED fall through to a resend.
                if(status !=null) {
                    if (status == PlayerResourcePackStatusEvent.Status.SUCCESSFULLY_LOADED
                            || status == PlayerResourcePackStatusEvent.Status.ACCEPTED) {
                        this.cancel();


                        // After ACCEPTED, waits 400 ticks (20 s) and restarts the loop if the
                        // status is still ACCEPTED or has become FAILED_DOWNLOAD.
                        if (status == PlayerResourcePackStatusEvent.Status.ACCEPTED) {


                            //if ressource pack failed to download, we send another one
                            Bukkit.getScheduler().runTaskLater(ProdigyRessourcePack.getInstance(), new Runnable() {
                                @Override
                                public void run() {
                                    if (getStatus() != PlayerResourcePackStatusEvent.Status.SUCCESSFULLY_LOADED &&
                                            (getStatus() == PlayerResourcePackStatusEvent.Status.FAILED_DOWNLOAD
                                            || getStatus() == PlayerResourcePackStatusEvent.Status.ACCEPTED)) {
                                        launchTask();
                                    }
                                }

                            }, 20 * 20);

                        }
                        // Skips the resend on the tick that ends the loop, including for
                        // SUCCESSFULLY_LOADED.
                        return;
                    }
                }

                    //send the ressource pack again
                    ((CraftPlayer) p).getHandle().playerConnection.sendPacket(ressourcePack);
                    Bukkit.broadcastMessage("packet");


            }
        }.runTaskTimer(ProdigyRessourcePack.getInstance(), 0, 10*20);


}

    public static Map<UUID, ProdigyPlayer> getMap() {
        return map;
    }

    /**
     * Called by the listener for each status event; the loop sees the new value on its next run.
     */
    public void updateStatus(PlayerResourcePackStatusEvent.Status status) {
        this.status = status;
    }

    public PlayerResourcePackStatusEvent.Status getStatus(){
        return this.status;
    }

    public void setTask(BukkitTask task) {
        this.task = task;
    }

    public BukkitTask getTask() {
        return this.task;
    }
}
