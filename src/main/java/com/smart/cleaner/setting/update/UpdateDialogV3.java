/*
 * Shows the in-app update prompt as its own activity and decides when it may appear. Builder
 * passes the message and button text in a parcelled Params. bindParams adds the version, size and
 * download address from the stored UpdateBean and records the show time. A positive click updates
 * counters in UpdatePrefs and then hands the address to ApkUtil, opens it with ACTION_VIEW, or
 * starts a download. shouldShowNow reads those counters and the show time to space prompts at
 * least an hour apart, within daytime hours and under a daily limit.
 */
package com.smart.cleaner.setting.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.NotificationDialogEvent;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.setting.update.bean.UpdateBean;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.v1.ApkUtil;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

import app.deviceinfo.AppConfig;
import com.smart.applock.utils.Logger2;

/**
 * 升级弹窗界面
 */

public class UpdateDialogV3 extends BaseActivity {

    private TextView appNameView;
    private TextView newVersionView;
    private Button positiveButton;
    private ImageView closeIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_lay_update_dialog_v3);
        // Without Params the activity closes before any view is bound.
        Params params = getIntent().getParcelableExtra("DialogParams");
        if (null == params) {
            finish();
            return;
        }
        appNameView = (TextView) findViewById(R.id.app_name);
        // The app name comes from a fixed string resource, not from Params.
        appNameView.setText(R.string.junk_app_name);
        newVersionView = (TextView) findViewById(R.id.update_new_version_tv);
        positiveButton = (Button) findViewById(R.id.update_positive_bt);
        closeIcon = (ImageView) findViewById(R.id.close_icon);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bindParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        overridePendingTransition(0, 0);
    }

    /**
     * Without a stored UpdateBean this returns before setting any text or click listener, so the
     * positive button does nothing and only the close icon still works.
     */
    private void bindParams(com.smart.cleaner.setting.update.UpdateDialogV3.Params params) {
        final UpdateBean updateBean = UpdatePrefs.getInstance().getUpdateBean();
        if (updateBean == null) {
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "updateBean==null");
            }
            return;
        }
        // The prompt is reported as shown before the show time is written.
        NotificationDialogEvent showDialogEvent = new NotificationDialogEvent("1", DateUtils.getToday(), "9");
        DataReporter.getInstance().report(showDialogEvent);
        newVersionView.setText(params.messageText);
        positiveButton.setText(params.positiveText);
        // This show time drives the one-hour gap and the daily count reset in shouldShowNow.
        UpdatePrefs.getInstance().setLastPushDialogDate(System.currentTimeMillis());
        final String version = updateBean.version;
        final String apkSize = updateBean.apkSize;
        String url = updateBean.url;
        // An empty or null url falls back to downloadUrl, so url "" with a set downloadUrl uses
        // downloadUrl. apkUrl can still be empty if both are.
        if (TextUtils.isEmpty(url)) {
            url = updateBean.downloadUrl;
        }
        final String apkUrl = url;
        // These values are read once here, so a change to the stored bean while the prompt is open
        // does not affect the click.
        final boolean finalUpdateFlag = UpdateBean.isForceUpdate(updateBean);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules the close; the rest of the handler still runs.
                finish();
                UpdatePrefs.getInstance().setCorrVersionCode(AppConfig.getVersionCode());
                // Both the daily push count and the cancel count go up by one on this click.
                // shouldShowNow compares them with the popup limit and the period cancel counts.
                UpdatePrefs.getInstance().setDialogPushCount(UpdatePrefs.getInstance().getDialogPushCount() + 1);
                UpdatePrefs.getInstance().setDialogCancelCount(UpdatePrefs.getInstance().getDialogCancelCount() + 1);
                if (AppConfig.isMcsChannel()) {
                    // When ApkUtil can handle the address it takes over and the handler returns,
                    // which also skips the force-update step below.
                    if (ApkUtil.canHandle(apkUrl)) {
                        ApkUtil.handle(context);
                        return;
                    } else {
                        // On this channel the address goes to ACTION_VIEW, so another app opens it
                        // instead of the built-in downloader.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
                        ActivityUtil.startActivitySafely(context, intent);
                    }

                } else {
                    // This branch works the same as above: a handled address returns early and
                    // skips the force-update step.
                    if (ApkUtil.canHandle(apkUrl)) {
                        ApkUtil.handle(context);
                        return;
                    } else {
                        UpdateDownloader.startDownload(context, apkUrl, version, apkSize);
                    }
                }
                // For a force update the object in context is finished too, and it must be a
                // MainActivity or the cast fails.
                if (finalUpdateFlag && null != context) {
                    ((MainActivity) context).finish();
                }
            }
        });

        NotificationDialogEvent clickDialogEvent = new NotificationDialogEvent("1", DateUtils.getToday(), "9");
        DataReporter.getInstance().report(clickDialogEvent);
    }

    /**
     * Only positiveText and messageText are parcelled; context stays with the Builder and is null
     * in the copy the activity receives.
     */
    static class Params implements Parcelable {

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        Context context;
        String positiveText;
        String messageText;

        protected Params() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Params(Parcel) must read the two strings back in this same order.
            dest.writeString(positiveText);
            dest.writeString(messageText);
        }

        protected Params(Parcel in) {
            positiveText = in.readString();
            messageText = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static boolean shouldShowNow() {
        int currentHour = DateUtils.getCurrentHour();
        if (DebugFlag.isEnabled()) {
            Logger2.debug("updateActiveLog", "showPush", currentHour);
        }
        // Prompts are allowed only from 9:00 up to 21:59, so hour 21 passes while 22 and 8 do not.
        if (currentHour >= 22 || currentHour < 9) {
            if (DebugFlag.isEnabled()) {
                Logger2.info("updateActiveLog", "时间不在范围");
            }
            return false;
        }
        //弹窗时间间隔
        long lastDate = UpdatePrefs.getInstance().getLastPushDialogDate();
        // -1 means no show time has been recorded. Elapsed hours are rounded down, so 59 minutes
        // gives 0 and blocks, while 60 minutes gives 1 and passes.
        if (lastDate != -1) {
            long currentAt = System.currentTimeMillis();
            boolean lessSecond = (currentAt - lastDate) / 1000 / 60 / 60 < 1;
            if (lessSecond) {
                if (DebugFlag.isEnabled()) {
                    Logger2.info("updateActiveLog", "小于一小时");
                }
                return false;
            }
        }
        //判断同一天第多少次
        int lastDay = DateUtils.getDay(lastDate);
        long currentAt = System.currentTimeMillis();
        int curDay = DateUtils.getDay(currentAt);
        // The push count starts over when nothing has been shown yet, or when the last show fell
        // on another day earlier in time. A stored time later than now leaves the count as it is.
        if (lastDate == -1 || (currentAt > lastDate && (curDay != lastDay))) {
            UpdatePrefs.getInstance().setDialogPushCount(0);
        }
        //弹窗budge（相隔周期）
        int pushPeriod = UpdatePrefs.getInstance().computeDialogPushPeriod();

        int pushCount = (int) UpdatePrefs.getInstance().getDialogPushCount();
        int cancelCount = UpdatePrefs.getInstance().getDialogCancelCount();
        int firstPeriodCancelCount = UpdatePrefs.getInstance().getFirstPeriodCancelCount();
        int secondPeriodCancelCountDefault = UpdatePrefs.getInstance().getSecondPeriodCancelCountDefault();
        if (DebugFlag.isEnabled()) {
            Logger2.info("updateActiveLog", "升级弹框--->当前周期=" + pushPeriod);
            boolean isForeground = BaseApplication.isAppInForeground();
            // This is computed only for the log. The final check uses the same rounding down, so
            // 47 hours counts as 1 day.
            long days = (currentAt - lastDate) / 1000 / 60 / 60 / 24;
            Logger2.info("updateActiveLog", "updateDialog--->是否后台回来=" + isForeground + "----->当前隔几天=" + days
                    + "----->当前取消次数=" + cancelCount + "当前弹出次数=" + pushCount + "--->最大弹出次数="
                    + UpdatePrefs.getInstance().getPopupCount());
        }
        // Needs the app in the foreground and pushCount below the popup limit. It also needs one
        // of these: never shown, at least pushPeriod whole days since the last show, or a last
        // show on the same day with cancelCount either below firstPeriodCancelCount or above it
        // and not equal to secondPeriodCancelCountDefault. With limits 3 and 6, counts 2, 4, 5 and
        // 7 pass, but 3 and 6 do not.
        return BaseApplication.isAppInForeground()
                && pushCount < UpdatePrefs.getInstance().getPopupCount()
                && (lastDate == -1 || (currentAt - lastDate) / 1000 / 60 / 60 / 24 >= pushPeriod ||
                (lastDay == curDay && (cancelCount < firstPeriodCancelCount || //第一周期弹窗的次数
                        (cancelCount > firstPeriodCancelCount && cancelCount != secondPeriodCancelCountDefault)))); //第二个周期弹窗的次数
    }

    @Override
    public boolean onBackClick() {
        return super.onBackClick();
    }

    /**
     * Holds the two texts until show starts the prompt; the context is used only to start it.
     */
    public static class Builder {

        Params params;

        public Builder(Context context) {
            params = new Params();
            params.context = context;
        }

        public com.smart.cleaner.setting.update.UpdateDialogV3.Builder setPositiveText(String positiveText) {
            params.positiveText = positiveText;
            return this;
        }

        public com.smart.cleaner.setting.update.UpdateDialogV3.Builder setMessage(String messageText) {
            params.messageText = messageText;
            return this;
        }

        public void show() {
            final Intent intent = new Intent();
            // NEW_TASK lets a context that is not an activity start the prompt.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(params.context, com.smart.cleaner.setting.update.UpdateDialogV3.class);
            intent.putExtra("DialogParams", params);
            params.context.startActivity(intent);
        }
    }
}
