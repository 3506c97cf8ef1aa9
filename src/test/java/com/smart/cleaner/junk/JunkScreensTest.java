/*
 * Opens three junk screens through Launcher and checks what each one builds on opening. These are
 * the scan's system cache group label, the big file fragment in its container and the uninstall
 * screen's label text.
 */
package com.smart.cleaner.junk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The junk part's screens open from the start and show their scan. */
@RunWith(RobolectricTestRunner.class)
public class JunkScreensTest {
    @Test
    public void junkScanListsItsGroups() throws Exception {
        Activity activity = Launcher.open(JunkActivity.class.getName());
        String sysCache = activity.getString(R.string.junk_sys_cache);
        // The match uses endsWith rather than equals, so a row that puts other text before the
        // group's label still counts.
        assertTrue(Launcher.texts(activity).stream().anyMatch(text -> text.endsWith(sysCache)));
    }

    @Test
    public void bigFileScreenLoadsIntoItsContainer() throws Exception {
        // The cast is needed because only a FragmentActivity offers getSupportFragmentManager.
        FragmentActivity activity = (FragmentActivity) Launcher.open(BigFileActivity.class.getName());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(JunkViewIds.layout_container));
    }

    @Test
    public void uninstallScreenOpens() throws Exception {
        Activity activity = Launcher.open(JunkAdvancedUninstallActivity.class.getName());
        assertTrue(Launcher.texts(activity).contains(activity.getString(R.string.junk_deptch_clean_uninstall_software)));
    }
}
