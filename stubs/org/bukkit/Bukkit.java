// Minecraft server stand-in, its start, scheduler and plugin manager
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    public static Bukkit server;

    //20 ticks a second
    public long now;
    public List<BukkitRunnable> tasks = new ArrayList<>();
    private List<Listener> listeners = new ArrayList<>();
    private Map<String, CraftPlayer> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Bukkit server = Bukkit.server = new Bukkit();
        Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] words = line.split(" ");
            try {
                CraftPlayer player = server.players.get(words[1]);
                if (words[0].equals("join")) {
                    server.players.put(words[1], player = new CraftPlayer(words[1]));
                    server.callEvent(new PlayerJoinEvent(player));
                } else if (words[0].equals("status") && player != null && player.isOnline()) {
                    server.callEvent(new PlayerResourcePackStatusEvent(player, PlayerResourcePackStatusEvent.Status.valueOf(words[2])));
                } else if (words[0].equals("wait")) {
                    server.runTasks(server.now + 20 * Long.parseLong(words[1]));
                } else {
                    throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("can't use: " + line);
            }
            server.runTasks(server.now);
        }
        plugin.onDisable();
    }

    //runs the tasks that are due, tick by tick until the given one
    private void runTasks(long until) {
        while (true) {
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (tasks.contains(task) && task.next <= now) {
                    task.next = now + task.period;
                    task.run();
                }
            }
            if (now >= until) {
                return;
            }
            now++;
        }
    }

    private void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    /**
     * Returns the server itself, not a BukkitScheduler as in Bukkit.
     */
    public static Bukkit getScheduler() {
        return server;
    }

    /**
     * Only prints to standard output, whereas Bukkit sends the message to players.
     */
    public static void broadcastMessage(String message) {
        System.out.println(message);
    }

    /**
     * Returns this server rather than a PluginManager.
     */
    public Bukkit getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored here.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * A zero-period timer that cancels itself before running the task, rather than Bukkit's
     * one-shot task.
     */
    public BukkitTask runTaskLater(JavaPlugin plugin, final Runnable task, long delay) {
        return new BukkitRunnable() {
            @Override
            public void run() {
                cancel();
                task.run();
            }
        }.runTaskTimer(plugin, delay, 0);
    }
}
