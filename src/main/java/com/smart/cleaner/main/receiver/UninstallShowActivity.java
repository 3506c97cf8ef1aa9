/*
 * Hosts the reminder dialog shown after an uninstall, on top of an empty content layout. The
 * launching intent must carry a package name, or the activity finishes at once. Every exit from
 * the dialog (delete, cancel, back key and clean) dismisses it and finishes the activity. Clean
 * also opens the junk screen, or the permission request screen first when permission is missing.
 * The static helpers show a dialog only while its activity is alive and size it to a fixed dp
 * width.
 */
package com.smart.cleaner.main.receiver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import clean.extrasupport.JunkNavigator;

import com.smart.cleaner.setting.PermissionRequestActivity;
import com.smart.cleaner.util.ActivityHelper;
import com.smart.cleaner.util.DeviceChecker;
import com.smart.cleaner.util.LanguageUtil;
import com.smart.phone.cleaner.R;

import java.util.Locale;

public class UninstallShowActivity extends AppCompatActivity {

    private void showDialog() {
        Log.e("", "======abc  showDialog");
        // The key matches the extra set by UninstallReceiver; the value is only checked for
        // emptiness here.
        String pkg = getIntent().getStringExtra("extra_pacage_name");
        if (TextUtils.isEmpty(pkg)) {
            finish();
            return;
        }

        final View remindView = LayoutInflater.from(this).inflate(R.layout.uninstall_clean_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyleL);

        final TextView tvCancel = remindView.findViewById(R.id.tv_Cancel);
        final TextView tvTitle = remindView.findViewById(R.id.tv_Title);
        final TextView tvClean = remindView.findViewById(R.id.tv_Clean);
        final TextView tvDelete = remindView.findViewById(R.id.tv_Delete);
        tvTitle.setText(getString(R.string.uninstall_dialog_package_name));

        builder.setView(remindView);
        final AlertDialog dialog = builder.create();
        // Touches outside do not close the dialog, so the buttons and the back key are the only
        // ways out, and each of them also finishes the activity.
        dialog.setCanceledOnTouchOutside(false);

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                }
                // Returning false leaves the dialog's default key handling in place as well.
                return false;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                // finish only schedules teardown, so the next screen can still be started from
                // this activity after it.
                reportClick("0", "0");
            }
        });

        // The width is set after the show attempt. If the activity is finishing, the dialog stays
        // hidden but its window still receives the width.
        showDialogSafely(dialog);
        fitDialogWidth(this, dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHelper.beforeCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.null_content);
        showDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The locale is reapplied on every start from the saved language and country, each falling
        // back to the device default when missing.
        applyLanguage();
    }

    public void applyLanguage() {
        SharedPreferences preferences = getSharedPreferences("language file", this.MODE_PRIVATE);

        LanguageUtil.setLocale(preferences.getString("language", Locale.getDefault().getLanguage()),
                preferences.getString("country", Locale.getDefault().getCountry()), this);
    }

    private void reportClick(String reportContent, String reportContent1) {
        // Both routes receive the same two report strings and this class's name.
        if (!DeviceChecker.hasPermission()) {
            PermissionRequestActivity.start(this, reportContent, reportContent1, UninstallShowActivity.class.getName());
        } else {
            JunkNavigator.openJunk(this, reportContent, reportContent1, UninstallShowActivity.class.getName());
        }
    }

    /**
     * Skips a null dialog, a dialog whose activity is finishing and one that is already showing.
     * Any error thrown by show is swallowed, so the caller never crashes on it.
     */
    public static void showDialogSafely(Dialog dialog) {
        if (dialog != null) {
            try {
                Context context = dialog.getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isFinishing()) {
                        return;
                    }
                }

                if (dialog.isShowing())
                    return;

                dialog.show();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void fitDialogWidth(Activity activity, Dialog dialog) {
        activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is a fixed 308 dp converted to pixels; the height is left as it was.
        layoutParams.width = dpToPx(activity, 308);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. At density 2.625, 308 dp gives
     * 808.5 + 0.5 = 809 px.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
