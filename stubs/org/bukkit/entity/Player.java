package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for a Bukkit player: a sender that can carry plugin messages to the proxy.
 */
public interface Player
        extends CommandSender
{
    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
