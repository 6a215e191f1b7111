/*
 * Plays a BungeeCord proxy and a Bukkit server with one player between them, all held in static
 * fields and wired once by the static initializer. The proxy is a mock given a real BungeeCord
 * PluginManager, so events and commands run as they would on a proxy. The only proxy command,
 * /hello, writes to proxyLog, and so do broadcasts. A plugin message the player sends either is
 * answered directly, for "GetServer", or becomes a PluginMessageEvent on the proxy. The proxy's
 * replies go back in through the Bukkit Messenger.
 */
package cn.lantetra.channel;

import static org.mockito.Mockito.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.PluginManager;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;

import cn.lantetra.channel.bukkit.Channel;
import cn.lantetra.channel.bukkit.ChannelHook;

/**
 * Plays the two hosts, a Bukkit server and a BungeeCord proxy, with one player between them, and
 * runs the plug-in on both: the player joins, then uses /bungeechannel.
 */
public class TwoHostsExample
{
    public static final List<String> proxyLog = new ArrayList<>();
    public static final ProxyServer proxy = mock(ProxyServer.class);
    public static final Server server = new Server();
    public static final Player player = mock(Player.class);
    /**
     * CALLS_REAL_METHODS lets the plugin's own onEnable run while single methods such as getProxy
     * can still be stubbed.
     */
    public static final cn.lantetra.channel.bungee.Channel proxyPlugin =
            mock(cn.lantetra.channel.bungee.Channel.class, CALLS_REAL_METHODS);

    static
    {
        when(proxy.getLogger()).thenReturn(Logger.getLogger("proxy"));
        when(proxy.getConfig()).thenReturn(mock(ProxyConfig.class));
        // A real manager is needed so that registerCommand, dispatchCommand and callEvent actually
        // reach the registered commands and listeners.
        PluginManager pluginManager = new PluginManager(proxy);
        when(proxy.getPluginManager()).thenReturn(pluginManager);
        // The CommandHook stub looks up the proxy through ProxyServer.getInstance, so the mock
        // must be installed there first.
        ProxyServer.setInstance(proxy);
        ProxiedPlayer proxied = mock(ProxiedPlayer.class);
        net.md_5.bungee.api.connection.Server connection = mock(net.md_5.bungee.api.connection.Server.class);
        ServerInfo info = mock(ServerInfo.class);
        when(proxy.getPlayer("Steve")).thenReturn(proxied);
        when(proxied.getName()).thenReturn("Steve");
        when(proxied.getServer()).thenReturn(connection);
        when(connection.getInfo()).thenReturn(info);
        // This is the path from proxy to server. Data the proxy sends to the player's server is
        // handed to the Bukkit Messenger as though it arrived through the player.
        doAnswer(call -> {
            server.getMessenger().dispatchIncomingMessage(player, call.getArgument(0), call.getArgument(1));
            return null;
        }).when(info).sendData(anyString(), any(byte[].class));
        doAnswer(call -> proxyLog.add("broadcast: " + call.<BaseComponent>getArgument(0).toPlainText()))
                .when(proxy).broadcast(any(BaseComponent.class));
        pluginManager.registerCommand(proxyPlugin, new Command("hello")
        {
            public void execute(CommandSender sender, String[] args)
            {
                proxyLog.add(sender.getName() + " runs /hello " + String.join(" ", args));
            }
        });
        // doReturn is used because when(proxyPlugin.getProxy()) would first call the real method.
        doReturn(proxy).when(proxyPlugin).getProxy();
        proxyPlugin.onEnable();

        Bukkit.setServer(server);
        // This must come after Bukkit.setServer, because the plugin's getServer reads that static
        // field.
        new Channel().onEnable();
        // Every use by this player passes the operator test. The refused-sender test relies on
        // other mocks returning false.
        when(player.isOp()).thenReturn(true);
        doAnswer(call -> {
            byte[] data = call.getArgument(2);
            // The first UTF string of each message names its subchannel. "GetServer" is answered
            // here with "lobby1", so a request written as ("GetServer") comes back as
            // ("GetServer", "lobby1").
            if (ByteStreams.newDataInput(data).readUTF().equals("GetServer")) {
                ByteArrayDataOutput out = ByteStreams.newDataOutput();
                out.writeUTF("GetServer");
                out.writeUTF("lobby1");
                info.sendData("BungeeCord", out.toByteArray());
            } else {
                // The connection is the sender and the proxied player the receiver, so
                // ChannelListener's receiver check passes.
                pluginManager.callEvent(new PluginMessageEvent(connection, proxied, call.getArgument(1), data));
            }
            return null;
        }).when(player).sendPluginMessage(any(), anyString(), any(byte[].class));
    }

    public static boolean use(org.bukkit.command.CommandSender sender, String line)
    {
        // The line is split on single spaces, so "command hello a b" arrives as the four arguments
        // command, hello, a and b.
        return server.getPluginCommand("bungeechannel").execute(sender, "bungeechannel", line.split(" "));
    }

    public static void main(String[] args)
    {
        // Printing what the player is told lets a run show the reply to reload.
        doAnswer(call -> {
            System.out.println("Steve is told: " + call.getArgument(0));
            return null;
        }).when(player).sendMessage(anyString());
        server.join(player);
        server.advanceTicks(60);
        System.out.println("Bukkit learnt server " + ChannelHook.getServername() + ", queue " + ChannelHook.getQueue());
        for (String line : new String[] { "command hello a b", "alert Restart soon", "alert", "reload x" })
        {
            proxyLog.clear();
            boolean done = use(player, line);
            System.out.println("/bungeechannel " + line + ": " + (done ? "done" : "refused") + ", proxy: " + proxyLog);
        }
    }
}
