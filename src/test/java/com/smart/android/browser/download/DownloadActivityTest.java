/*
 * Opens the download page through the launcher helper. It checks that the custom action bar view
 * shows its right icon and that the page's texts include the empty list message.
 */
package com.smart.android.browser.download;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The browser's download page opens with its action bar (title and lock icon) and the empty list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    @Test
    public void opensWithActionBarAndEmptyList() throws Exception {
        Activity page = Launcher.open(DownloadActivity.class.getName());
        assertNotNull(page.getActionBar());
        // The icon lives in the action bar's custom view rather than the activity layout, so it is
        // looked up there.
        View lock = page.getActionBar().getCustomView().findViewById(R.id.actionbar_right_icon);
        assertTrue(lock.getVisibility() == View.VISIBLE);
        assertTrue(Launcher.texts(page).contains("No downloads"));
    }
}
