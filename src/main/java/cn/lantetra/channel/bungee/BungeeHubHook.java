/*
 * Re-exposes four static HubHook lookups on this class: the group for a server, a group's type and
 * queue, and the default group, each passing its argument straight through.
 */
package cn.lantetra.channel.bungee;

import cn.lantetra.bungeehub.HubHook;

public class BungeeHubHook
        implements HubHook
{
    public static String getGroupName(String server)
    {
        return HubHook.getGroupName(server);
    }

    public static String getGroupType(String groupname)
    {
        return HubHook.getGroupType(groupname);
    }

    public static String getGroupQueue(String groupname)
    {
        return HubHook.getGroupQueue(groupname);
    }

    public static String getDefaultGroup()
    {
        return HubHook.getDefaultGroup();
    }
}
