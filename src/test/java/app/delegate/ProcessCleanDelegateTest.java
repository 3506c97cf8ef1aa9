/*
 * Starts a package named com.example.game, then asks the delegate hub to run module call 14 with
 * the application context. It then polls the shadow activity manager until a background package
 * has been recorded, and checks that the recorded package is the game.
 */
package app.delegate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.smart.cleaner.delegate.DelegateHub;
import com.smart.phone.cleaner.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Boost module call 14, as the game finish dialog makes it: the running apps are stopped. */
@RunWith(RobolectricTestRunner.class)
public class ProcessCleanDelegateTest {
    @Test
    public void stopsTheRunningApps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Launcher.runApp("com.example.game");
        // The null third argument is passed as shown. Nothing here reads a return value, so the
        // outcome is judged only by what the activity manager records afterwards.
        DelegateHub.getInstance().call("com.clean.earth.module.boost", 14, null, context);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The kill may land later, so this polls up to 50 times with a 100 ms sleep each, about
        // five seconds in all. It stops early once a package is recorded. If nothing is recorded,
        // the value is still null at the assertion and the test fails.
        for (int i = 0; i < 50 && shadowOf(am).getBackgroundPackage() == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
    }
}
