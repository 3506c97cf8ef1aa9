/*
 * Exercises the browser activity end to end, starting it with the intent the home screen's tool
 * card builds, while a stub server rule answers its network calls. Static helpers, also reused by
 * the exit test, open the activity with storage mounted, type into the separate search activity
 * and hand its result back, start menu pages, and read urls out of the history or bookmark list.
 * Results that arrive later, such as stored history, trending words and cloud settings, are polled
 * with the rule's await before asserting. The last two tests watch live threads named dynamic-gift
 * to check how the gift animation starts, stops and pauses.
 */
package com.smart.android.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.preference.Preference;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.android.browser.cloudcontrol.CloudControlCache;
import com.smart.android.browser.preferences.BrowserPreferencesPage;
import com.smart.android.browser.search.quickSearch.QuickSearchActivity;
import com.smart.cleaner.main.splash.view.ToolCard;
import com.smart.cleaner.widget.dynamic.DynamicGiftView;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** The privacy browser, opened as the home screen's browser card opens it. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    /**
     * The rule is a public field so JUnit applies it around each test; the tests that wait on
     * fetched data read what it serves.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    /** The intent the home screen's browser tool card sends. */
    static Intent homeCard(String url) {
        // A bare, fully set-up activity gives ToolCard a context, so the intent comes from the
        // card's own builder rather than being written out here.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return new ToolCard(host, null).createBrowserIntent(url);
    }

    static BrowserActivity open(Intent intent) {
        // Storage is mounted before the activity is created. Afterwards the looper is drained so
        // work posted during start-up has run before the test looks.
        Launcher.mountStorage();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return browser;
    }

    /** Taps the address bar, types the text into the search page and hands its result back. */
    static UrlSearchActivity type(BrowserActivity browser, String text) {
        // Opening the search input starts the search activity for a result. Robolectric only
        // records that start, so the request is read back and the search activity is built from
        // its intent by hand.
        browser.getController().getUi().openSearchInputView("");
        ShadowActivity.IntentForResult request = shadowOf(browser).getNextStartedActivityForResult();
        UrlSearchActivity search = Robolectric.buildActivity(UrlSearchActivity.class, request.intent).setup().get();
        ((EditText) search.findViewById(R.id.url_search_input)).setText(text);
        search.findViewById(R.id.url_search_go).performClick();
        // A result is handed back only if the search page finished. A blank entry leaves it open,
        // so nothing is delivered, and the page is returned for the caller to check.
        if (search.isFinishing()) {
            shadowOf(browser).receiveResult(request.intent, shadowOf(search).getResultCode(),
                    shadowOf(search).getResultIntent());
            ShadowLooper.idleMainLooper();
        }
        return search;
    }

    @Test
    public void opensFromTheHomeCard() {
        BrowserActivity browser = open(homeCard(""));
        assertFalse(browser.isFinishing());
        assertNotNull(browser.getController().getCurrentTab());
    }

    @Test
    public void typedAddressOrWordLoadsItsPage() {
        BrowserActivity browser = open(homeCard(""));
        // Two spaces count as blank input, so the search page stays open.
        assertFalse(type(browser, "  ").isFinishing());
        type(browser, "example.com");
        assertEquals("http://example.com/", browser.getController().getCurrentTab().getUrl());
        type(browser, "weather today");
        // Words with a space go to a search url, which is checked only for q=weather; the url
        // itself is the failure message.
        assertTrue(browser.getController().getCurrentTab().getUrl(), browser.getController().getCurrentTab().getUrl().contains("q=weather"));
    }

    @Test
    public void backAndForwardWalkThePagesOfTheTab() {
        BrowserActivity browser = open(homeCard("http://example.com/"));
        type(browser, "example.org");
        WebView web = browser.getController().getCurrentTab().getWebView().getBaseWebView();
        // the pages the web engine has shown in this tab
        shadowOf(web).pushEntryToHistory("http://example.com/");
        shadowOf(web).pushEntryToHistory("http://example.org/");
        browser.findViewById(R.id.back_button_id).performClick();
        assertEquals("http://example.com/", web.getUrl());
        browser.findViewById(R.id.forward_button_id).performClick();
        assertEquals("http://example.org/", web.getUrl());
    }

    @Test
    public void closingOtherTabsLeavesOneOnTheTabButton() {
        // Opening two more tabs to the home page makes three, shown as 3 on the tab button. The
        // tab switcher's neutral button closes the others, leaving 1.
        BrowserActivity browser = open(homeCard("http://example.com/"));
        browser.getController().openTabToHomePage();
        browser.getController().openTabToHomePage();
        TextView count = browser.findViewById(R.id.page_number_tab_id);
        assertEquals("3", count.getText().toString());
        browser.findViewById(R.id.tabswitcher_toolbar).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void backOnTheFirstPageOffersToQuitABrowserOpenedFromTheHomeCard() {
        // With only the first page in the tab, back shows the press-again-to-quit toast instead of
        // leaving, and the page stays loaded.
        BrowserActivity browser = open(homeCard("http://example.com/"));
        browser.getController().goBack();
        assertEquals(browser.getString(R.string.click_again_quit_privacy), ShadowToast.getTextOfLatestToast());
        assertEquals("http://example.com/", browser.getController().getCurrentTab().getUrl());
    }

    @Test
    public void backOnceOnTheHomePageThenBrowsingOnLoadsThePage() {
        BrowserActivity browser = open(homeCard(""));
        // One back on the home page must still leave a working tab: an address typed afterwards
        // gives a web view showing it.
        browser.getController().goBack();
        type(browser, "example.com");
        WebView web = browser.getController().getCurrentTab().getWebView().getBaseWebView();
        assertNotNull(web);
        assertEquals("http://example.com/", web.getUrl());
    }

    /** The intent the browser's menu item (history, bookmarks, settings) starts. */
    static Intent menu(BrowserActivity browser, int item) {
        // Opens the overflow menu, taps the item and returns the intent it started for a result;
        // callers build that page themselves.
        browser.findViewById(R.id.more).performClick();
        browser.findViewById(item).performClick();
        return shadowOf(browser).getNextStartedActivityForResult().intent;
    }

    /** The urls the bookmark or history list shows. */
    static List<String> listed(Intent comboView) {
        // A new page is built on every call, so each call sees current data, which the await loops
        // depend on. The url is read from column 2 of each row's cursor.
        ListView list = Robolectric.buildActivity(ComboViewActivity.class, comboView).setup().get()
                .findViewById(R.id.combo_list);
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            urls.add(((Cursor) list.getItemAtPosition(i)).getString(2));
        }
        return urls;
    }

    @Test
    public void visitedPageIsListedInHistoryUntilClearedInSettings() throws Exception {
        BrowserActivity browser = open(homeCard("http://example.com/"));
        WebView web = browser.getController().getCurrentTab().getWebView().getBaseWebView();
        // The visit is reported by calling the client's doUpdateVisitedHistory directly, as the
        // web engine would after a load.
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, "http://example.com/", false);
        Intent history = menu(browser, R.id.history_button_id);
        // The history write may finish later, so the list is rebuilt until it contains the page.
        StubServerRule.await(() -> listed(history).contains("http://example.com/"));
        assertTrue(listed(history).contains("http://example.com/"));

        Intent settings = menu(browser, R.id.setting_button_id);
        // The settings intent is resolved through the package manager to confirm it names the
        // preferences page.
        assertEquals(BrowserPreferencesPage.class.getName(),
                browser.getPackageManager().resolveActivity(settings, 0).activityInfo.name);
        tapPreference(settings, R.string.pref_clear_history);
        // There is no wait here, so the clear must already have taken effect when the preference
        // tap returns.
        assertFalse(listed(history).contains("http://example.com/"));
    }

    /** Opens the settings page the intent names and taps the item with the title. */
    static void tapPreference(Intent settings, int title) {
        // Matches preferences by title text and clicks each one whose title equals the resource
        // string, passing the index as both position and id.
        BrowserPreferencesPage page = Robolectric.buildActivity(BrowserPreferencesPage.class, settings).setup().get();
        ShadowLooper.idleMainLooper();
        ListView prefs = page.findViewById(android.R.id.list);
        for (int i = 0; i < prefs.getAdapter().getCount(); i++) {
            if (((Preference) prefs.getAdapter().getItem(i)).getTitle().equals(page.getString(title))) {
                prefs.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void incognitoFromTheMenuTurnsTheTabPrivate() {
        BrowserActivity browser = open(homeCard("http://example.com/"));
        browser.findViewById(R.id.more).performClick();
        browser.findViewById(R.id.incognito_common_menu_id).performClick();
        // The looper is advanced a full second so delayed work from the menu tap is done before
        // the tab is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(browser.getController().getCurrentTab().isPrivateBrowsingEnabled());
    }

    @Test
    public void addedBookmarkIsListed() throws Exception {
        BrowserActivity browser = open(homeCard("http://example.com/"));
        // The page's add button saves the bookmark. The list is then polled, since the save may
        // land after the click.
        browser.findViewById(R.id.loaded_add_bookmark).performClick();
        Intent bookmarks = menu(browser, R.id.bookmarks_button_id);
        StubServerRule.await(() -> listed(bookmarks).contains("http://example.com/"));
        assertTrue(listed(bookmarks).contains("http://example.com/"));
    }

    @Test
    public void trendingWordsShowOnTheHomePage() throws Exception {
        BrowserActivity browser = open(homeCard(""));
        // Each poll forces a layout and advances the looper 100 ms so the home page can show the
        // trending words fetched from the stub server. The loop ends once the texts collected from
        // the activity include weather today.
        StubServerRule.await(() -> {
            browser.getWindow().getDecorView().requestLayout();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return Launcher.texts(browser).contains("weather today");
        });
        // The collected texts also serve as the failure message.
        assertTrue(Launcher.texts(browser).toString(), Launcher.texts(browser).contains("weather today"));
    }

    @Test
    public void quickSearchHomeCardTurnsOnClipboardSearch() {
        // The controller is kept so the activity can be paused and resumed after setup. Storage is
        // mounted before setup, matching open.
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, homeCard(""));
        Launcher.mountStorage();
        BrowserActivity browser = controller.setup().get();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(browser.getString(R.string.quick_search),
                ((TextView) browser.findViewById(R.id.tv_title)).getText().toString());
        // have_try turns clipboard search on. A phrase copied afterwards makes the app start
        // QuickSearchActivity, which is read from the application's started activities.
        browser.findViewById(R.id.have_try).performClick();

        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "cheap flights"));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuickSearchActivity.class.getName(), started.getComponent().getClassName());
        // The popup is built from that intent. Its jump button starts the browser, which is opened
        // again to check that the current tab's url holds the copied word.
        QuickSearchActivity popup = Robolectric.buildActivity(QuickSearchActivity.class, started).setup().get();
        popup.findViewById(R.id.jump).performClick();
        BrowserActivity search = open(shadowOf(popup).getNextStartedActivity());
        assertTrue(search.getController().getCurrentTab().getUrl().contains("cheap"));
    }

    @Test
    public void cloudSettingsFetchedOnOpenAreReadBack() throws Exception {
        BrowserActivity browser = open(homeCard(""));
        // Opening the browser starts the cloud settings fetch, so the cached url is polled until
        // set, then compared with the url the stub server returns.
        StubServerRule.await(() -> CloudControlCache.getCleanerGpUrl(browser) != null);
        assertEquals("market://details?id=com.example.privatebrowser", CloudControlCache.getCleanerGpUrl(browser));
    }

    /** The states of the gift animation's drawing threads still alive. */
    static List<Thread.State> giftDrawing() {
        // Only live threads with this exact name are collected, so a thread that has ended is not
        // counted. The states are captured at the moment of the call.
        List<Thread.State> states = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("dynamic-gift") && thread.isAlive()) {
                states.add(thread.getState());
            }
        }
        return states;
    }

    @Test
    public void giftAnimationStoppedAndStartedAgainDrawsOnOneThread() throws Exception {
        BrowserActivity browser = open(homeCard(""));
        BaseUi ui = (BaseUi) browser.getController().getUi();
        // Three start and stop rounds and a final start must leave exactly one drawing thread.
        // Stopped threads have to end within the 200 ms sleep to drop out of the count.
        for (int i = 0; i < 3; i++) {
            ui.startDynamic();
            ui.stopDynamic();
        }
        ui.startDynamic();
        Thread.sleep(200);
        // The snapshot is taken before draining and stopping, so the later stop does not change
        // what is asserted.
        List<Thread.State> drawing = giftDrawing();
        ShadowLooper.idleMainLooper();
        DynamicGiftView gifts = browser.findViewById(R.id.private_browser_ad_dynamicgifview);
        assertEquals(DynamicGiftView.VISIBLE, gifts.getVisibility());
        ui.stopDynamic();
        assertEquals(1, drawing.size());
    }

    @Test
    public void giftAnimationGoesOnWhenThePauseIsLifted() throws Exception {
        // After a 200 ms pause is lifted, the drawing thread must not be parked in WAITING. A
        // thread sleeping in TIMED_WAITING still passes, since only WAITING is rejected.
        DynamicGiftView gifts = open(homeCard("")).findViewById(R.id.private_browser_ad_dynamicgifview);
        gifts.startDynamic();
        gifts.setPause(true);
        Thread.sleep(200);
        gifts.setPause(false);
        Thread.sleep(200);
        List<Thread.State> drawing = giftDrawing();
        // The thread is stopped before the assertions, so a failing check does not leave it
        // drawing.
        gifts.setStop(true);
        assertFalse(drawing.isEmpty());
        assertFalse(drawing.toString(), drawing.contains(Thread.State.WAITING));
    }
}
