/*
 * When a player joins and the server name is still unknown, asks the proxy for it, then for that
 * server's queue. The two requests are 30 ticks apart, so the GetServer reply has time to set
 * Channel.Servername before the queue request reads it.
 */
package cn.lantetra.channel.bukkit;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class ChannelEvent
        implements Listener
{
    @EventHandler
    public void Join(PlayerJoinEvent event)
    {
        if (Channel.Servername == null) {
            new BukkitRunnable()
            {
                public void run()
                {
                    BungeeChannelManager.sendServerNamePluginMessage(event.getPlayer());

                    new BukkitRunnable()
                    {
                        public void run()
                        {
                            // If no reply has arrived yet, the server name is null and the request
                            // goes out without it.
                            BungeeChannelManager.sendServerQueuePluginMessage(event.getPlayer(), Channel.Servername);
                        }
                    }.runTaskLater(Channel.instance, 30L);
                }
            }.runTaskLater(Channel.instance, 30L);
        }
    }
}
