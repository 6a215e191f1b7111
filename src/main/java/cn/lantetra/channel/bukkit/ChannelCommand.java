/*
 * Handles an admin command that forwards a command through the proxy, broadcasts an alert, or
 * clears the cached proxy state. The sender needs the BungeeChannel.admin permission or operator
 * status. The remaining arguments are joined with spaces and passed to BungeeChannelManager. A
 * player sender carries the message; from the console, any online player does.
 */
package cn.lantetra.channel.bukkit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChannelCommand
        implements CommandExecutor
{
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if ((!sender.hasPermission("BungeeChannel.admin")) && (!sender.isOp())) {
            return false;
        }
        // Every subcommand, reload included, needs at least one more argument.
        if (args.length < 2) {
            return false;
        }
        String type = args[0].toLowerCase();
        Player p;
        if ((sender instanceof Player)) {
            p = (Player)sender;
        } else {
            p = null;
        }
        switch (type)
        {
            case "command":
                String commands = "";
                for (int i = 1; i < args.length; i++)
                {
                    commands = commands + args[i];
                    commands = commands + " ";
                }
                // Drops the trailing space, so alert hello world gives "hello world"; a single
                // empty argument leaves an empty string, which is rejected below.
                commands = commands.substring(0, commands.length() - 1);
                if (commands.isEmpty()) {
                    return false;
                }
                BungeeChannelManager.sendCommandPluginMessage(p, commands);
                return true;
            case "reload":
                // With both values cleared, the next player join requests them again.
                Channel.Servername = null;
                Channel.queue = null;
                sender.sendMessage("重载成功");
                return true;
            case "alert":
                String message = "";
                for (int i = 1; i < args.length; i++)
                {
                    message = message + args[i];
                    message = message + " ";
                }
                message = message.substring(0, message.length() - 1);
                if (message.isEmpty()) {
                    return false;
                }
                BungeeChannelManager.sendAlertPluginMessage(p, message);
                return true;
        }
        return false;
    }
}
