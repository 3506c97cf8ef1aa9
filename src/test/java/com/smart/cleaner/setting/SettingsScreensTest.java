/*
 * Robolectric tests for the settings area. Each test opens a page through Launcher or an
 * ActivityController, clicks its rows or buttons, and checks the shown texts, the next started
 * activity, or the state left in AppUsageInfo and the fragment manager. Several tests drive
 * lifecycle steps such as pause and resume, recreate or destroy, to check behavior that only
 * appears after the activity comes back. The class holds no fields, so all state comes from
 * singletons and Robolectric's application.
 */
package com.smart.cleaner.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.junk.autoclean2.AutoCleanDialogs;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.setting.update.UpdateDialog;
import com.smart.cleaner.setting.whitelist.WhiteListActivity;
import com.smart.cleaner.util.DeviceChecker;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The settings pages open from the start with their rows bound. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    @Test
    public void settingRowOpensTheWhiteList() throws Exception {
        Activity activity = Launcher.open(SettingActivity.class.getName());
        assertTrue(Launcher.texts(activity).contains(activity.getString(R.string.main_menu_item_setting)));
        activity.findViewById(R.id.layout_whitelist).performClick();
        // The click only records the start intent. The white list is then opened fresh by class
        // name rather than from that intent.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WhiteListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Launcher.open(WhiteListActivity.class.getName());
        assertTrue(Launcher.texts(list).contains(list.getString(R.string.main_setting_junk_white_list)));
    }

    @Test
    public void aboutPageShowsItsRows() throws Exception {
        Activity activity = Launcher.open("com.smart.cleaner.setting.about.AboutActivity");
        List<String> texts = Launcher.texts(activity);
        assertTrue(texts.contains(activity.getString(R.string.main_about_email_us)));
        assertTrue(texts.contains(activity.getString(R.string.main_about_text_user_promise)));
        // The version string is formatted into the resource with "6.0.1", and the full text list
        // is the failure message.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.main_about_app_version, "6.0.1")));
    }

    @Test
    public void historyAndPrivacyPagesOpen() throws Exception {
        Activity history = Launcher.open("com.smart.cleaner.setting.history.HistoryActivity");
        assertTrue(Launcher.texts(history).contains(history.getString(R.string.junk_menu_item_history)));
        Activity privacy = Launcher.open("com.smart.cleaner.setting.privacy.PrivacyActivity");
        // isShown is true only when the toolbar and all its ancestors are visible and attached to
        // a window.
        assertTrue(privacy.findViewById(R.id.toolbar).isShown());
    }

    @Test
    public void aGrantInSystemSettingsTakesTheBoostSourceToTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Launcher.mountStorage();
        // Setting the all-files access op to errored makes that permission count as not granted.
        Shadows.shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        DeviceChecker.setDeniedBefore(true);
        ActivityController<PermissionRequestActivity> page = Robolectric.buildActivity(PermissionRequestActivity.class,
                new Intent(app, PermissionRequestActivity.class).putExtra("from", "bst")).setup();
        page.get().findViewById(R.id.perm_click).performClick();
        // The grant comes after the click, as it would when the user comes back from system
        // settings.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Pausing and resuming runs onResume again, where the new grant is seen and MainActivity
        // is expected to start.
        page.pause().resume();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void turningAutoCleanOffAsksWhyAndADialogRebuiltWithoutItsActionCloses() {
        ActivityController<JunkAutoCleanControlActivity> page = Robolectric.buildActivity(JunkAutoCleanControlActivity.class).setup();
        JunkAutoCleanControlActivity activity = page.get();
        // The switch is clicked twice, and the test then expects a dialog fragment after the
        // looper idles.
        activity.findViewById(R.id.view_switch_delegate).performClick();
        activity.findViewById(R.id.view_switch_delegate).performClick();
        ShadowLooper.idleMainLooper();
        // Index 0 is taken, so the dialog must be the first fragment the page holds.
        View dialog = activity.getSupportFragmentManager().getFragments().get(0).getView();
        // A reason row is chosen before confirm is pressed.
        dialog.findViewById(R.id.layout_suggest_1).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AppUsageInfo.getInstance().isAutoCleanEnabled());

        // A second dialog shown directly, whose action does nothing.
        AutoCleanDialogs.showSuggestDialog(activity, 1, () -> { });
        ShadowLooper.idleMainLooper();
        // Exactly one fragment means only this new dialog is present and the earlier one is gone.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // recreate destroys and rebuilds the activity. The fragment manager would normally restore
        // its fragments here, and the test requires that none come back.
        page.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(0, page.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aTryAutoCleanBroadcastTurnsAutoCleanOnAndClosesTheSettings() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // get the broadcast.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.clean.earth.junk.try_auto_clean"));
        // Local broadcasts are delivered by a handler on the main looper, so idling is what
        // delivers this one.
        ShadowLooper.idleMainLooper();
        assertTrue(AppUsageInfo.getInstance().isAutoCleanEnabled());
        // isFinishing becomes true once finish has been called on the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUpdateDialogKeepsItsCallbackAcrossARecreateAndLetsGoOnceDone() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger clicks = new AtomicInteger();
        new UpdateDialog.Builder(app).setPositive("OK", v -> clicks.incrementAndGet()).show();
        // The recorded start intent is reused for both dialog builds below.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        ActivityController<UpdateDialog> dialog = Robolectric.buildActivity(UpdateDialog.class, intent).setup();
        // Recreated before the click, so the click must reach the callback after a rebuild.
        dialog.recreate();
        dialog.get().findViewById(R.id.update_positive_bt).performClick();
        // Full teardown once the click is done, after which the callback should no longer be held.
        dialog.pause().stop().destroy();
        assertEquals(1, clicks.get());

        // A fresh dialog built from the same intent; clicking it must not reach the old callback,
        // so the count stays at 1.
        Robolectric.buildActivity(UpdateDialog.class, intent).setup().get().findViewById(R.id.update_positive_bt).performClick();
        assertEquals(1, clicks.get());
    }
}
