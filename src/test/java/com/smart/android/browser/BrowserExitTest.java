/*
 * Checks that with Clear on exit turned on, leaving the browser by two back presses finishes it
 * and empties the history. It reuses the browser test's helpers to open the activity from the home
 * card, record a visit, wait for it in the history list and tap the preference.
 */
package com.smart.android.browser;

import static com.smart.android.browser.BrowserActivityTest.homeCard;
import static com.smart.android.browser.BrowserActivityTest.listed;
import static com.smart.android.browser.BrowserActivityTest.menu;
import static com.smart.android.browser.BrowserActivityTest.open;
import static com.smart.android.browser.BrowserActivityTest.tapPreference;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.smart.phone.cleaner.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** Quitting the browser with "Clear on exit" on (its settings live for the whole process, so alone here). */
@RunWith(RobolectricTestRunner.class)
public class BrowserExitTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void clearOnExitEmptiesTheHistoryWhenTheBrowserQuits() throws Exception {
        BrowserActivity browser = open(homeCard("http://example.com/"));
        WebView web = browser.getController().getCurrentTab().getWebView().getBaseWebView();
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, "http://example.com/", false);
        Intent history = menu(browser, R.id.history_button_id);
        // Waiting first confirms the visit was stored, so an empty list at the end shows that it
        // was cleared.
        StubServerRule.await(() -> listed(history).contains("http://example.com/"));
        tapPreference(menu(browser, R.id.setting_button_id), R.string.pref_clear_on_exit);
        // The first back shows the press-again toast and the second quits; the history is read
        // only after that.
        browser.getController().goBack();
        browser.getController().goBack();
        assertTrue(browser.isFinishing());
        // listed builds the history page again, so it reads the store as it is after quitting.
        assertTrue(listed(history).isEmpty());
    }
}
