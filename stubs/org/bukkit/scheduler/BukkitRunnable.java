// Minecraft server stand-in
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {

    //in ticks
    public long next, period;

    /**
     * Unlike Bukkit, scheduling a task twice here never throws.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        next = Bukkit.server.now + delay;
        this.period = period;
        Bukkit.server.tasks.add(this);
        return this;
    }

    @Override
    public void cancel() {
        Bukkit.server.tasks.remove(this);
    }
}
