package org.bukkit.plugin.messaging;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's messenger: hands an incoming plugin message to its channel's listener.
 */
public class Messenger
{
    private final Map<String, PluginMessageListener> listeners = new HashMap<>();

    public void registerOutgoingPluginChannel(Plugin plugin, String channel)
    {
        // Outgoing messages leave through the player, which the host plays.
    }

    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener)
    {
        // This keeps one listener per channel, while Bukkit keeps them all.
        listeners.put(channel, listener);
    }

    public void dispatchIncomingMessage(Player player, String channel, byte[] message)
    {
        PluginMessageListener listener = listeners.get(channel);
        if (listener != null) {
            listener.onPluginMessageReceived(channel, player, message);
        }
    }
}
