package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's runnable: schedules itself on the server.
 */
public abstract class BukkitRunnable
        implements Runnable
{
    public void runTaskLater(Plugin plugin, long delay)
    {
        Bukkit.getServer().schedule(this, delay);
    }
}
