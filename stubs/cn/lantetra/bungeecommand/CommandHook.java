package cn.lantetra.bungeecommand;

import net.md_5.bungee.api.ProxyServer;

/**
 * Stand-in for the BungeeCommand proxy plugin's hook: runs a command on the proxy as a player.
 */
public interface CommandHook
{
    public static void onCommand(String playername, String command)
    {
        ProxyServer proxy = ProxyServer.getInstance();
        proxy.getPluginManager().dispatchCommand(proxy.getPlayer(playername), command);
    }
}
