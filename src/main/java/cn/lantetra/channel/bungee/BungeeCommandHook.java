/*
 * Re-exposes the command hook's static onCommand on this class, passing the player name and
 * command straight through.
 */
package cn.lantetra.channel.bungee;

import cn.lantetra.bungeecommand.CommandHook;

public class BungeeCommandHook
        implements CommandHook
{
    public static void onCommand(String playername, String command)
    {
        CommandHook.onCommand(playername, command);
    }
}
