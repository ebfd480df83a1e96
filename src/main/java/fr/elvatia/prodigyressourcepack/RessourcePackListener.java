/*
 * Enforces the resource pack through kicks. On join it resets the player's state, starts the
 * resend loop and schedules two checks. After 5 seconds it needs ACCEPTED or SUCCESSFULLY_LOADED;
 * after the configured delay it needs SUCCESSFULLY_LOADED. Status events update the stored status.
 * DECLINED kicks at once, and ACCEPTED restarts the long timer so the full delay counts from
 * acceptance.
 */
package fr.elvatia.prodigyressourcepack;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;

public class RessourcePackListener implements Listener {

    @EventHandler
    public void onjoin(PlayerJoinEvent e){
        Player p = e.getPlayer();
        // Removing first makes instanceOf build a new object, so a status left from an earlier
        // session cannot pass the kick checks.
        ProdigyPlayer.getMap().remove(p.getUniqueId());
        ProdigyPlayer pp = ProdigyPlayer.instanceOf(p);
        pp.launchTask();

        //kick players who have not accepted the ressourcepack after 5 seconds
        Bukkit.getScheduler().runTaskLater(ProdigyRessourcePack.getInstance(), new Runnable() {
            @Override
            public void run() {
                if(p.isOnline() && (pp.getStatus() != PlayerResourcePackStatusEvent.Status.ACCEPTED &&
                        pp.getStatus() != PlayerResourcePackStatusEvent.Status.SUCCESSFULLY_LOADED)){
                    p.kickPlayer(ProdigyRessourcePack.getInstance().config.kickMessage.replace("&", "§"));
                }
            }
        }, 5*20);

        //if player doesnt load the ressourcepack in this time, we kick him
        pp.setTask(Bukkit.getScheduler().runTaskLater(ProdigyRessourcePack.getInstance(), new Runnable() {
            @Override
            public void run() {
                if(p.isOnline() && pp.getStatus() != PlayerResourcePackStatusEvent.Status.SUCCESSFULLY_LOADED) {
                    p.kickPlayer(ProdigyRessourcePack.getInstance().config.kickMessage.replace("&", "§"));
                }
            }
        }, 20 * ProdigyRessourcePack.getInstance().config.time));
    }
    @EventHandler
    public void status(PlayerResourcePackStatusEvent e){
        final Player p = e.getPlayer();
        // Creates an entry if none exists, so events for a player without one still record a
        // status.
        final ProdigyPlayer pp = ProdigyPlayer.instanceOf(p);
        pp.updateStatus(e.getStatus());

        if(e.getStatus() == PlayerResourcePackStatusEvent.Status.DECLINED){
            p.kickPlayer(ProdigyRessourcePack.getInstance().config.kickMessage.replace("&", "§"));
        } else  if(e.getStatus() == PlayerResourcePackStatusEvent.Status.ACCEPTED){
            // Cancelling before rescheduling leaves one long kick timer pending, even if ACCEPTED
            // is reported more than once.
            if(pp.getTask() != null)
            pp.getTask().cancel();

            pp.setTask(Bukkit.getScheduler().runTaskLater(ProdigyRessourcePack.getInstance(), new Runnable() {
                @Override
                public void run() {
                    if(p.isOnline() && pp.getStatus() != PlayerResourcePackStatusEvent.Status.SUCCESSFULLY_LOADED) {
                        p.kickPlayer(ProdigyRessourcePack.getInstance().config.kickMessage.replace("&", "§"));
                    }
                }
            }, 20 * ProdigyRessourcePack.getInstance().config.time));

        }

    }
}
