/*
 * Drives the home screen built by MainActivity. A clean, followed by returns to the screen, shows
 * feature cards in the cloud's order. The clean guide sits under the toolbar, and drawer items
 * react. The drawer head is added once, and a notification intent opens its screen after a
 * restore. Two tests cover RecommendCardManager's stored values: a game boost card shown while
 * counting is off must leave the counts unchanged, and a saved install date must be readable from
 * InstallDateManager. Both wait on background writes before they check.
 */
package com.smart.cleaner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.smart.cleaner.main.homecard.DefaultCardAction;
import com.smart.cleaner.main.homecard.HomeGameBoostAction;
import com.smart.cleaner.main.recommend.InstallDateManager;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.main.splashcard.data.SplashCardList;
import com.smart.cleaner.service.cloudconfig.AppConfigTask;
import com.smart.cleaner.setting.whitelist.WhiteListActivity;
import com.smart.notify.guide.NotifyGuideActivity;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.StubServerRule;

/** The home screen: its feature cards, the clean guide and the drawer items. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    /**
     * The rule serves the app's network requests for these tests and gives the await helper used
     * below.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void afterTheFirstCleanTheHomeShowsFeatureCardsThatOpenTheirFeatures() throws Exception {
        // The cloud's home card order comes from the server stand-in.
        new AppConfigTask().run();
        // setup runs create, start and resume, so the clean button exists for the click that
        // follows.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.main_clean_button).performClick();
        // Leaving and returning to the home screen is what makes it rebuild its card area after
        // the clean.
        home.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        View cards = home.get().findViewById(R.id.main_card_container);
        assertTrue(Launcher.texts(home.get()).contains(home.get().getString(R.string.main_recommend_notify_too_notify)));
        // Starts queued by the clean and the lifecycle cycle are cleared, so the next started
        // activity must come from the card's button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        cards.findViewById(R.id.recom_btn).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotifyGuideActivity.class.getName(), next.getComponent().getClassName());

        // Shown its two times a day, the notify card gives way to the next in order, the browser card.
        for (int i = 0; i < 2; i++) {
            home.pause().stop().restart().start().resume();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(Launcher.texts(home.get()).contains(home.get().getString(R.string.main_recommend_minibrowser_content)));
        cards.findViewById(R.id.recom_btn).performClick();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theCleanGuideLiesBelowTheToolbar() throws Exception {
        Activity home = Launcher.open(MainActivity.class.getName());
        // Two hundred milliseconds of looper time lets delayed layout posts run before the
        // positions are read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        View guide = home.findViewById(R.id.guideButton);
        View toolbar = home.findViewById(R.id.toolbar);
        int[] g = new int[2];
        int[] t = new int[2];
        guide.getLocationOnScreen(g);
        toolbar.getLocationOnScreen(t);
        assertTrue(guide.isShown());
        // The guide's top must be at or below the toolbar's bottom. For example, with the toolbar
        // at y 0 and 56 px high, the guide may start no higher than y 56.
        assertTrue(g[1] >= t[1] + toolbar.getHeight());
    }

    @Test
    public void drawerDetailsAndRemoveAdItemsRespond() throws Exception {
        Activity home = Launcher.open(MainActivity.class.getName());
        home.findViewById(R.id.details).performClick();
        // The details item answers with a toast, so its text is read from the latest toast.
        assertEquals("go to detail", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.removeAd).performClick();
        // The remove ad item both sets a static flag on MainActivity and starts the white list
        // screen, and both effects are checked.
        assertTrue(MainActivity.removeAdClicked);
        assertEquals(WhiteListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawerHeadIsAddedOnceHoweverOftenTheHomeResumes() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // One extra pause and resume is enough to catch a head view that is added on each resume.
        home.pause().resume();
        assertEquals(1, ((ViewGroup) home.get().findViewById(R.id.topLayout)).getChildCount());
    }

    @Test
    public void aNotificationTappedAfterTheHomeWasRestoredOpensItsScreen() throws Exception {
        Intent notify = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction("com.clean.earth.main.ACTION_NOTIFICATION").putExtra("NotiftId", 110);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, notify).setup();
        // recreate destroys and rebuilds the activity as after a restore. The notification intent
        // is then delivered through onNewIntent rather than onCreate.
        home.recreate();
        // The start caused by the first creation is cleared, so the checked intent comes from the
        // new intent alone.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.newIntent(new Intent(notify));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotifyGuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aShownGameBoostCardCountsNothingWhileCardCountingIsOff() throws Exception {
        RecommendCardManager cards = RecommendCardManager.getInstance();
        int gameBoost = cards.getGameBoostShowCount();
        long total = cards.getCurrTotalShowCount();
        // The flag is reset in finally so later tests see counting on even if reportCard throws.
        DefaultCardAction.disabled = true;
        try {
            HomeGameBoostAction.reportCard(null).onNotifySuccess(new SplashCardList());
        } finally {
            DefaultCardAction.disabled = false;
        }
        // The counts are written in order on one background thread: once a later write shows,
        // any count written before it shows too.
        long marker = System.nanoTime();
        // A fresh nanoTime value keeps the wait from passing on a marker left by an earlier write.
        cards.putLong("test_write_marker", marker);
        StubServerRule.await(() -> cards.getLong("test_write_marker", 0) == marker);
        assertEquals(gameBoost, cards.getGameBoostShowCount());
        assertEquals(total, cards.getCurrTotalShowCount());
    }

    @Test
    public void theInstallDateSavedForTheCardsIsReadBack() throws Exception {
        long tenDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10);
        RecommendCardManager.getInstance().setAppInstallDate(tenDaysAgo);
        // The date is saved off the test thread, so the test polls until InstallDateManager
        // returns the exact value set.
        StubServerRule.await(() -> InstallDateManager.getInstance().getInstallDate() == tenDaysAgo);
        assertEquals(tenDaysAgo, InstallDateManager.getInstance().getInstallDate().longValue());
    }
}
