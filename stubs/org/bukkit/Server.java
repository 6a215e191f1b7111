package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;

/**
 * Stand-in for a Bukkit game server, which is not rebuilt here: keeps the online players, fires a
 * join to the listeners, runs delayed tasks as ticks are advanced, and hands out its Messenger,
 * PluginManager and plugin commands.
 */
public class Server
{
    private final Collection<Player> players = new LinkedHashSet<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Messenger messenger = new Messenger();
    private final PluginManager pluginManager = new PluginManager();
    private long tick;

    public Collection<? extends Player> getOnlinePlayers()
    {
        return players;
    }

    public void join(Player player)
    {
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public void schedule(Runnable task, long delay)
    {
        tasks.put(task, tick + delay);
    }

    public void advanceTicks(long ticks)
    {
        for (long end = tick + ticks; tick < end;)
        {
            tick++;
            List<Runnable> due = new ArrayList<>();
            tasks.forEach((task, at) -> {
                if (at <= tick) {
                    due.add(task);
                }
            });
            for (Runnable task : due)
            {
                tasks.remove(task);
                task.run();
            }
        }
    }

    public Messenger getMessenger()
    {
        return messenger;
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name)
    {
        // An unknown name gets a new command here, unlike Bukkit, whose getPluginCommand returns
        // null for a command no plugin declared.
        return commands.computeIfAbsent(name, n -> new PluginCommand());
    }
}
