/*
 * Decides on each page resume whether to put a promotional card for quick search or
 * notification-bar search into the home card container, and removes it when needed. onPageResume
 * runs the gate checks, show builds the card and tags it with its type, and onPagePause and hide
 * remove it. Apart from the card's fixed id and tag, the state shared across calls lives in
 * default SharedPreferences: a show count per type and the date the user last closed the card.
 * Each resume that shows the card, or finds it still showing with its feature off, adds one to
 * that type's count and reports an event.
 */
package com.smart.android.browser.config;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smart.android.browser.Browser;
import com.smart.android.browser.BrowserActivity;
import com.smart.phone.cleaner.R;
import com.smart.android.browser.config.common.HomeCardHelper;
import com.smart.android.browser.config.event.SearchHomeCardEvent;
import com.smart.android.browser.util.DisplayUtil;
import com.smart.android.browser.config.HomeContainerFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HomePageSearchEntryConfig {

    /**
     * Show cap per type: once a type's stored count reaches 5, onPageResume no longer offers it
     * and onPagePause removes it.
     */
    private static final int MAX_SHOW_COUNT = 5;

    /**
     * Fixed view id that show assigns to the card, so hide and isShowing can find it in the
     * activity's view tree without holding a reference.
     */
    private static final int VIEW_ID = 1111222233;
    /**
     * The type values are stored as the card's view tag and appended to the count preference key,
     * giving separate counters for the two cards.
     */
    private static final int TYPE_QUICK = 1;
    private static final int TYPE_NOTIFY = 2;

    /**
     * Set on the first resume for which BrowserActivity reports first use, and that resume is
     * skipped. Later resumes proceed even while first use is still reported. Being static, it
     * resets only when the process restarts.
     */
    private static boolean hasReturnByFirstUse = false;

    /**
     * Reads the counter stored under the key prefix followed by the type number, falling back to 0
     * when it was never written.
     */
    private static int getShownCount(int type) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Browser.getInstance());
        return sp.getInt("home_page_search_entry_show_count" + type, 0);
    }

    /**
     * Does nothing when no card is attached, so callers may call it freely; otherwise it detaches
     * the card from its parent.
     */
    public static void hide(Activity activity) {
        View view = activity.findViewById(VIEW_ID);
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            viewGroup.removeView(view);
        }
    }

    /**
     * Returns the type tag of the attached card, or -1 when none is found. The cast relies on show
     * having set an Integer tag on the view with this id.
     */
    private static int isShowing(Activity activity) {
        View view = activity.findViewById(VIEW_ID);
        if (view == null) {
            return -1;
        }
        return (int) view.getTag();
    }

    /**
     * Formats today as yyyyMMdd in the default locale and compares it with the stored close date.
     * A close earlier the same day matches, and the check stops matching once the formatted date
     * changes. A missing date means the card was never closed.
     */
    private static boolean isTodayClosedByUser() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Browser.getInstance());
        String date = sp.getString("home_page_search_entry_close_date", null);
        if (date == null) {
            return false;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return simpleDateFormat.format(new Date()).equals(date);
    }

    /**
     * Reads the current count and writes it plus one with apply, then reports the "0" event for
     * the matching type.
     */
    private static void notifyShownCount(int type) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Browser.getInstance());
        sp.edit()
                .putInt("home_page_search_entry_show_count" + type, HomePageSearchEntryConfig.getShownCount(type) + 1)
                .apply();
        if (type == TYPE_QUICK) {
            SearchHomeCardEvent.reportQuick("0");
        } else if (type == TYPE_NOTIFY) {
            SearchHomeCardEvent.reportNotify("0");
        }
    }

    /**
     * On pause the card is removed only after its type has hit the cap. For example, the fifth
     * showing raises the count to 5, so the card stays while the page is visible and is gone after
     * the next pause.
     */
    public static void onPagePause(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int type = isShowing(activity);
        if (type != TYPE_NOTIFY && type != TYPE_QUICK) {
            return;
        }
        if (getShownCount(type) >= MAX_SHOW_COUNT) {
            hide(activity);
        }
    }

    /**
     * Runs its checks in a fixed order, and any failing check returns without showing anything:
     * first-use skip, another card present, container missing or hidden, own card already
     * attached, any card present, both features ever opened, both caps reached, closed today.
     */
    public static void onPageResume(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof BrowserActivity
                && !hasReturnByFirstUse
                && ((BrowserActivity) activity).isFristUseBrowser()) {
            hasReturnByFirstUse = true;
            return;
        }
        // Another kind of card owns the container, so this entry must not be added alongside it.
        if (HomeCardHelper.isExistOtherCard()) {
            return;
        }
        FrameLayout frameLayout = HomeCardHelper.getCardContainer();
        if (frameLayout == null) {
            return;
        }
        if (frameLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // When our card is already attached, no second card is created: if its feature has been
        // turned on in the meantime the card is removed, otherwise this resume counts as one more
        // showing.
        int type = isShowing(activity);
        if (type == TYPE_QUICK) {
            if (QuickSearchConfig.isEnabled()) {
                hide(activity);
            } else {
                notifyShownCount(type);
            }
            return;
        } else if (type == TYPE_NOTIFY) {
            if (NotifySearchConfig.isEnabled()) {
                hide(activity);
            } else {
                notifyShownCount(type);
            }
            return;
        }
        if (HomeCardHelper.isExistCard()) {
            return;
        }
        // 快响搜索、通知栏搜索开启过后，不展示
        boolean isQuickSearchOpened = QuickSearchConfig.isOnceOpenedQuickSearch();
        boolean isNotifySearchOpened = NotifySearchConfig.isOnceOpenedNotifySearch();
        // Stop only when both features have been opened; if just one was opened, the other may
        // still be offered below.
        if (isQuickSearchOpened && isNotifySearchOpened) {
            return;
        }
        int showCountQuick = getShownCount(TYPE_QUICK);
        int showCountNotify = getShownCount(TYPE_NOTIFY);
        if (showCountQuick >= MAX_SHOW_COUNT && showCountNotify >= MAX_SHOW_COUNT) {
            return;
        }
        // 当天用户点了"关闭"，不再展示
        if (isTodayClosedByUser()) {
            return;
        }
        // 优先展示快响搜索卡片
        if (!isQuickSearchOpened && showCountQuick < MAX_SHOW_COUNT) {
            show(activity, TYPE_QUICK);
            notifyShownCount(TYPE_QUICK);
        } else if (!isNotifySearchOpened && showCountNotify < MAX_SHOW_COUNT) {
            show(activity, TYPE_NOTIFY);
            notifyShownCount(TYPE_NOTIFY);
        } else {
            // Reached when each remaining type is either opened or capped, for example quick
            // search opened and the notification count at 5; no card of ours is attached here, so
            // this removes nothing.
            hide(activity);
        }
    }

    /**
     * Stores today's yyyyMMdd date, which makes isTodayClosedByUser true for the rest of the day.
     */
    private static void setTodayClosedByUser() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Browser.getInstance());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        sharedPreferences.edit().putString("home_page_search_entry_close_date",
                simpleDateFormat.format(new Date())).apply();
    }

    /**
     * Builds the card, attaches it through HomeCardHelper and wires its buttons. The container
     * must be a HomeContainerFrameLayout, because it is cast to that type to install the
     * visibility callback.
     */
    private static void show(final Activity activity, final int type) {
        if (activity.isFinishing()) {
            return;
        }
        if (type != TYPE_QUICK && type != TYPE_NOTIFY) {
            return;
        }
        final HomeContainerFrameLayout decorView = (HomeContainerFrameLayout) HomeCardHelper.getCardContainer();
        if (decorView == null) {
            return;
        }

        View entryView = View.inflate(activity, R.layout.layout_search_home_entry, null);
        entryView.setId(VIEW_ID);
        // The tag records which type this card is, for isShowing and the pause and resume checks.
        entryView.setTag(type);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Side margins are 32dp, shrinking to 24dp when the screen width is below 600 or the
        // height below 1000 as reported by DisplayUtil.
        layoutParams.leftMargin = layoutParams.rightMargin = DisplayUtil.dp2px(32);
        if (DisplayUtil.getScreenWidth(activity) < 600 || DisplayUtil.getScreenHeight(activity) < 1000) {
            layoutParams.leftMargin = layoutParams.rightMargin = DisplayUtil.dp2px(24);
        }
        layoutParams.bottomMargin = DisplayUtil.dp2px(32);
        // The height keeps a 420:954 ratio to the space left between the margins. For example, a
        // width of 1080 with margins totaling 168 gives 912 / 954 * 420 ≈ 401.5, truncated to 401.
        layoutParams.height = (int) ((DisplayUtil.getScreenWidth(activity) - layoutParams.leftMargin - layoutParams.rightMargin) / 954f * 420);
        HomeCardHelper.show(entryView, layoutParams);
        // Replaces any earlier callback, so a user-driven visibility change of the container
        // re-runs the resume checks when it becomes visible and the pause checks when hidden. The
        // callback keeps a reference to this activity.
        decorView.onVisibilityChangedByUser = new Runnable() {
            @Override
            public void run() {
                if (decorView.getVisibility() == View.VISIBLE) {
                    onPageResume(activity);
                } else {
                    onPagePause(activity);
                }
            }
        };

        TextView tvTitle = (TextView) entryView.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) entryView.findViewById(R.id.tv_desc);
        // Title, description and background are all chosen by type; any type other than quick gets
        // the notification texts.
        tvTitle.setText(type == TYPE_QUICK ? R.string.quick_search : R.string.notify_search);
        tvDesc.setText(type == TYPE_QUICK ? R.string.quick_search_function_desc : R.string.notify_search_function_desc);
        entryView.setBackgroundResource(type == TYPE_QUICK ? R.drawable.bg_quick_search_home_card : R.drawable.bg_notify_search_home_card);

        // Closing removes the card and records today's date, so later resumes today skip it; the
        // "2" event marks a close.
        entryView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(activity);
                setTodayClosedByUser();
                if (type == TYPE_QUICK) {
                    SearchHomeCardEvent.reportQuick("2");
                } else {
                    SearchHomeCardEvent.reportNotify("2");
                }
            }
        });
        // Enabling the feature also makes later resume checks remove this card and treat that
        // feature as opened. The quick branch additionally sends a local broadcast with this
        // action, and both report the "1" event.
        entryView.findViewById(R.id.have_try).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == TYPE_QUICK) {
                    QuickSearchConfig.enable();
                    hide(activity);
                    LocalBroadcastManager.getInstance(Browser.getInstance()).sendBroadcast(new Intent("com.mcs_privacy_browser.local_broadcast"));
                    // 埋点，快响搜索 点击实验点击率
                    SearchHomeCardEvent.reportQuick("1");
                } else {
                    NotifySearchConfig.enable();
                    hide(activity);
                    // 埋点，通知栏搜索 点击实验点击率
                    SearchHomeCardEvent.reportNotify("1");
                }
            }
        });
    }
}
