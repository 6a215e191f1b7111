/*
 * Drives the plug-in end to end through the static hosts of TwoHostsExample, so every test shares
 * one proxy, one server and one player. Each test resets the shared state first. The tests check
 * what the Bukkit side caches after a join, what reaches the proxy's log for each use of
 * /bungeechannel, which uses are refused, and that the proxy stops answering once its plugin is
 * disabled.
 */
package cn.lantetra.channel;

import static cn.lantetra.channel.TwoHostsExample.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

import cn.lantetra.channel.bukkit.Channel;
import cn.lantetra.channel.bukkit.ChannelHook;

/**
 * Runs each job of the plug-in between the two hosts that TwoHostsExample plays.
 */
public class ChannelTest
{
    @Before
    public void reset()
    {
        // The fixtures are static and live across tests, so the cached name and queue, the proxy
        // log and the player's recorded calls are all cleared. Otherwise one test's results would
        // leak into the next.
        Channel.Servername = null;
        Channel.queue = null;
        proxyLog.clear();
        clearInvocations(player);
    }

    @Test
    public void joinLearnsServerNameThenItsGroupQueueOnce()
    {
        server.join(player);
        // Sixty ticks give any delayed task scheduled on join time to run before the cache is
        // read.
        server.advanceTicks(60);
        assertEquals("lobby1", ChannelHook.getServername());
        assertEquals("lobby-queue", ChannelHook.getQueue());
        // Clearing here leaves only the second join's messages to be checked. The test expects a
        // server that already knows its name and queue to send nothing.
        clearInvocations(player);
        server.join(player);
        server.advanceTicks(60);
        verify(player, never()).sendPluginMessage(any(), any(), any());
    }

    @Test
    public void commandRunsOnProxyAsPlayerAndAlertIsBroadcast()
    {
        assertTrue(use(player, "command hello a b"));
        assertTrue(use(player, "alert Restart soon"));
        assertEquals(Arrays.asList("Steve runs /hello a b", "broadcast: Restart soon"), proxyLog);
    }

    @Test
    public void reloadClearsCacheAndAnswersSender()
    {
        Channel.Servername = "lobby1";
        Channel.queue = "lobby-queue";
        assertTrue(use(player, "reload x"));
        assertNull(ChannelHook.getServername());
        assertNull(ChannelHook.getQueue());
        verify(player).sendMessage("重载成功");
    }

    @Test
    public void hookReachesProxy()
    {
        ChannelHook.onRunCommand(player, "hello c");
        ChannelHook.onRunAlert(player, "hi");
        assertEquals(Arrays.asList("Steve runs /hello c", "broadcast: hi"), proxyLog);
    }

    @Test
    public void refusedUsesSendNothing()
    {
        // A fresh mock answers false to isOp, so this sender is refused. The player, by contrast,
        // is stubbed to be an operator.
        Player stranger = mock(Player.class);
        assertFalse(use(stranger, "command hello a"));
        assertFalse(use(player, "alert"));
        assertFalse(use(player, "kick Steve"));
        verify(stranger, never()).sendPluginMessage(any(), any(), any());
        verify(player, never()).sendPluginMessage(any(), any(), any());
    }

    @Test
    public void disabledProxyPluginNoLongerAnswers()
    {
        // The plugin is shared by every test, so the finally block turns it back on whatever the
        // asserts do. Later tests would otherwise get no answers.
        proxyPlugin.onDisable();
        try
        {
            assertTrue(use(player, "alert hi"));
            assertTrue(proxyLog.isEmpty());
        }
        finally
        {
            proxyPlugin.onEnable();
        }
    }
}
