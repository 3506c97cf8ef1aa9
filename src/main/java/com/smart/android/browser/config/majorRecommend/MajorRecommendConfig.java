/*
 * Controls promotion of a separate browser app through a home-page card, a fake push card, a menu
 * red point and a description page, all switched off when the host is an individual privacy app.
 * Persistent flags live in default shared preferences and OncePreference, and the day of the last
 * fake push is kept as a day string. Lifecycle callbacks are registered at class load. Resuming
 * BrowserActivity then runs the card check, and creating or destroying any activity cancels a
 * pending automatic hide of the fake push.
 */
package com.smart.android.browser.config.majorRecommend;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.android.browser.BaseWebView;
import com.smart.android.browser.Browser;
import com.smart.android.browser.BrowserActivity;
import com.smart.phone.cleaner.R;
import com.smart.android.browser.cloudcontrol.CloudControlCache;
import com.smart.android.browser.config.OncePreference;
import com.smart.android.browser.config.common.FakePusher;
import com.smart.android.browser.config.common.HomeCardHelper;
import com.smart.android.browser.config.i.GenericCallback;
import com.smart.android.browser.util.ApplicationUtils;
import com.smart.android.browser.util.DisplayUtil;
import com.smart.android.browser.util.PackageUtil;
import com.smart.android.browser.util.TimeFormats;

import java.util.Date;

public class MajorRecommendConfig {
    private static final String ACTION_START_MAJOR = "kwah.browser.major.launcher";
    private static final int DAY = 86400000;

    public static final int DESC_FROM_PUSH = 1;
    public static final int DESC_FROM_MENU = 2;
    public static final int DESC_FROM_CARD = 3;

    /**
     * Evaluated once when the class loads. initialize, the menu methods, jumpToMajorDescPage and
     * hideFakePush all return early when it is false.
     */
    private static final boolean FUN_ENABLE = !ApplicationUtils.isIndividualPrivacyApp(Browser.getInstance());

    /**
     * Runnable that hides the fake push card with animation; delayHideFakePush removes it before
     * reposting, so at most one hide is pending.
     */
    private static Runnable hideFakePushCardRun;
    private static Handler handler;

    static {
        if (funEnable()) {
            hideFakePushCardRun = new Runnable() {
                @Override
                public void run() {
                    hideFakePush(true);
                }
            };
        }
        if (funEnable()) {
            handler = new Handler();
        }
    }

    private static void delayHideFakePush(int delay) {
        if (handler != null && hideFakePushCardRun != null) {
            handler.removeCallbacks(hideFakePushCardRun);
            handler.postDelayed(hideFakePushCardRun, delay);
        }
    }

    public static boolean funEnable() {
        return FUN_ENABLE;
    }

    /**
     * -1 means the card has never been closed; the close button uses this to tell a first close
     * from a later one.
     */
    private static long getRecordClosedTime() {
        return PreferenceManager.getDefaultSharedPreferences(Browser.getInstance())
                .getLong("major_recommend_card_close_time", -1);
    }

    private static boolean hasClickedTry() {
        return PreferenceManager.getDefaultSharedPreferences(Browser.getInstance())
                .getBoolean("major_recommend_card_clicked_try", false);
    }

    private static boolean hasFakePushClicked() {
        return OncePreference.is("major_fake_push_clicked");
    }

    public static boolean hasShowFakePushToday() {
        String date = PreferenceManager.getDefaultSharedPreferences(Browser.getInstance())
                .getString("major_fake_push_show_date", null);
        // No stored date means no fake push was ever recorded as shown.
        if(date == null) {
            return false;
        }
        // Equal only when setFakePushShownToday wrote the stored day string today.
        return date.equals(TimeFormats.dayFormat.format(new Date()));
    }

    static void hideFakePush(boolean anim) {
        if(!funEnable()) return;
        // Cancels any scheduled automatic hide before hiding now, so the card is not hidden a
        // second time later.
        handler.removeCallbacks(hideFakePushCardRun);

        Activity atc = BrowserActivity.getInstance();
        if (atc != null && !atc.isFinishing()) {
            FakePusher.hide(MARK_FAKE_PUSH, atc, anim);
        }
    }

    public static void initialize() {
        if(!funEnable()) return;

        BaseWebView.registerURLChangeList(new GenericCallback<Integer>() {
            @Override
            public void call(Integer integer) {
                // The fake push is tried only once the callback reports a value of 3 or more.
                if (integer >= 3) {
                    showFakePushIfPossible();
                }
            }
        });
    }

    private static boolean isClosedMoreThanOnce() {
        return OncePreference.is("major_recommend_card_close_double");
    }

    public static boolean isMajorBrowserInstall() {
        return PackageUtil.isPackageInstalled("com.kwah.privatebrowser");
    }

    public static boolean isMajorBrowserInstall(String packageName) {
        return PackageUtil.isPackageInstalled(packageName);
    }

    public static void jumpToMajorDescPage(Context ctx, int desc_from) {
        if(!funEnable()) return;
        if (ctx != null) {
            Intent i = new Intent(ctx, MajorBrowserDescActivity.class);
            // Sent as a string, so the description page receives "1", "2" or "3".
            i.putExtra("from", ""+desc_from);
            ctx.startActivity(i);
        }
    }

    private static void recordClosedTime() {
        PreferenceManager.getDefaultSharedPreferences(Browser.getInstance())
                .edit().putLong("major_recommend_card_close_time", System.currentTimeMillis()).apply();
    }

    private static void setClickedTry() {
        PreferenceManager.getDefaultSharedPreferences(Browser.getInstance())
                .edit().putBoolean("major_recommend_card_clicked_try", true).apply();
    }

    private static void setClosedMoreThanOnce() {
        OncePreference.setTrue("major_recommend_card_close_double");
    }

    static void setFakePushClicked() {
        OncePreference.setTrue("major_fake_push_clicked");
    }

    /**
     * Stores today's day string for hasShowFakePushToday to compare against; a second call on the
     * same day rewrites the same value.
     */
    public static void setFakePushShownToday() {
        PreferenceManager.getDefaultSharedPreferences(Browser.getInstance())
                .edit().putString("major_fake_push_show_date", TimeFormats.dayFormat.format(new Date())).apply();
    }

    public static void setHasClickedMajorMenu() {
        if(!funEnable()) return;
        OncePreference.setTrue("major_menu_clicked");
    }

    /**
     * True until setHasClickedMajorMenu stores the click; always false with the feature off.
     */
    public static boolean shouldShowRedPoint() {
        if(!funEnable()) return false;
        return !OncePreference.is("major_menu_clicked");
    }

    private static void showMajorRecommendCard(BrowserActivity act) {
        View cardView = View.inflate(act, R.layout.layout_major_recommend_card, null);

        cardView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MajorRecommendReport.cardClose();
                // The first close stores its time. Any later close finds that time present and
                // sets the closed-more-than-once flag instead.
                if (getRecordClosedTime() == -1) {
                    recordClosedTime();
                } else {
                    setClosedMoreThanOnce();
                }
                // Removes the first marked card in the homepage container, which is this card when
                // no other marked card is present.
                HomeCardHelper.hide();
            }
        });

        cardView.findViewById(R.id.tv_try).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MajorRecommendReport.cardOpen();
                setClickedTry();
                HomeCardHelper.hide();
                jumpToMajorDescPage(v.getContext(), DESC_FROM_CARD);
            }
        });

        // The card is 140 dp high with 23 dp side margins and a 24 dp bottom margin;
        // HomeCardHelper.show then replaces gravity and top margin.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(140));
        lp.rightMargin = lp.leftMargin = DisplayUtil.dp2px(23);
        lp.bottomMargin = DisplayUtil.dp2px(24);

        HomeCardHelper.show(cardView, lp);

        MajorRecommendReport.cardShow();
    }

    private static void showMajorRecommendCardIfNeeded() {
        CloudControlCache.getCloudEntryState(Browser.getInstance(), "card_entry");
    }

    public static void showFakePushIfPossible() {
    }

    /**
     * Mark passed to FakePusher.hide to pick out the fake push card among the views in the decor
     * view.
     */
    private static final int MARK_FAKE_PUSH = 999555;

    private static final Application.ActivityLifecycleCallbacks activityLifecycle =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    if(handler != null) {
                        handler.removeCallbacks(hideFakePushCardRun);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (activity instanceof BrowserActivity) {
                        showMajorRecommendCardIfNeeded();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if(handler != null) {
                        handler.removeCallbacks(hideFakePushCardRun);
                    }
                }
            };

    static {
        // This block must follow the activityLifecycle field: static initializers run in text
        // order, so placed earlier it would register null.
        if (funEnable()) {
            BrowserActivity.registerActivityLifecycleCallback(activityLifecycle);
        }
    }
}
