/*
 * Robolectric tests of the lock recommendation screen. The first installs a package, waits for its
 * recommendation record, listens for foreground package values, brings the app to the front and
 * turns the lock on. Once the notifier reports the app, it moves the launcher to the front. The
 * started offer must carry the package, its dialog must name it, and tapping lock must store it as
 * locked. The second shows that an offer for a package that is not installed finishes the screen
 * at once.
 */
package com.smart.applocklibrary.module.lock.service;

import static com.smart.applocklibrary.module.lock.service.LockHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.smart.applocklibrary.module.function.db.AppLockRepository;
import com.smart.cleaner.StringChangeNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import app.lock.ViewIds;
import space.database.RecommendRepository;

/** Leaving an app that is often locked, and not locked yet, brings up the offer to lock it; "lock" locks it. */
@RunWith(RobolectricTestRunner.class)
public class ApplockRecommendShowActivityTest {
    private static final String CHAT = "com.whatsapp";

    @Test
    public void leavingARecommendedAppOffersToLockIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LockHost.install(CHAT);
        // await returns only once loadRecord gives a non-null record for the package.
        await(() -> RecommendRepository.loadRecord(CHAT));
        AtomicReference<String> front = new AtomicReference<>();
        StringChangeNotifier.getInstance().addListener(new StringChangeNotifier.SimpleStringChangeListener() {
            @Override
            public void onValueAdded(String value) {
                front.set(value);
            }
        });
        LockHost.bringToFront(CHAT, CHAT + ".Main");
        LockHost.turnLockOn();
        // The launcher event is added only after the notifier has reported the app in front, so
        // leaving comes strictly after being seen.
        await(() -> CHAT.equals(front.get()) ? Boolean.TRUE : null);
        LockHost.bringToFront("com.android.launcher", "com.android.launcher.Home");

        Intent offer = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(CHAT, offer.getStringExtra("extra_pacage_name"));
        Robolectric.buildActivity(ApplockRecommendShowActivity.class, offer).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ViewIds gives the dialog's view ids; the text must contain the package name.
        assertTrue(((TextView) dialog.findViewById(ViewIds.tv_content)).getText().toString().contains(CHAT));
        dialog.findViewById(ViewIds.tv_lock).performClick();
        assertTrue(new AppLockRepository(app).isLocked(CHAT));
    }

    @Test
    public void offerForAnAppNoLongerInstalledClosesTheScreen() {
        Intent offer = new Intent(RuntimeEnvironment.getApplication(), ApplockRecommendShowActivity.class)
                .putExtra("extra_pacage_name", "com.example.removed");
        // No install call is made for this package, so it is absent from the shadow package
        // manager.
        assertTrue(Robolectric.buildActivity(ApplockRecommendShowActivity.class, offer).setup().get().isFinishing());
    }
}
