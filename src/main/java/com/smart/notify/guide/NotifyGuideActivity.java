/*
 * Shows an animated guide screen that asks the user to grant notification-listener access, then
 * moves on to an interception page or a settings page. NotifyGuideLayout plays the guide animation
 * and passes taps on its buttons back through buttonClickListener. When access is missing, the
 * listener opens the system settings screen and starts a 500 ms poll on handler. The poll,
 * onResume and the click path share waitingForAccess, timedOut and interceptEnabled. Every
 * successful route ends in openNextPage, which turns the intercept switch on, finishes this
 * activity and clears notifications.
 */
package com.smart.notify.guide;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import app.res.ids.ViewIds;
import app.lock.core.LayoutRes;
import com.smart.cleaner.colors.GuideStringIds;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.notify.intercept.NotifyInterceptActivity;
import com.smart.notify.intercept.NotifyInterceptGroupActivity;
import com.smart.notify.setting.SettingActivity;

import app.permission.PermissionSettings;
import e.c.g.config.InterceptSettings;
import app.notify.center.NotifyDataCenter;
import e.c.g.notify.NotificationActions;
import e.c.g.notify.NotificationListenerChecker;

public class NotifyGuideActivity extends BaseActivity {

    private NotifyGuideLayout guideLayout;

    private Handler handler = new Handler();
    /**
     * Tells the poll to keep going. It is set just before polling starts and is cleared by
     * onResume and by the poll itself.
     */
    private volatile boolean waitingForAccess = false;
    /**
     * Set when a poll gives up after 60 s without access. onResume then checks access once more
     * and resets it.
     */
    private boolean timedOut;

    /**
     * Becomes openNextPage's isNew flag when a click finds access already granted. Any click that
     * gets past the settings launch clears it. So the first such tap opens an intercept page and
     * later taps open SettingActivity.
     */
    private boolean interceptEnabled = true;

    NotifyGuideLayout.OnButtonClickListener buttonClickListener = new NotifyGuideLayout.OnButtonClickListener() {
        @Override
        public void onButtonClick() {
            // Access is already granted, so the flow goes straight on without the settings screen.
            if (NotificationListenerChecker.isListenerEnabled(NotifyGuideActivity.this)) {
                openNextPage("7001", interceptEnabled);
                FBPageEvent event = new FBPageEvent(getPageEntry(), "7001", "2", "2", "2");
                DataReporter.getInstance().report(event);
            } else {
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                // These flags keep the system settings screen out of the back stack and the
                // recents list, and open it without animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                FBPageEvent event = new FBPageEvent(getPageEntry(), "7001", "2", "2", "1");
                DataReporter.getInstance().report(event);
                // If no activity handles the settings action, the click ends here. There is no
                // polling, and interceptEnabled keeps its value.
                try {
                    startActivity(intent);
                } catch (Throwable e) {
                    return;
                }
                String appname = PackageUtils.getAppName(
                        NotifyGuideActivity.this, AppUtils.getPackageName());
                if (TextUtils.isEmpty(appname)) {
                    appname = ResourceUtil.getStringOrEmpty(GuideStringIds.app_name);
                }
                ResourceUtil.getString(GuideStringIds.velvotra_access_tip, appname);
                // Asks PermissionSettings to show its "permission_notify" hint window.
                PermissionSettings.showPermitWindowDelayed(NotifyGuideActivity.this, "permission_notify");
                // Set this before pollListenerAccess. Its first check runs 500 ms later and keeps
                // polling only while the flag is true.
                waitingForAccess = true;
                pollListenerAccess();
            }
            interceptEnabled = false;
        }
    };

    /**
     * Returns true only when the entry page is "result_page_recommend". A null pageEntry throws
     * inside the try, which gives false.
     */
    private boolean isFromResultPage() {
        try {
            return reportEntrys.pageEntry.equals("result_page_recommend");
        } catch (Exception e) {
            return false;
        }
    }

    // Polls every 500 ms for up to a minute until notification access is granted
    private void pollListenerAccess() {
        final long startTime = System.currentTimeMillis();
        // The runnable re-posts itself every 500 ms and checks three cases in order: keep waiting,
        // access granted, or time out. If waitingForAccess is cleared before access arrives and
        // before 60 s pass, no branch matches and polling simply stops. The 60000 ms limit allows
        // about 120 checks.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NotificationListenerChecker.isListenerEnabled(BaseApplication.getContext()) && waitingForAccess && (System.currentTimeMillis() - startTime < 60000)) {
                    handler.postDelayed(this, 500);
                } else if (NotificationListenerChecker.isListenerEnabled(BaseApplication.getContext())) {
                    // Access was granted while polling, so isNew is true and an intercept page
                    // opens.
                    openNextPage("7002", true);
                    waitingForAccess = false;
                } else if (System.currentTimeMillis() - startTime >= 60000) {
                    // The poll has given up; onResume makes the decision when the user comes back.
                    timedOut = true;
                    waitingForAccess = false;
                }
            }
        }, 500);
    }

    @Override
    public boolean onBackClick() {
        // Records this page as the previous entry before the base class handles the back action.
        reportEntrys.preEntry = "7001";
        FBPageEvent event = new FBPageEvent(getPageEntry(),
                "7001", "1", "2");
        DataReporter.getInstance().report(event);
        return super.onBackClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.velvotra_activity_guide);

        final ImageView back = (ImageView) findViewById(ViewIds.guide_back);
        guideLayout = (NotifyGuideLayout) findViewById(ViewIds.guide_layout);

        // Coming from the result page, the back icon is hidden but keeps its slot (INVISIBLE, not
        // GONE), and its layout width is halved. A close button that stops the guide animation is
        // shown in its place.
        if (isFromResultPage()) {
            back.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = back.getLayoutParams();
            params.width = params.width / 2;
            findViewById(ViewIds.close).setVisibility(View.VISIBLE);
            findViewById(ViewIds.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Animator anim = guideLayout.getGuideAnim();
                    // The guide set repeats its last step forever, so it is cancelled explicitly.
                    if (anim != null && anim.isStarted()) {
                        anim.cancel();
                    }
                    NotifyGuideActivity.this.finish();
                }
            });
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FBPageEvent event = new FBPageEvent(getPageEntry(),
                        "7001", "1", "2");
                DataReporter.getInstance().report(event);

                Animator anim = guideLayout.getGuideAnim();
                if (anim != null && anim.isStarted()) {
                    anim.cancel();
                }
                finish();
            }
        });

        // Uses two nested posts. The first prepares the guide view's items once the layout is
        // attached. The second starts the animation on a later message, so getGuideAnim reads the
        // start button's width after layout rather than zero.
        guideLayout.post(new Runnable() {
            @Override
            public void run() {
                guideLayout.prepareGuideAnim();
                guideLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        guideLayout.getGuideAnim().start();
                    }
                });
            }
        });
        guideLayout.setOnButtonClickListener(buttonClickListener);

        // The first-show flag is cleared on first display, so only that first time reports the
        // first-show variant of the event.
        if (NotifyDataCenter.getInstance().isSpaceFirstShowGuide(this)) {
            NotifyDataCenter.getInstance().setSpaceFirstShowGuide(this, false);
            FBPageEvent event = new FBPageEvent(getPageEntry(),
                    "7001", "", "1", "1");
            DataReporter.getInstance().report(event);
        } else {
            FBPageEvent event = new FBPageEvent(getPageEntry(),
                    "7001", "", "1", "2");
            DataReporter.getInstance().report(event);
        }

    }

    @Override
    protected void onDestroy() {
        // Drops any pending poll runnable so it cannot open a page after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (NotifyDataCenter.getInstance().isFirstClick(context)) {
            NotifyDataCenter.getInstance().setFirstClick(context, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning here stops further poll checks unless access has been granted by then. If a
        // poll already timed out and access is now on, this path opens SettingActivity (isNew
        // false) rather than an intercept page.
        waitingForAccess = false;
        if (timedOut && NotificationListenerChecker.isListenerEnabled(BaseApplication.getContext())) {
            openNextPage("7002", false);
        }
        timedOut = false;
    }

    private String getPageEntry() {
        return reportEntrys.pageEntry;
    }

    /**
     * When isNew is true, it opens the intercept group page if the intercept mode is 2, otherwise
     * the single intercept page, and posts an event. When isNew is false, it opens
     * SettingActivity. Both paths then turn the intercept switch on, finish this activity and
     * clear notifications.
     */
    private void openNextPage(String pageEntry, boolean isNew) {
        if (isNew) {
            if (InterceptSettings.getInstance().getMode() == 2) {
                ActivityUtil.startPage(this, NotifyInterceptGroupActivity.class, pageEntry, reportEntrys.backKey);
            } else {
                ActivityUtil.startPage(this, NotifyInterceptActivity.class, pageEntry, reportEntrys.backKey);
            }
            NotificationActions.postEvent(this);
        } else {
            NotifyDataCenter.getInstance().setInterceptSwitch(this, true);
            ActivityUtil.startPage(this, SettingActivity.class, pageEntry, reportEntrys.backKey);
        }
        NotifyDataCenter.getInstance().setInterceptSwitch(this, true);
        finish();
        NotificationActions.clearNotifications(this);
    }
}
