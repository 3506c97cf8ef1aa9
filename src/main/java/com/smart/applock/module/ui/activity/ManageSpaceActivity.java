/*
 * Asks the user to confirm, each time this activity resumes, before wiping the app's user data.
 * onResume builds the dialog in showCleanDataDialog, and every button and any dismissal end in
 * finish(). Only the positive button calls clearAppData first. If building or showing the dialog
 * throws, onResume clears the data and finishes without asking. clearAppData uses the public
 * ActivityManager call on KitKat and later, and a reflective call on older releases.
 */
package com.smart.applock.module.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.IPackageDataObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ActivityHelper;

import app.lock.core.ColorResources;
import app.lock.core.IdRes;
import app.lock.core.StringRes;

public class ManageSpaceActivity extends Activity {

    private void showCleanDataDialog() {
        TextView mTextView = new TextView(this);
        mTextView.setText(StringRes.dialog_clean_data_message);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextView.setPadding(DensityUtils.dpToPx(16), DensityUtils.dpToPx(10), DensityUtils.dpToPx(16), 0);
        mTextView.setTextColor(getResources().getColor(ColorResources.black));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringRes.dialog_clean_data_title);
        // The message resource is formatted with the app's display name as its single argument.
        builder.setMessage(getResources().getString(StringRes.dialog_clean_data_message, getResources().getString(StringRes.appname_for_applock)));

        builder.setNegativeButton(StringRes.dialog_negetive_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton(StringRes.dialog_positive_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearAppData();
                finish();
            }
        });

        // Dismissal also calls finish(), so closing the dialog by any route, including the back
        // key, ends the activity.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        AlertDialog mDialog = builder.create();
        // Touches outside the dialog do not cancel it, so it closes only through a button or the
        // back key.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // This runs after show() because the dialog builds its view hierarchy, including the
        // content panel, only once it is shown.
        stripDialogPanel(mDialog);

        // getButton returns a view only after show(), so the button colour is set last.
        mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(ColorResources.gray5));
    }

    // Keeps only the second child of the dialog's content panel.
    private void stripDialogPanel(AlertDialog mDialog) {
        // Each lookup may return null, and any miss leaves the dialog exactly as built.
        if (mDialog.getWindow() != null) {
            ViewGroup panel = (ViewGroup) mDialog.getWindow().getDecorView().findViewById(IdRes.contentPanel);
            if (panel != null) {
                View parent = panel.getChildAt(1);
                if (parent != null) {
                    // removeAllViews also detaches the saved child, so addView can take it without
                    // an already-has-parent error.
                    panel.removeAllViews();
                    panel.addView(parent);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is initialised before super.onCreate, so its setup comes before the
        // framework's creation work.
        ActivityHelper.init(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the screen shows the dialog again.
        try{
            showCleanDataDialog();
        }catch (Exception e){
            clearAppData();
            finish();
        }
    }

    public void clearAppData() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Clears this package's data, and the system then kills the app's process.
            am.clearApplicationUserData();
        } else {
            try {
                ActivityManager am1 = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // Before KitKat the hidden method is looked up by name with a (package name,
                // observer) signature, and any reflection failure is only printed.
                am1.getClass().getMethod("clearApplicationUserData", new Class[]{
                        String.class, IPackageDataObserver.class
                }).invoke(am1, new Object[]{
                        this.getPackageName(), new RemoveCallback()
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Observer passed to the reflective call; its completion callback ignores the result.
     */
    public class RemoveCallback extends IPackageDataObserver.Stub {

        @Override
        public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
        }
    }

}
