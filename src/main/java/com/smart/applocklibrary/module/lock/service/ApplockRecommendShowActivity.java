/*
 * Suggests that the user lock one app, named by the extra_pacage_name intent extra, in a dialog
 * shown over an otherwise empty full-screen activity. onCreate loads the app's label and icon,
 * records today as the day a suggestion was shown, then builds and shows the dialog. Choosing to
 * lock stores the package through AppLockRepository, and declining saves a RecommendRecord that
 * marks the refusal with the current time. Both choices, like the back key, dismiss the dialog and
 * finish the activity. RecommendUtil.shouldRecommend later reads the saved day and record.
 */
package com.smart.applocklibrary.module.lock.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.smart.cleaner.screenlock.LayoutIds;
import app.lock.StringIds;
import gen.applock.res.StyleIds;
import app.lock.ViewIds;

import com.smart.applocklibrary.module.function.db.AppLockRepository;
import com.smart.applocklibrary.module.function.db.bean.AppBean;
import com.smart.cleaner.util.LanguageUtil;

import app.log.LogUtil;

import java.util.HashMap;
import java.util.Locale;

import space.database.RecommendRecord;
import space.database.RecommendRepository;

public class ApplockRecommendShowActivity extends Activity {

    /**
     * Created lazily once the package is found, and used only by the lock button.
     */
    private AppLockRepository appLockRepo;
    /**
     * Filled from the package manager before the dialog is built; the dialog text and the lock
     * toast both use it.
     */
    String appName = "";
    Drawable appIcon = null;

    private void showRecommendDialog() {
        Log.e("", "======jdoe  showDialog");

        LogUtil.log("showdialog 1");
        final String pkgName = getIntent().getStringExtra("extra_pacage_name");
        // Without a package name there is nothing to suggest, so the activity closes before any
        // state is saved.
        if (TextUtils.isEmpty(pkgName)) {
            finish();
            return;
        }
        {
            try {
                PackageManager pm = getPackageManager();
                // getPackageInfo throws when the package is not installed. That case and a missing
                // icon both end the activity without showing anything.
                ApplicationInfo ai = pm.getPackageInfo(pkgName, 0).applicationInfo;
                appName = String.valueOf(ai.loadLabel(pm));
                appIcon = ai.loadIcon(pm);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }
            if (appIcon == null) {
                finish();
                return;
            }
            if (null == appLockRepo) {
                appLockRepo = new AppLockRepository(this);
            }
        }
        LogUtil.log("showdialog 2");
        //设置当天弹出
        RecommendUtil.saveTodayPackage("");
        // Today's date is saved before the user answers, so shouldRecommend refuses further
        // suggestions for the rest of the day even if the dialog is simply closed.
        RecommendUtil.saveCurDay(RecommendUtil.getTodayDate());

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("app", appName);
        LogUtil.log("showdialog 3");
        View view = LayoutInflater.from(this).inflate(LayoutIds.applock_recommend_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleIds.MyAlertDialogStyleL);
        ImageView iv_icon = (ImageView) view.findViewById(ViewIds.iv_icon);
        TextView content = (TextView) view.findViewById(ViewIds.tv_content);
        TextView tv_lock = (TextView) view.findViewById(ViewIds.tv_lock);
        TextView tv_no = (TextView) view.findViewById(ViewIds.tv_no);
        // The app name is substituted into the string resource and the result is parsed as HTML,
        // so markup in the resource renders as styled text.
        content.setText(Html.fromHtml(getString(StringIds.applock_recomend_content, appName)));
        iv_icon.setImageDrawable(appIcon);
        builder.setView(view);
        // The dialog is created before the listeners are attached so that each click handler can
        // dismiss this same instance.
        final AlertDialog dialog = builder.create();
        tv_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addLock writes nothing and returns null if the package is already locked; the
                // toast appears either way.
                appLockRepo.addLock(new AppBean(pkgName));
                {
                    Toast.makeText(ApplockRecommendShowActivity.this, getString(StringIds.applock_lock_toast, appName), Toast.LENGTH_SHORT).show();
                }
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("app", appName);
                dialog.dismiss();
                ApplockRecommendShowActivity.this.finish();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing no = 1 with the current time makes shouldRecommend skip this package for
                // the next fourteen days.
                RecommendRepository.saveRecord(pkgName, new RecommendRecord(pkgName, 1, System.currentTimeMillis()));

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("app", appName);
                dialog.dismiss();
                ApplockRecommendShowActivity.this.finish();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes both the dialog and the host activity, so no blank screen is left
                // behind.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    ApplockRecommendShowActivity.this.finish();
                }
                return false;
            }
        });
        showDialogSafely(dialog);
        // The width is applied after show; 340 dp at density 3 gives 1020.5, which truncates to
        // 1020 px.
        setDialogWidth(this, dialog);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout is only a blank backdrop; all visible content is in the dialog.
        setContentView(LayoutIds.null_content);
        showRecommendDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The saved language is applied on every start, not only when the activity is created.
        applyLocale();
    }

    /**
     * Shows the dialog unless it is null, already showing, or owned by an activity that is
     * finishing. Any Throwable from show is swallowed so the caller carries on.
     */
    public static void showDialogSafely(Dialog dialog) {
        if (dialog == null)
            return;
        try {
            // Skip when the owning activity is already finishing.
            if (dialog.getContext() instanceof Activity
                    && ((Activity) dialog.getContext()).isFinishing()) {
                return;
            }
            if (dialog.isShowing())
                return;
            dialog.show();
        } catch (Throwable e) {
        }
    }

    public static void setDialogWidth(Activity activity, Dialog d) {
        activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = d.getWindow().getAttributes();
        // Only the width changes; the height stays whatever the dialog window already had.
        p.width = dpToPx(activity, 340);
        d.getWindow().setAttributes(p);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 340 dp at density 2.625 gives
        // 892.5 + 0.5 = 893.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置语言
     */
    public void applyLocale() {
        // Falls back to the device's current language and country when none has been saved in the
        // "language file" preferences.
        SharedPreferences sharedPreferences = getSharedPreferences("language file", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("language", Locale.getDefault().getLanguage());
        String country = sharedPreferences.getString("country", Locale.getDefault().getCountry());
        LanguageUtil.setLocale(language, country, this);
    }

}
