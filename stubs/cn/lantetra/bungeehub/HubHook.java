package cn.lantetra.bungeehub;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

/**
 * Stand-in for the BungeeHub proxy plugin's hook: answers from the groups in stubs/hub.yml, and null
 * for an unknown server or group.
 */
public interface HubHook
{
    public static String getGroupName(String server)
    {
        Configuration groups = hub().getSection("groups");
        for (String group : groups.getKeys())
        {
            if (groups.getStringList(group + ".servers").contains(server)) {
                return group;
            }
        }
        return null;
    }

    public static String getGroupType(String groupname)
    {
        return hub().getString("groups." + groupname + ".type", null);
    }

    public static String getGroupQueue(String groupname)
    {
        return hub().getString("groups." + groupname + ".queue", null);
    }

    public static String getDefaultGroup()
    {
        return hub().getString("default", null);
    }

    static Configuration hub()
    {
        try
        {
            return ConfigurationProvider.getProvider(YamlConfiguration.class).load(new File("stubs/hub.yml"));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
