package com.smart.android.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.smart.cleaner.main.splash.view.ToolCard;
import com.smart.phone.cleaner.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The privacy browser, opened as the home screen's browser card opens it. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /** The intent the home screen's browser tool card sends. */
    static Intent homeCard(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return new ToolCard(host, null).createBrowserIntent(url);
    }

    static BrowserActivity open(Intent intent) {
        Launcher.mountStorage();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return browser;
    }

    @Test
    public void opensFromTheHomeCard() {
        BrowserActivity browser = open(homeCard(""));
        assertFalse(browser.isFinishing());
        assertNotNull(browser.getController().getCurrentTab());
    }
}
