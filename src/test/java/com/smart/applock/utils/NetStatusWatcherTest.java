/*
 * Robolectric test that adds a listener to NetStatusWatcher, sends a connectivity broadcast, and
 * runs the main looper so the receiver reacts. It then removes the listener and expects the only
 * status heard to equal what getNetStatus reports for the app.
 */
package com.smart.applock.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A network change reaches the components that watch the network status. */
@RunWith(RobolectricTestRunner.class)
public class NetStatusWatcherTest {
    @Test
    public void aNetworkChangeReachesAnAddedListener() {
        Application app = RuntimeEnvironment.getApplication();
        final List<NetStatusWatcher.NetStatus> heard = new ArrayList<>();
        NetStatusWatcher.NetStatusListener listener = new NetStatusWatcher.NetStatusListener() {
            @Override public void onNetStatusChanged(NetStatusWatcher.NetStatus status) { heard.add(status); }
        };
        NetStatusWatcher.addListener(listener);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast reaches receivers through the main looper, so nothing is heard until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Removed before the assertion so the statically held listener does not stay registered
        // for later tests in the same process.
        NetStatusWatcher.removeListener(listener);

        assertEquals(List.of(NetStatusWatcher.getNetStatus(app)), heard);
    }
}
