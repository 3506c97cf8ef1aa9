/*
 * Drives the app's permission, quit, email and lock confirmation dialogs through the screens that
 * open them, reading each dialog's title, text and button labels by shared view ids. Three helpers
 * carry every step: shown drains the main looper and takes the newest dialog, text reads a
 * TextView, and click taps a view and drains again so dismissals and started activities have
 * happened before asserting. Two tests fake granted overlay and usage access, then clear
 * process-wide static fields through reflection in finally blocks, so later tests start without
 * cached permission state.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.lock.core.AppLockHelper;
import app.lock.core.IdRes;
import app.lock.core.config.LockConfig;
import app.permission.PermissionSettings;

import com.smart.phone.cleaner.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The app/dialog dialogs opened by the screens that use them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Dialogs are often shown from posted messages, so the looper is drained first. The result is
     * the most recently created dialog, or null when none was ever shown, so an earlier dialog can
     * come back if the step failed to open a new one.
     */
    private static Dialog shown() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The cast means an id that is missing fails with a null pointer, and an id naming a non-text
     * view fails with a class cast error, either way failing the test.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Draining after the tap lets listeners that post their dismiss or their activity start run
     * before the caller checks the result.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * With permissions missing, a tap on the guide opens the usage prompt. Allow closes it and
     * starts the usage access settings screen. Back then opens a quit dialog: Cancel keeps the
     * guide and Quit finishes it.
     */
    @Test
    public void recommendGuideAsksForUsageAccessThenConfirmsQuitting() throws Exception {
        Activity guide = Launcher.open("com.smart.applock.module.ui.activity.RecommendGuideActivity");
        ((View.OnClickListener) guide).onClick(new View(guide)); // tap with permissions missing
        Dialog prompt = shown();
        assertTrue(prompt.isShowing());
        assertEquals("Phone Cleaner needs your permission", text(prompt, IdRes.dialog_permission_title));
        assertEquals("Allow usage access so Phone Cleaner can see which apps are in use.", text(prompt, IdRes.dialog_permission_content));
        assertEquals("Allow", text(prompt, IdRes.dialog_btn_ok));
        assertEquals("Cancel", text(prompt, IdRes.dialog_btn_cancel));
        click(prompt, IdRes.dialog_btn_ok);
        assertFalse(prompt.isShowing());
        // The settings screen is matched by its explicit component class name, not by an intent
        // action.
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals("com.android.settings.Settings$UsageAccessSettingsActivity",
                settings.getComponent().getClassName());

        // Back does not finish the guide by itself; it shows a dialog whose ok button reads Quit.
        guide.onBackPressed();
        Dialog quit = shown();
        assertEquals("Quit", text(quit, IdRes.dialog_btn_ok));
        click(quit, IdRes.dialog_btn_cancel);
        assertFalse(quit.isShowing());
        // isFinishing still false proves Cancel only dismissed the dialog.
        assertFalse(guide.isFinishing());
        guide.onBackPressed();
        // The second quit dialog is fetched and confirmed in one line; only after that does the
        // guide report finishing.
        click(shown(), IdRes.dialog_btn_ok);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void permissionPromptsOpenTheSettingsOrCloseOnBack() throws Exception {
        Activity guide = Launcher.open("com.smart.applock.module.ui.activity.RecommendGuideActivity");
        // The overlay prompt is opened directly through PermissionSettings instead of by a tap,
        // and its ok button must start the overlay permission action.
        PermissionSettings.showOverlayDialog(guide);
        Dialog prompt = shown();
        assertEquals("Allow Phone Cleaner to display over other apps so it can lock your apps.", text(prompt, IdRes.dialog_permission_content));
        click(prompt, IdRes.dialog_btn_ok);
        assertFalse(prompt.isShowing());
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        // the usage prompt (PermissionKeyDialog) ignores outside touches but closes on back
        PermissionSettings.showUsageDialog(guide);
        Dialog usage = shown();
        // Touches outside must not close the usage prompt.
        assertFalse(shadowOf(usage).isCancelableOnTouchOutside());
        // A single back key-down sent to the dialog is enough to dismiss it; the looper is drained
        // so the dismissal is processed before isShowing is read.
        usage.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                android.view.KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertFalse(usage.isShowing());
    }

    @Test
    public void recommendGuideAsksAgainForAnOverlayPermissionTakenBack() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Overlay and usage access are both granted before the first visit, so that visit sees
        // everything allowed. Overlay is then revoked, and a fresh guide must ask for it again on
        // tap rather than go by what the first visit saw.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // Usage access is faked by giving the usage stats shadow one entry for this app's own
        // package, with first and last timestamps 1 and 2.
        shadowOf((android.app.usage.UsageStatsManager) app.getSystemService("usagestats")).addUsageStats(android.app.usage.UsageStatsManager.INTERVAL_BEST,
                org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(app.getPackageName()).setFirstTimeStamp(1).setLastTimeStamp(2).build());
        // The static permissionFlags field is opened by reflection so the finally block can reset
        // it. Because it is a static int, setInt is given a null target.
        java.lang.reflect.Field flags = PermissionSettings.class.getDeclaredField("permissionFlags");
        flags.setAccessible(true);
        try {
            Launcher.open("com.smart.applock.module.ui.activity.RecommendGuideActivity");
            // the user takes the overlay permission back in the system settings, then comes back
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false);
            Activity guide = Launcher.open("com.smart.applock.module.ui.activity.RecommendGuideActivity");
            ((View.OnClickListener) guide).onClick(new View(guide));
            Dialog prompt = shown();
            // The null check comes first so that a missing dialog fails here instead of throwing
            // inside text below.
            assertTrue(prompt != null && prompt.isShowing());
            assertEquals("Allow Phone Cleaner to display over other apps so it can lock your apps.", text(prompt, IdRes.dialog_permission_content));
        } finally {
            flags.setInt(null, 0); // the permission flags are process-wide: leave them unset
            // lastClickTime is a static long reset the same way, so the next test's first tap is
            // not measured against the tap made here.
            java.lang.reflect.Field tap = com.smart.applock.utils.ClickThrottle.class.getDeclaredField("lastClickTime");
            tap.setAccessible(true);
            tap.setLong(null, 0); // so is the tap throttle
        }
    }

    /**
     * The email dialog must reject a malformed address by staying open with its error view
     * visible, and must save a valid one to LockConfig. Then, with the lock on, the enable row
     * opens a close dialog whose ok turns the lock off.
     */
    @Test
    public void settingsEmailDialogValidatesAndSavesAndCloseDialogTurnsTheLockOff() throws Exception {
        Activity settings = Launcher.open("com.smart.applock.module.ui.activity.SettingsActivity");
        settings.findViewById(IdRes.setting_email_layout).performClick();
        Dialog email = shown();
        assertEquals("Set email", text(email, IdRes.dialog_btn_ok));
        EditText input = (EditText) email.findViewById(IdRes.dialog_emailset_input);
        input.setText("not-an-email");
        click(email, IdRes.dialog_btn_ok);
        // The dialog still showing after ok is what marks the failed validation.
        assertTrue(email.isShowing());
        assertEquals(View.VISIBLE, email.findViewById(IdRes.dialog_emailset_error).getVisibility());
        // The same input field is reused, so only the text changes between the two attempts.
        input.setText("me@example.com");
        click(email, IdRes.dialog_btn_ok);
        assertFalse(email.isShowing());
        assertEquals("me@example.com", LockConfig.get(settings).getEmail());

        // The lock is enabled first so the close dialog has a lock to turn off.
        AppLockHelper.enableAppLock(settings);
        settings.findViewById(IdRes.setting_enableApplock_layout).performClick();
        Dialog close = shown();
        assertTrue(close.isShowing());
        click(close, IdRes.dialog_btn_ok);
        assertFalse(close.isShowing());
        assertFalse(LockConfig.get(settings).isEnabled());
    }

    /**
     * Grants both permissions, stores an email and a PIN, finds the app list fragment and taps its
     * first row while the lock is off. The question dialog's Cancel leaves the lock off; asking
     * again and pressing Turn on enables it.
     */
    @Test
    public void appListAsksBeforeTurningProtectionOn() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        shadowOf((android.app.usage.UsageStatsManager) app.getSystemService("usagestats")).addUsageStats(android.app.usage.UsageStatsManager.INTERVAL_BEST,
                org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(app.getPackageName()).setFirstTimeStamp(1).setLastTimeStamp(2).build());
        // Only the permission flags are reset in this test's finally block; the tap throttle is
        // left as it is.
        java.lang.reflect.Field flags = PermissionSettings.class.getDeclaredField("permissionFlags");
        flags.setAccessible(true);
        try {
            // Email and PIN are set before the screen opens, so the lock already has its
            // credentials when the list is tapped.
            LockConfig.get(app).setEmail("me@example.com");
            com.smart.applocklibrary.module.unlock.control.PasswordManager.getInstance(app).setPinPwd("1234");
            androidx.fragment.app.FragmentActivity appMgr = (androidx.fragment.app.FragmentActivity)
                    Launcher.open("com.smart.cleaner.appmgr.AppMgrActivity");
            com.smart.cleaner.appmgr.applist.LockMainFragment list = null;
            // Searches the fragment tree breadth-first: pop takes from the front and addAll
            // appends children at the back. If several LockMainFragment instances exist, the last
            // one visited wins. If none is found, list stays null and the item click below throws.
            java.util.ArrayDeque<androidx.fragment.app.Fragment> all =
                    new java.util.ArrayDeque<>(appMgr.getSupportFragmentManager().getFragments());
            while (!all.isEmpty()) {
                androidx.fragment.app.Fragment f = all.pop();
                if (f instanceof com.smart.cleaner.appmgr.applist.LockMainFragment) {
                    list = (com.smart.cleaner.appmgr.applist.LockMainFragment) f;
                }
                // Only fragments that are added are searched for children.
                if (f.isAdded()) {
                    all.addAll(f.getChildFragmentManager().getFragments());
                }
            }
            // The lock must start off, or the question dialog would have nothing to ask about.
            assertFalse(LockConfig.get(app).isEnabled());
            // Passes a null view and position 0, the first row.
            list.onItemClick(null, 0);
            Dialog ask = shown();
            assertEquals("Turn on app lock?", text(ask, IdRes.dialog_permission_title));
            assertEquals("App lock is off. Turn it on to lock this app.", text(ask, IdRes.dialog_permission_content));
            assertEquals("Turn on", text(ask, IdRes.dialog_btn_ok));
            click(ask, IdRes.dialog_btn_cancel);
            assertFalse(ask.isShowing());
            assertFalse(LockConfig.get(app).isEnabled());
            // The second tap reopens the question, and this time ok is pressed.
            list.onItemClick(null, 0);
            click(shown(), IdRes.dialog_btn_ok);
            assertTrue(LockConfig.get(app).isEnabled());
        } finally {
            flags.setInt(null, 0); // the permission flags are process-wide: leave them unset
        }
    }
}
