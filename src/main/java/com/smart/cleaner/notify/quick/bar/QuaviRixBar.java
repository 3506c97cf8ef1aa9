/*
 * Shows the quick items as up to two ongoing notifications under the tag
 * "permanent_notification_tag": id 30 carries positions 0 to 5, and id 31 carries the later ones.
 * update is the main entry. It cancels both notifications when the bar is inactive or the app is
 * visible. Otherwise it schedules the next alarm and, while the screen is interactive,
 * launchNotifications reloads the items through ItemFactory and picks rows by item count.
 * buildNotification creates one row's RemoteViews, and bindItems fills its six slots and decides
 * the CPU, junk and browser highlights. The shared items field is replaced on each reload; a
 * single listener is attached after each launch and detached in cancelAll.
 */
package com.smart.cleaner.notify.quick.bar;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.smart.cleaner.base.state.AppVisibilityChecker;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.notify.quick.items.base.QuickItem.ItemListener;
import com.smart.cleaner.notify.quick.task.AlarmHelper;
import com.smart.cleaner.notify.quick.task.WeatherNotifier;
import com.smart.cleaner.notify.quick.toggle.NotifyCleaner;
import com.smart.cleaner.util.PowerUtil;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.List;

import app.res.color.DrawableRes;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import com.smart.applock.utils.Logger2;
import device.prefs.ProcessClassifier;
import space.oreosupport.NotificationChannelHelper;

public class QuaviRixBar {

    /**
     * Created lazily by getInstance.
     */
    private static QuaviRixBar instance;

    /**
     * Set once two rows are shown. The first time the count exceeds six, both notifications are
     * cancelled before reposting; only the exactly-six case clears it.
     */
    private boolean inOverflow = false;

    /**
     * Replaced by every reloadItems call, including lookups made from ItemFactory; null when
     * loading failed.
     */
    private List<QuickItem> items;

    /**
     * Starts from the configured enabled state (1 means on) and is changed by enable and disable;
     * while false, update cancels both notifications.
     */
    private boolean active = false;

    private NotificationManager notificationManager;

    /**
     * One listener object shared by all items, created in registerListener and set back to null in
     * unregisterListener.
     */
    private ItemListener itemListener;

    private QuaviRixBar() {

        notificationManager = (NotificationManager) BaseApplication.getContext().getSystemService(BaseApplication.getContext().NOTIFICATION_SERVICE);
        items = ItemFactory.loadItemList();
        active = QuaviRixConfig.getInstance().getEnabledState() == 1;
    }

    private void postFirstRow(Context context) {
        try {

            // subList throws when fewer than six items exist; the catch below swallows that and
            // nothing is posted. launchNotifications calls this only with six or more items.
            List<QuickItem> mList = items.subList(0, 6);
            Notification notification = buildNotification(context, mList, true);
            notification.when = System.currentTimeMillis();
            // Posting again under the same tag and id replaces the existing notification, so
            // refreshes update it in place.
            notificationManager.notify("permanent_notification_tag", 30, notification);

            if (DebugFlag.isEnabled()) {
                Logger2.debug("QuaviRixBar", "showFirstRowNotification");
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        } catch (Throwable e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
    }

    private void postSecondRow(Context context) {
        try {

            // The second row gets every item from position 6 on; bindItems stops at its seventh
            // entry, so with 14 items the row receives 8 and shows the first 6.
            List<QuickItem> mList = items.subList(6, items.size());
            int endIndex = items.size() <= 12 ? items.size() : 12;
            items.subList(6, endIndex);
            Notification notification = buildNotification(context, mList, false);
            notification.when = System.currentTimeMillis();
            // Replaces the small icon set in buildNotification with a different drawable for the
            // second row.
            notification.icon = DrawableRes.qnb_small_icon_transparent;

            notificationManager.notify("permanent_notification_tag", 31, notification);

            if (DebugFlag.isEnabled()) {
                Logger2.debug("QuaviRixBar", "showSecondRowNotification");
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        } catch (Throwable e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
    }

    private boolean isFirstBrowserRun() {

        // Defaults to true when nothing is stored, which shows the browser badge.
        return (Boolean) PreferenceUtil.getPref("notify_tool_bar", "notify_browser_isfrist", true, 3);
    }

    private boolean shouldShowCpu() {

        long currenttime = System.currentTimeMillis();

        // Both values come from QuaviRixBridge; the second is compared with the current time as a
        // millisecond timestamp.
        long cpuvalue = QuaviRixBridge.queryCpuValue();
        long cputime = QuaviRixBridge.queryCpuStatus();
        // Two hours is 7,200,000 ms. A value below 50 hides the highlight, and so does a timestamp
        // from one hour ago (3,600,000 ms).
        if (cpuvalue < 50 || (currenttime - cputime) < 2 * 60 * 60 * 1000) {
            return false;
        }

        String times = ItemFactory.getCpuTimes();
        try {
            // No record, or a record without a comma, lets the highlight show.
            if (TextUtils.isEmpty(times) || !times.contains(",")) {
                return true;
            }

            // The record form is "millis,count". A record inside today with count 1 shows the
            // highlight, and count 2 hides it; a record outside today shows it whatever the count.
            // A time exactly equal to the day's start or end matches neither branch and returns
            // false.
            String strs[] = times.split(",");
            long time = Long.valueOf(strs[0]);
            int count = Integer.parseInt(strs[1]);

            long todayStart = DateUtils.getTodayStart();
            long todayEnd = DateUtils.getTodayEnd();

            if (time < todayStart || time > todayEnd) {
                return true;
            } else if (time > todayStart && time < todayEnd && count < 2) {
                return true;
            }

        } catch (Exception e) {
            // Unparseable numbers or a missing count end here and return false; for example,
            // "123," splits into one token, so reading the count throws.
            e.printStackTrace();
        }

        return false;
    }

    private boolean shouldShowJunk() {

        long currenttime = System.currentTimeMillis();

        long cpuvalue = QuaviRixBridge.queryJunkSize();
        long cputime = QuaviRixBridge.queryNotificationValue();
        // The size limit is 300 × 1024 × 1024 = 314,572,800. A smaller value, or a timestamp less
        // than two hours old, hides the junk highlight.
        if (cpuvalue < 300 * 1024 * 1024 || (currenttime - cputime) < 2 * 60 * 60 * 1000) {
            return false;
        }

        // Parsed with the same rules as shouldShowCpu, using the junk record.
        String times = ItemFactory.getJunkTimes();
        try {

            if (TextUtils.isEmpty(times) || !times.contains(",")) {
                return true;
            }

            String strs[] = times.split(",");
            long time = Long.valueOf(strs[0]);
            int count = Integer.parseInt(strs[1]);

            long todayStart = DateUtils.getTodayStart();
            long todayEnd = DateUtils.getTodayEnd();

            if (time < todayStart || time > todayEnd) {
                return true;
            } else if (time > todayStart && time < todayEnd && count < 2) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static QuaviRixBar getInstance() {
        if (instance == null) {
            synchronized (QuaviRixBar.class) {
                if (instance == null) {
                    instance = new QuaviRixBar();
                }
            }
        }
        return instance;
    }

    private void registerListener() {

        // Listeners are attached only in the process that ProcessClassifier reports as general.
        if (!ProcessClassifier.isGeneralProcess()) {
            return;
        }

        if (itemListener == null) {

            // ItemListener declares no methods, so this object only serves as the key that
            // hasListener, addListener and removeListener compare.
            itemListener = new ItemListener() {
            };

        }

        List<QuickItem> mList = this.items;
        if (mList != null) {
            try {
                for (QuickItem item : mList) {
                    // Skipping items that already hold the listener keeps repeated launches from
                    // adding it twice.
                    if (!item.hasListener(itemListener)) {
                        item.addListener(itemListener);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    private void unregisterListener() {

        if (itemListener != null) {

            List<QuickItem> mList = this.items;
            if (mList != null) {
                for (QuickItem item : mList) {
                    item.removeListener(itemListener);
                }
            }

            itemListener = null;
        }

        // Runs even when no item listener was registered.
        NotifyCleaner.unregisterListener(BaseApplication.getContext());
    }

    public void enable(Context context) {
        active = true;
        // refresh goes through update with scheduling on, so enabling also schedules the alarm.
        refresh(context);
    }

    public synchronized void refresh(Context context) {
        update(context, true);
    }

    public void disable() {
        active = false;
        cancelAll();
    }

    private boolean launchNotifications(Context context) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug("QuaviRixBar", "launchNotificationV2======");
        }
        boolean success = false;
        // Each launch rebuilds the item objects; reloadItems first detaches the listener from the
        // old ones.
        items = reloadItems();
        try {
            if (items == null || items.size() == 0) {
                cancelAll();
                // A null or empty list returns false before listeners are registered.
                return success;
            } else if (items.size() > 6) { // 大于6个条目情况

                if (!inOverflow) {
                    cancelAll();
                    inOverflow = true;
                }

                // The second row is posted first, so the first row gets a when value no earlier
                // than the second row's.
                postSecondRow(context);
                postFirstRow(context);

            } else if (items.size() == 6) { // 等于6个条目情况

                postFirstRow(context);
                // Exactly six items fit one row, so any second row left over from a longer list is
                // removed.
                cancelSecondRow();
                inOverflow = false;

            } else if (items.size() < 6) { // 少于6个情况

                if (DebugFlag.isEnabled()) {
                    Logger2.debug("QuaviRixBar", "canceAlllNotification 1");
                }
                // Fewer than six items shows neither row; cancelAll also unregisters listeners,
                // and registerListener below attaches them again.
                cancelAll();

            }

            success = true;

        } catch (Throwable e) {
            success = false;
        }
        registerListener();

        return success;
    }

    public synchronized void update(Context context, boolean schedule) {

        // The bar stays hidden while the app itself is visible, even when active.
        if (!active || AppVisibilityChecker.isAppVisible(context)) {
            cancelAll();
        } else {

            try {

                if (schedule) {
                    AlarmHelper.scheduleAlarmDelayed(context.getApplicationContext());
                }

                // Notifications are rebuilt only while the screen is interactive, but the alarm
                // above is scheduled regardless.
                if (PowerUtil.isScreenInteractive()) {
                    launchNotifications(context.getApplicationContext());
                }

            } catch (Throwable t) {
            }

            // Weather setup runs whenever the bar is active and the app is hidden, even if posting
            // failed.
            WeatherNotifier.initIfEnabled(context);
        }

    }

    public synchronized void cancelSecondRow() {
        if (notificationManager == null) {
            return; // 闪退防护
        }
        try {
            if (DebugFlag.isEnabled()) {
                Logger2.info("QuaviRixBar", "cancelSecondRowNotification");
            }
            notificationManager.cancel("permanent_notification_tag", 31);
        } catch (Exception e) {
        }
    }

    public synchronized void cancelAll() {
        if (notificationManager == null) {
            return; // 闪退防护
        }
        try {
            if (DebugFlag.isEnabled()) {
                Logger2.info("QuaviRixBar", "canceAlllNotification");
            }
            // Cancels the second row and then the first, and detaches the listeners.
            notificationManager.cancel("permanent_notification_tag", 31);
            notificationManager.cancel("permanent_notification_tag", 30);
            unregisterListener();
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
    }

    /**
     * Not synchronized; ItemFactory.findItemById and getRowTag also call it, so a click lookup
     * replaces items too.
     */
    public List<QuickItem> reloadItems() {

        if (DebugFlag.isEnabled()) {
            Logger2.debug("QuaviRixBar", "getmItemList======");
        }

        if (this.items != null) {
            for (QuickItem item : items) {
                // Detaching the shared listener first keeps the discarded item objects from
                // holding it.
                item.removeListener(itemListener);
            }
        }

        items = ItemFactory.loadItemList();

        return items;

    }

    public synchronized void resetItems() {
        this.items = ItemFactory.loadItemList();
        // When the bar is shown, refresh reloads the list once more inside launchNotifications.
        refresh(BaseApplication.getContext());
    }

    /**
     * Column positions in the arrays returned by getRowViewIds: clickable container, icon, title
     * text and, for slot 2 only, the CPU badge.
     */
    private static final int COL_INDEX_ITEM = 0;
    private static final int COL_INDEX_ICON = 1;
    private static final int COL_INDEX_TEXT = 2;
    private static final int COL_INDEX_CPU = 3;

    @SuppressWarnings("deprecation")
    private Notification buildNotification(Context mContext, List<QuickItem> mList, boolean isOne) {

        NotificationCompat.Builder builder = null;

        builder = new NotificationChannelHelper().ongoingNotification(mContext);

        // An empty intent serves as both the content and the delete intent; the per-item click
        // intents are set on the slot views in bindItems.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        RemoteViews mContentView = new RemoteViews(mContext.getPackageName(), isOne ? LayoutRes.qnb_view_white_layout1 : LayoutRes.qnb_view_white_layout2);

        builder.setContent(mContentView);

        builder.setSmallIcon(DrawableRes.main_notify_small_icon);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setContentIntent(pendingIntent);
        builder.setDeleteIntent(pendingIntent);


        Notification notification = builder.build();

        // Assigning flags replaces whatever the builder set, leaving only the no-clear and ongoing
        // flags.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        bindItems(mContext, mContentView, mList, isOne);

        return notification;

    }

    // Fills one row of the notification; unused slots are hidden.
    private void bindItems(Context mContext, RemoteViews mContentView, List<QuickItem> mList, boolean isOne) {

        // Declared outside the loop so that, afterwards, it holds the number of filled slots,
        // which is where the hiding loop stops.
        int index = 0;

        for (index = 0; index < mList.size(); index++) {

            int[] viewIds = getRowViewIds(index, isOne);

            if (viewIds == null) {
                // Position 6 and beyond have no views; returning here also skips the hiding loop.
                return;
            }

            final QuickItem item = mList.get(index);

            // First row: CPU, junk and browser items carry a highlight state
            if (isOne) {
                // Only the first row decides highlights; second-row items keep their current
                // enabled value.
                switch (item.getId()) {
                    case NotifyTypeBean.TYPE_CPU:
                        item.enabled = shouldShowCpu();
                        // The badge view is the same whichever slot the CPU item occupies.
                        mContentView.setViewVisibility(IdRes.notify_cpu_icon, (item.enabled ? View.VISIBLE : View.GONE));
                        break;
                    case NotifyTypeBean.TYPE_JUNK:
                        item.enabled = shouldShowJunk();
                        // Red backgrounds mark the highlighted state, and blue backgrounds mark
                        // the normal one.
                        mContentView.setImageViewResource(IdRes.junk_bg, (item.enabled ? DrawableRes.quickbar_junk_remote_item_red_bg : DrawableRes.quickbar_junk_remote_item_blue_bg));
                        mContentView.setImageViewResource(IdRes.junk_bg_help, (item.enabled ? DrawableRes.quickbar_junk_remote_item_red_help_bg : DrawableRes.quickbar_junk_remote_item_blue_help_bg));
                        break;
                    case NotifyTypeBean.TYPE_BROWSER:
                        item.enabled = isFirstBrowserRun();
                        mContentView.setViewVisibility(IdRes.notify_browser_icon, (item.enabled ? View.VISIBLE : View.GONE));
                        break;
                    default:
                        item.enabled = false;
                        break;
                }
            }

            // Slot 0 of the first row has no text view (id 0), so its title is not set.
            if (viewIds[COL_INDEX_TEXT] != 0) {

                String title = item.getTitle();
                mContentView.setTextViewText(viewIds[COL_INDEX_TEXT], title);
                mContentView.setViewVisibility(viewIds[COL_INDEX_TEXT], View.VISIBLE);

            }

            Bitmap icon = item.getIcon();
            mContentView.setImageViewBitmap(viewIds[COL_INDEX_ICON], icon);
            mContentView.setViewVisibility(viewIds[COL_INDEX_ICON], View.VISIBLE);

            PendingIntent pendingIntent = QuaviRixBridge.buildPendingIntent(mContext, item);

            // Clicks go to the slot's container view, with an intent that QuaviRixBridge builds
            // for each item.
            mContentView.setOnClickPendingIntent(viewIds[COL_INDEX_ITEM], pendingIntent);
        }

        // Hides slots from 5 down to the first unfilled one; with 4 items, slots 5 and 4 are
        // hidden.
        for (int i = 5; i >= index; i--) {

            int[] viewIds = getRowViewIds(i, isOne);

            if (viewIds == null) {
                return;
            }

            // Only slot 2 has a fourth column, so its CPU badge is hidden when that slot is
            // unused.
            if (viewIds.length > COL_INDEX_CPU) {
                mContentView.setViewVisibility(viewIds[COL_INDEX_CPU], View.INVISIBLE);
            }

            mContentView.setViewVisibility(viewIds[COL_INDEX_ICON], View.INVISIBLE);
            mContentView.setViewVisibility(viewIds[COL_INDEX_TEXT], View.INVISIBLE);
        }

    }

    /**
     * Maps slot positions 0 to 5 to view ids and returns null outside that range. The ids name
     * fixed layout positions, so an item of any type can sit in any slot.
     */
    private int[] getRowViewIds(int index, boolean isOne) {

        switch (index) {
            case 0:
                return isOne ? new int[]{IdRes.layout_junk, IdRes.notif_icon1, 0} : new int[]{IdRes.layout_junk, IdRes.notif_icon1, IdRes.notif_text1};
            case 1:
                return new int[]{IdRes.layout_boost, IdRes.notif_icon2, IdRes.notif_text2};
            case 2:
                return new int[]{IdRes.layout_cpu, IdRes.notif_icon3, IdRes.notif_text3, IdRes.notify_cpu_icon};
            case 3:
                return new int[]{IdRes.layout_wifi, IdRes.notif_icon4, IdRes.notif_text4};
            case 4:
                return new int[]{IdRes.layout_data, IdRes.notif_icon5, IdRes.notif_text5};
            case 5:
                return new int[]{IdRes.layout_setting, IdRes.notif_icon6, IdRes.notif_text6};
            default:
                return null;
        }
    }

}
