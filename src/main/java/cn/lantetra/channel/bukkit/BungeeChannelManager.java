/*
 * Exchanges plugin messages with the proxy over the BungeeCord channel. The send helpers write
 * each string as a UTF field and send it through the given player or, failing that, the first
 * online player. Replies come back through onPluginMessageReceived, which stores the server name
 * and queue in static fields of Channel for the rest of the plugin to read. A queue reply is kept
 * only once a server name is known.
 */
package cn.lantetra.channel.bukkit;

import com.google.common.collect.Iterables;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class BungeeChannelManager
        implements PluginMessageListener
{
    public static final String PLUGIN_CHANNEL = "BungeeChannel";
    public void onPluginMessageReceived(String channel, Player player, byte[] message)
    {
        try
        {
            if (!channel.equals("BungeeCord")) {
                return;
            }
            ByteArrayDataInput in = ByteStreams.newDataInput(message);
            String subchannel = in.readUTF();
            switch (subchannel)
            {
                // The first server name wins; later GetServer replies are dropped until a reload
                // clears the field.
                case "GetServer":
                    if (Channel.Servername != null) {
                        return;
                    }
                    String Servername = in.readUTF();
                    Channel.Servername = Servername;
                    break;
                // Custom payloads from the proxy start with this marker, followed by a type and
                // its fields, e.g. BungeeChannel, Queue, GetQueue, then the queue string.
                case "BungeeChannel":
                    break;
                default:
                    return;
            }
            // A GetServer reply carries only the name, so this read runs past the end and the
            // empty catch ends handling.
            String type = in.readUTF();
            switch (type)
            {
                case "Queue":
                    String queuetype = in.readUTF();
                    switch (queuetype)
                    {
                        case "GetQueue":
                            if (Channel.Servername == null) {
                                return;
                            }
                            String queue = in.readUTF();
                            Channel.queue = queue;
                    }
            }
        }
        catch (Exception e) {}
    }

    public static boolean sendPluginMessage(Player player, Channel plugin, String... args)
    {
        // A plugin message needs a player connection, so any online player can carry it; with
        // nobody online nothing is sent and false is returned.
        if (player == null) {
            player = Iterables.getFirst(Bukkit.getOnlinePlayers(), null);
        }
        if (player != null)
        {
            ByteArrayDataOutput out = ByteStreams.newDataOutput();
            // Null arguments are skipped, so a queue request with a null server name carries only
            // three fields.
            for (String arg : args) {
                if (arg != null) {
                    out.writeUTF(arg);
                }
            }
            player.sendPluginMessage(plugin, "BungeeCord", out.toByteArray());
            return true;
        }
        return false;
    }

    public static void sendServerNamePluginMessage(Player p)
    {
        sendPluginMessage(p, getPlugin(), new String[] { "GetServer" });
    }

    public static void sendCommandPluginMessage(Player p, String command)
    {
        sendPluginMessage(p, getPlugin(), new String[] { "BungeeChannel", "Command", command });
    }

    public static void sendServerQueuePluginMessage(Player p, String servername)
    {
        sendPluginMessage(p, getPlugin(), new String[] { "BungeeChannel", "Queue", "GetQueue", servername });
    }

    public static void sendAlertPluginMessage(Player p, String message)
    {
        sendPluginMessage(p, getPlugin(), new String[] { "BungeeChannel", "Alert", message });
    }

    public static Channel getPlugin()
    {
        return Channel.instance;
    }
}
