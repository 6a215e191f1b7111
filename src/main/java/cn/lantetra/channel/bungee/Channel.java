/*
 * Proxy-side plugin entry point. Enabling registers a ChannelListener bound to this plugin, and
 * disabling unregisters all of the plugin's listeners, with each step logged to the shared
 * BungeeChannel logger.
 */
package cn.lantetra.channel.bungee;

import java.util.logging.Logger;

import net.md_5.bungee.api.plugin.Plugin;

public class Channel
        extends Plugin
{
    public static Logger logger = Logger.getLogger("BungeeChannel");

    public void onEnable()
    {
        getProxy().getPluginManager().registerListener(this, new ChannelListener(this));

        logger.info("Enabled successfully.");
    }

    public void onDisable()
    {
        getProxy().getPluginManager().unregisterListeners(this);
        logger.info("Disenabled successfully.");
    }
}
