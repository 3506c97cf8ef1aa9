/*
 * Same flow as UsagePermissionPrompt, but for overlay drawing. It fills a PermissionKeyDialog with
 * the window message, opens the overlay settings on confirm, finishes LockMainActivity on cancel
 * or back, and reports under its own page id. A ResultListener of UsagePermissionPrompt's type,
 * when set, replaces both button actions with callbacks.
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

public class WindowPermissionPrompt implements ContextProvider {

    /**
     * Lets show return early when this instance's previous dialog is still showing.
     */
    private PermissionKeyDialog permissionDialog = null;

    public void show(final Activity context) {
        if (permissionDialog!=null && permissionDialog.isShowing()) return;
        permissionDialog = new PermissionKeyDialog(context);
        permissionDialog.setTitleText(context.getResources().getString(StringRes.permit_dialog_title, context.getString(StringRes.appname_for_applock)));
        permissionDialog.setContentText(context.getResources().getString(StringRes.permit_dialog_message_window, context.getString(StringRes.appname_for_applock)));
        permissionDialog.setOkText(context.getString(StringRes.dialog_positive_button));
        permissionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, the callback runs before release and nothing else follows.
                // Without one, settings, the permit window and the report all run below.
                if(resultListener!=null){
                    resultListener.onConfirm();
                    permissionDialog.release();
                    return;
                }
                try {
                    // openOverlaySettings does nothing below Android M, so on older devices
                    // confirm only schedules the permit window, releases the dialog and reports.
                    PermissionSettings.openOverlaySettings(context, LockMainActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Scheduled before release, but it only fires about 800 ms later. The branch it
                // takes depends on whether the overlay flag was set at the last refresh.
                PermissionSettings.showPermitWindowDelayed(context, "permission_window");
                permissionDialog.release();
                PageEventReporter.reportPageState("a512", "1001");
            }
        });
        permissionDialog.setCancelText(context.getString(StringRes.dialog_negetive_button));
        permissionDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(resultListener!=null){
                    resultListener.onCancel();
                    permissionDialog.release();
                    return;
                }
                permissionDialog.release();
                ActivityStack.getInstance().finishActivitiesOfClass(LockMainActivity.class);
                PageEventReporter.reportPageState("a512", "1002");
            }
        });
        permissionDialog.setKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Only back is consumed: it dismisses the dialog, finishes LockMainActivity, and
                // skips both the result listener and the reports.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    dialogInterface.dismiss();
                    ActivityStack.getInstance().finishActivitiesOfClass(LockMainActivity.class);
                    return true;
                }
                return false;
            }
        });
        permissionDialog.show();
        PageEventReporter.reportPageView("a512");
    }

    /**
     * Stays null unless setResultListener is called before a button is clicked.
     */
    private UsagePermissionPrompt.ResultListener resultListener;

    public void setResultListener(UsagePermissionPrompt.ResultListener listener){
        resultListener=listener;
    }
}
