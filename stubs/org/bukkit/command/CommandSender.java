package org.bukkit.command;

/**
 * Stand-in for Bukkit's command sender.
 */
public interface CommandSender
{
    boolean hasPermission(String name);

    boolean isOp();

    void sendMessage(String message);
}
