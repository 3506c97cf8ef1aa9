/*
 * Backs a RecyclerView of at most three recent notifications, newest first. addNotification fills
 * the shared list, and onBindViewHolder shows each entry's title, time, text and app icon. Tapping
 * a row fires the notification's PendingIntent, or launches the app when there is no intent or
 * sending fails. The tap then clears every row and posts NotificationClickedEvent on the EventBus.
 * removeItem is used by clearItems and by swipe dismissal: it drops a row from the list, then asks
 * the registered IRemoveNotificationItem to remove the matching notification.
 */
package com.smart.cleaner.screenlock.view;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.screenlock.ScreenLockIdRes;
import com.smart.cleaner.screenlock.ScreenLockLayoutRes;
import com.smart.cleaner.screenlock.analytics.ScreenLockAnalytics;
import com.smart.cleaner.screenlock.model.NotificationClickedEvent;
import com.smart.cleaner.screenlock.shortcut.LockScreenInfo;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.notify.data.model.NotifyEntity;
import com.smart.notify.service.IRemoveNotificationItem;

import de.greenrobot.event.EventBus;
import com.smart.applock.utils.Logger2;

import java.util.LinkedList;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.NotifyViewHolder> {

    private Context context;

    public NotifyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds at most three entries, with index 0 the newest. removeItem and the click handler
     * range-check against it.
     */
    private final LinkedList<NotifyEntity> notifications = new LinkedList<NotifyEntity>();

    private IRemoveNotificationItem removeListener;

    /**
     * A failed send, for example of a cancelled PendingIntent, falls back to launching the
     * entity's package, the same as a missing intent.
     */
    private void launchNotification(NotifyEntity entity) {
        if (entity == null) {
            return;
        }

        PendingIntent contentIntent = entity.contentIntent;
        if (contentIntent != null) {
            try {
                contentIntent.send();
            } catch (Exception e) {
                launchApp(entity.packageName);
            }
        } else {
            launchApp(entity.packageName);
        }
    }

    /**
     * Out-of-range positions are ignored, which lets clearItems call this more times than there
     * are rows. The list removal and notifyItemRemoved happen first, so the row goes even when no
     * listener is set or the listener throws.
     */
    public void removeItem(int position) {
        if (position < 0 || position >= notifications.size()) {
            return;
        }
        NotifyEntity notification = notifications.remove(position);
        notifyItemRemoved(position);

        if (removeListener == null) {
            return;
        }

        try {
            // From Lollipop on, the notification is identified by its key; older releases need
            // package, tag and id. Listener failures are swallowed and logged only when the debug
            // flag is on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                removeListener.removeNotificationMsg(notification.key);
            } else {
                removeListener.removeNotificationMsgParams(notification.packageName, notification.tag, notification.id);
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }

    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public NotifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(ScreenLockLayoutRes.item_screen_lock_msg, parent, false);
        return new NotifyViewHolder(itemView);
    }

    class NotifyViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        TextView time;
        TextView content;

        NotifyViewHolder(View view) {
            super(view);
            icon = view.findViewById(ScreenLockIdRes.iv_app_icon);
            title = view.findViewById(ScreenLockIdRes.tv_msg_title);
            time = view.findViewById(ScreenLockIdRes.tv_msg_time);
            content = view.findViewById(ScreenLockIdRes.tv_msg_content);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FBPageEvent.simpleReport("", "a014", "1");
                    ScreenLockAnalytics.reportScreenLockPage("20");
                    // The layout position is checked against the list because the row may already
                    // be gone, for example during a swipe animation.
                    int position = getLayoutPosition();
                    if (position >= 0 && position < notifications.size()) {
                        NotifyEntity e = notifications.get(position);

                        launchNotification(e);

                        // Clearing after the launch removes every row and, through removeItem, the
                        // system notifications too.
                        clearItems();
                    }

                    // Posted even when the position check fails.
                    EventBus.getDefault().post(new NotificationClickedEvent());
                }
            });
        }
    }

    /**
     * Drops the oldest entry once three are held, so a fourth addition leaves the three newest. It
     * fires no change notification, so an attached RecyclerView sees the new order only after a
     * notify call. Returns this for chaining.
     */
    public NotifyAdapter addNotification(NotifyEntity e) {
        if (notifications.size() >= 3) {
            notifications.removeLast();
        }
        notifications.addFirst(e);
        return this;
    }

    /**
     * Three calls at position 0 match the three-entry cap. Calls beyond the current size hit
     * removeItem's range check and do nothing.
     */
    public void clearItems() {
        if (notifications.isEmpty()) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            removeItem(0);
        }

    }

    @Override
    public void onBindViewHolder(NotifyViewHolder holder, int position) {
        NotifyEntity e = notifications.get(position);
        holder.title.setText(e.title);
        holder.time.setText(LockScreenInfo.formatTimeOrDays(e.postTime));
        holder.content.setText(e.text);
        // Falls back to the platform default app icon while loading or when no icon is found.
        IconLoader.getInstance().displayWithPlaceholder(holder.icon, e.packageName, true, android.R.drawable.sym_def_app_icon);
    }

    public void setRemoveListener(IRemoveNotificationItem listener) {
        this.removeListener = listener;
    }

    /**
     * Resolves the package's launcher activity and starts it; FLAG_ACTIVITY_NEW_TASK lets this
     * work from a non-Activity context. An uninstalled package throws, and so does one with no
     * launcher activity, because iterator().next() on an empty list throws NoSuchElementException.
     * The catch then ends the tap with no launch.
     */
    private void launchApp(String pkg) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);

            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setPackage(packageInfo.packageName);

            ResolveInfo resolveInfo = null;
            resolveInfo = context.getPackageManager().queryIntentActivities(mainIntent, 0).iterator().next();
            if (resolveInfo != null) {

                String packageName = resolveInfo.activityInfo.packageName;

                String className = resolveInfo.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(packageName, className);

                intent.setComponent(cn);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
    }
}
