/*
 * Covers the splash and home flow. Clicking start records privacy agreement and starts
 * MainActivity from the icon, with a storage usage line. A refused agreement posted on EventBus
 * leaves the splash open and starts nothing. Other main screens must open with a known text each.
 * The More screen's auto clean row must open its settings screen.
 */
package com.smart.cleaner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.smart.cleaner.main.ad.BoostAdActivity;
import com.smart.cleaner.main.ad.GameActivity;
import com.smart.cleaner.main.view.luckydraw.LuckyDrawActivity;
import com.smart.cleaner.recommendation.RecommendActivity;
import com.smart.cleaner.setting.JunkAutoCleanControlActivity;
import com.smart.cleaner.widget.PermissionGuideActivity;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import config.feature.FeatureConfig;
import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The home screen: reached from the splash once the user agrees, and the main part's other screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void splashStartButtonOpensTheHomeScreen() throws Exception {
        Activity splash = Launcher.open(null);
        // The start button is the agree path: after it, the agreement flag is set and the home
        // screen is started.
        splash.findViewById(R.id.start_button).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(FeatureConfig.getInstance().isPrivacyAgreed());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The extra marks the home screen as opened from the launcher icon and not from another
        // entry point.
        assertTrue(next.getBooleanExtra("isStartFromIcon", false));

        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> texts = Launcher.texts(home);
        assertTrue(texts.toString(), texts.contains("Clean"));
        // The storage line must end in " used" and contain " of ", as in a used amount of a total
        // amount.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith(" used") && t.contains(" of ")));
    }

    @Test
    public void aRefusedAgreementLeavesTheSplashUnagreed() throws Exception {
        Activity splash = Launcher.open(null);
        PrivacyPolicyDialog.AgreeEvent refused = new PrivacyPolicyDialog.AgreeEvent();
        refused.agreed = false;
        // The event goes through the default bus that the splash listens on. Idling the main
        // looper lets a main thread delivery run before the checks.
        EventBus.getDefault().post(refused);
        ShadowLooper.idleMainLooper();

        assertFalse(FeatureConfig.getInstance().isPrivacyAgreed());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A refusal must neither start another screen nor close the splash.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void otherMainScreensOpenWithTheirViews() throws Exception {
        // Each screen is opened on its own and matched by one text it always puts up.
        assertTrue(Launcher.texts(Launcher.open(GameActivity.class.getName())).contains("Games"));
        assertTrue(Launcher.texts(Launcher.open(BoostAdActivity.class.getName())).contains("Trophy"));
        assertTrue(Launcher.texts(Launcher.open(LuckyDrawActivity.class.getName())).contains("Tap the gift to spin the wheel"));
        assertTrue(Launcher.texts(Launcher.open(RecommendActivity.class.getName())).stream().anyMatch(t -> t.startsWith("System cache:")));
        assertTrue(Launcher.texts(Launcher.open(PermissionGuideActivity.class.getName())).contains("Turn on the switch to grant permission"));
    }

    @Test
    public void theMoreScreensAutoCleanRowOpensTheAutoCleanScreen() throws Exception {
        ActivityController<MoreActivity> more = Robolectric.buildActivity(MoreActivity.class);
        // The screen lays out its own toolbar as the action bar.
        more.get().setTheme(R.style.AppTheme_NoActionBar);
        // setTheme has to come before setup, because the theme is read when onCreate builds the
        // window.
        more.setup();
        more.get().findViewById(R.id.itemAutoClean).performClick();
        Intent next = shadowOf(more.get()).getNextStartedActivity();
        assertEquals(JunkAutoCleanControlActivity.class.getName(), next.getComponent().getClassName());
    }
}
