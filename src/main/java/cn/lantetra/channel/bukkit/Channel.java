package cn.lantetra.channel.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin on a Bukkit server: joins the "BungeeCord" channel, the join listener and the command,
 * and holds the server name and queue learnt from the proxy.
 */
public class Channel
        extends JavaPlugin
{
    public static Channel instance;
    public static String Servername;
    public static String queue;

    public void onEnable()
    {
        instance = this;
        // Bukkit lets a plugin send on a channel only once it is registered as outgoing, and the
        // join listener and the command send on "BungeeCord".
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        // This must run before the join listener is registered, because the proxy's answers come
        // back on this channel.
        getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", new BungeeChannelManager());
        getServer().getPluginManager().registerEvents(new ChannelEvent(), this);
        getCommand("bungeechannel").setExecutor(new ChannelCommand());
    }
}
