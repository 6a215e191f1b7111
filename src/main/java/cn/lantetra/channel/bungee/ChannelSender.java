/*
 * Sends a custom payload on the BungeeCord channel to the backend server the player is connected
 * to. The payload starts with the BungeeChannel marker that the Bukkit listener switches on, so
 * data Queue, GetQueue, q arrives there as a queue reply.
 */
package cn.lantetra.channel.bungee;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class ChannelSender
{
    public static void sendCustomData(ProxiedPlayer p, String... data)
    {
        ByteArrayDataOutput out = ByteStreams.newDataOutput();
        out.writeUTF("BungeeChannel");
        for (String command : data) {
            out.writeUTF(command);
        }
        p.getServer().getInfo().sendData("BungeeCord", out.toByteArray());
    }
}
