/*
 * Builds and shows a PermissionKeyDialog that asks for usage-stats access, wiring its two buttons
 * and the back key. With a result listener set, both buttons only notify it and release the
 * dialog. Without one, confirm opens the usage-access settings screen and schedules the follow-up
 * permit window, while cancel asks ActivityStack to finish LockMainActivity. Each button outcome
 * and the dialog's display are reported through PageEventReporter under the same page id.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import app.lock.core.StringRes;
import app.permission.PermissionSettings;
import app.report.PageEventReporter;
import com.smart.applock.module.ui.activity.LockMainActivity;
import com.smart.applock.module.ui.activity.base.ActivityStack;
import device.ContextProvider;

public class UsagePermissionPrompt implements ContextProvider {

    /**
     * The last dialog shown by this instance. It is checked so that a second show call does not
     * stack a duplicate while the first is still visible.
     */
    private PermissionKeyDialog permissionDialog = null;

    public void show(final Activity context) {
        if (permissionDialog != null && permissionDialog.isShowing()) return;
        permissionDialog = new PermissionKeyDialog(context);
        permissionDialog.setTitleText(context.getResources().getString(StringRes.permit_dialog_title, context.getString(StringRes.appname_for_applock)));
        permissionDialog.setContentText(context.getResources().getString(StringRes.permit_dialog_message, context.getString(StringRes.appname_for_applock)));
        permissionDialog.setOkText(context.getString(StringRes.dialog_positive_button));
        permissionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listener path: the caller handles the outcome, so no settings screen, page
                // report or permit window follows.
                if(resultListener!=null){
                    resultListener.onConfirm();
                    permissionDialog.release();
                    return;
                }
                // A failure to open settings is only printed. The dialog is still released and the
                // permit window still scheduled.
                try {
                    PermissionSettings.openUsageAccessSettings(context, LockMainActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                permissionDialog.release();
                // Delayed by 800 ms inside PermissionSettings; what it then shows depends on the
                // overlay flag cached at the last refresh.
                PermissionSettings.showPermitWindowDelayed(context, "permission_usage");
                PageEventReporter.reportPageState("a504", "1001");
            }
        });
        permissionDialog.setCancelText(context.getString(StringRes.dialog_negetive_button));
        permissionDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, cancel only notifies it and releases the dialog;
                // LockMainActivity is left running and nothing is reported.
                if(resultListener!=null){
                    resultListener.onCancel();
                    permissionDialog.release();
                    return;
                }
                permissionDialog.release();
                ActivityStack.getInstance().finishActivitiesOfClass(LockMainActivity.class);
                PageEventReporter.reportPageState("a504", "1002");
            }
        });
        permissionDialog.setKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Back dismisses the dialog and finishes LockMainActivity without calling the
                // result listener or reporting. Returning true consumes the key; any other key
                // returns false and falls through to default handling.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    dialogInterface.dismiss();
                    ActivityStack.getInstance().finishActivitiesOfClass(LockMainActivity.class);
                    return true;
                }
                return false;
            }
        });
        permissionDialog.show();
        // Sent after show, so a view is reported even if the user leaves at once via back.
        PageEventReporter.reportPageView("a504");
    }

    public void setResultListener(ResultListener listener){
        resultListener=listener;
    }

    public interface ResultListener{
        void onCancel();
        void onConfirm();
    }

    /**
     * Null until setResultListener is called. It must be set before a button click to change what
     * that click does.
     */
    private ResultListener resultListener;
}
