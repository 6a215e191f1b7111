/*
 * Static entry points for other plugins. Two forward a command or an alert through the proxy
 * channel, and two read the server name and queue last received, which stay null until replies
 * arrive or after a reload.
 */
package cn.lantetra.channel.bukkit;

import org.bukkit.entity.Player;

public interface ChannelHook
{
    public static void onRunCommand(Player player, String command)
    {
        BungeeChannelManager.sendCommandPluginMessage(player, command);
    }

    public static void onRunAlert(Player player, String command)
    {
        BungeeChannelManager.sendAlertPluginMessage(player, command);
    }

    public static String getServername()
    {
        return Channel.Servername;
    }

    public static String getQueue()
    {
        return Channel.queue;
    }
}
