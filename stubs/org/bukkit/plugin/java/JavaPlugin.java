package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's base class of a plugin.
 */
public abstract class JavaPlugin
        implements Plugin
{
    public void onEnable()
    {
    }

    public Server getServer()
    {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name)
    {
        // Unlike Bukkit, this never returns null for an undeclared command.
        return getServer().getPluginCommand(name);
    }
}
