package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API's static entry point: holds the one Server.
 */
public final class Bukkit
{
    private static Server server;

    public static Server getServer()
    {
        return server;
    }

    /**
     * Here the server can be replaced; Bukkit throws once one is set.
     */
    public static void setServer(Server server)
    {
        Bukkit.server = server;
    }

    public static Collection<? extends Player> getOnlinePlayers()
    {
        return server.getOnlinePlayers();
    }
}
