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

    private static Dialog shown() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recommendGuideAsksForUsageAccessThenConfirmsQuitting() throws Exception {
        Activity guide = Launcher.open("com.smart.applock.module.ui.activity.RecommendGuideActivity");
        ((View.OnClickListener) guide).onClick(new View(guide)); // tap with permissions missing
        Dialog prompt = shown();
        assertTrue(prompt.isShowing());
        assertEquals("Title: Appname for applock", text(prompt, IdRes.dialog_permission_title));
        assertEquals("Message: Appname for applock", text(prompt, IdRes.dialog_permission_content));
        assertEquals("Positive", text(prompt, IdRes.dialog_btn_ok));
        assertEquals("Negetive", text(prompt, IdRes.dialog_btn_cancel));
        click(prompt, IdRes.dialog_btn_ok);
        assertFalse(prompt.isShowing());
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals("com.android.settings.Settings$UsageAccessSettingsActivity",
                settings.getComponent().getClassName());

        guide.onBackPressed();
        Dialog quit = shown();
        assertEquals("Quit", text(quit, IdRes.dialog_btn_ok));
        click(quit, IdRes.dialog_btn_cancel);
        assertFalse(quit.isShowing());
        assertFalse(guide.isFinishing());
        guide.onBackPressed();
        click(shown(), IdRes.dialog_btn_ok);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void overlayPromptOpensTheOverlaySettings() throws Exception {
        Activity guide = Launcher.open("com.smart.applock.module.ui.activity.RecommendGuideActivity");
        PermissionSettings.showOverlayDialog(guide);
        Dialog prompt = shown();
        assertEquals("Message window: Appname for applock", text(prompt, IdRes.dialog_permission_content));
        click(prompt, IdRes.dialog_btn_ok);
        assertFalse(prompt.isShowing());
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
    }

    @Test
    public void settingsEmailDialogValidatesAndSavesAndCloseDialogTurnsTheLockOff() throws Exception {
        Activity settings = Launcher.open("com.smart.applock.module.ui.activity.SettingsActivity");
        settings.findViewById(IdRes.setting_email_layout).performClick();
        Dialog email = shown();
        assertEquals("Set email", text(email, IdRes.dialog_btn_ok));
        EditText input = (EditText) email.findViewById(IdRes.dialog_emailset_input);
        input.setText("not-an-email");
        click(email, IdRes.dialog_btn_ok);
        assertTrue(email.isShowing());
        assertEquals(View.VISIBLE, email.findViewById(IdRes.dialog_emailset_error).getVisibility());
        input.setText("me@example.com");
        click(email, IdRes.dialog_btn_ok);
        assertFalse(email.isShowing());
        assertEquals("me@example.com", LockConfig.get(settings).getEmail());

        AppLockHelper.enableAppLock(settings);
        settings.findViewById(IdRes.setting_enableApplock_layout).performClick();
        Dialog close = shown();
        assertTrue(close.isShowing());
        click(close, IdRes.dialog_btn_ok);
        assertFalse(close.isShowing());
        assertFalse(LockConfig.get(settings).isEnabled());
    }
}
