package cn.lantetra.channel.bungee;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteStreams;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

/**
 * Answers the "BungeeChannel" messages that a player carries from a Bukkit server: runs a command,
 * broadcasts an alert, or sends back the queue of the server's group.
 */
public class ChannelListener
        implements Listener
{
    private final Channel plugin;

    public ChannelListener(Channel plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPluginMessage(PluginMessageEvent event)
    {
        // Only messages from a Bukkit server headed to a player pass; the other direction has a
        // Server as the receiver.
        if (!event.getTag().equals("BungeeCord") || !(event.getReceiver() instanceof ProxiedPlayer)) {
            return;
        }
        ProxiedPlayer player = (ProxiedPlayer)event.getReceiver();
        ByteArrayDataInput in = ByteStreams.newDataInput(event.getData());
        try
        {
            // Other subchannels, such as "GetServer", are left for the proxy itself.
            if (!in.readUTF().equals("BungeeChannel")) {
                return;
            }
            String type = in.readUTF();
            if (type.equals("Command")) {
                BungeeCommandHook.onCommand(player.getName(), in.readUTF());
            } else if (type.equals("Alert")) {
                plugin.getProxy().broadcast(new TextComponent(in.readUTF()));
            } else if (type.equals("Queue") && in.readUTF().equals("GetQueue")) {
                // The Bukkit server sends its own name here, and the queue of that name's group is
                // the answer.
                String queue = BungeeHubHook.getGroupQueue(BungeeHubHook.getGroupName(in.readUTF()));
                ChannelSender.sendCustomData(player, "Queue", "GetQueue", queue);
            }
        }
        // A message that ends early is ignored.
        catch (IllegalStateException e) {}
    }
}
