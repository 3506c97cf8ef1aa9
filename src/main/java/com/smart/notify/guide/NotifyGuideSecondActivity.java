/*
 * Shows a second guide screen with a fixed sample list of notification kinds and a tip counting
 * apps whose interception is enabled, and asks for notification-listener access. onCreate first
 * shows a "9+" placeholder count. loadInterceptions then builds and counts interceptions on a
 * background thread and posts the real count back through handler. The clean button either opens
 * the intercept group page at once, or opens the system settings screen and polls for access. The
 * poll shares waitingForAccess and timedOut with onResume, and openGroupPage ends each successful
 * route.
 */
package com.smart.notify.guide;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.colors.ColorRes;
import app.res.color.DrawableRes;
import app.res.ids.ViewIds;
import com.smart.cleaner.colors.GuideStringIds;
import app.lock.core.LayoutRes;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.DateUtil;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.notify.data.model.Interception;
import com.smart.notify.data.model.NotifyEntity;
import com.smart.notify.intercept.NotifyInterceptGroupActivity;
import com.smart.notify.setting.DefaultInterceptionChecker;

import app.permission.PermissionSettings;
import app.notify.center.NotifyDataCenter;
import e.c.g.notify.InterceptionBuilder;
import e.c.g.notify.NotificationActions;
import e.c.g.notify.NotificationListenerChecker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @Description 通知第二个引导页面,
 */
public class NotifyGuideSecondActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private Button cleanButton;
    private ListView listView;
    private TextView tipView;
    /**
     * Sample rows for GuideAdapter, filled by fillSampleEntities.
     */
    private List<NotifyEntity> entities;

    /**
     * Set to null in onDestroy; the background counting thread checks for null before posting.
     */
    private Handler handler = new Handler();
    private volatile boolean waitingForAccess = false;
    private boolean timedOut;
    GuideAdapter adapter;

    private boolean isFromResultPage() {
        try {
            return reportEntrys.pageEntry.equals("result_page_recommend");
        } catch (Exception e) {
            return false;
        }
    }

    // Start of the previous day, used to tell "yesterday" from older entries
    private long getYesterdayMillis() {
        // For example, called at 15:20 on a Wednesday, this returns Tuesday 00:00:00. The
        // millisecond field keeps its current value.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime().getTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.velvotra_activity_second_guide);

        backButton = (ImageView) findViewById(ViewIds.guide_back);
        cleanButton = (Button) findViewById(ViewIds.notify_clean_btn);
        listView = (ListView) findViewById(ViewIds.listview_notify);
        tipView = (TextView) findViewById(ViewIds.tv_tip);
        // Placeholder text shown until loadInterceptions posts the real count.
        showBlockedAppCount("9+");
        fillSampleEntities();
        adapter = new GuideAdapter();
        listView.setAdapter(adapter);

        cleanButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        loadInterceptions();

        FBPageEvent event = new FBPageEvent(getPageEntry(),
                "7017", "", "1");
        DataReporter.getInstance().report(event);

        // From the result page, the back icon is hidden, a close icon is shown, and the title is
        // shifted 32 dp to the left.
        if (isFromResultPage()) {
            findViewById(ViewIds.guide_back).setVisibility(View.INVISIBLE);
            findViewById(ViewIds.iv_close).setVisibility(View.VISIBLE);
            findViewById(ViewIds.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotifyGuideSecondActivity.this.finish();
                }
            });
            findViewById(ViewIds.tv_title).setTranslationX(-DensityUtils.dpToPx(32.0F));
        }
    }

    // Fills the sample entries shown in the list
    private void fillSampleEntities() {
        // Adds four fixed entries. getView shows each entry's userId as the icon background
        // resource and its title as the name.
        if (entities == null) {
            entities = new ArrayList<>();
        }
        entities.clear();
        entities.add(new NotifyEntity("", ResourceUtil.getStringOrEmpty(GuideStringIds.velvotra_intercept_shopping), DrawableRes.velvotra_intercept_shopping));
        entities.add(new NotifyEntity("", ResourceUtil.getStringOrEmpty(GuideStringIds.velvotra_intercept_social), DrawableRes.velvotra_intercept_social));
        entities.add(new NotifyEntity("", ResourceUtil.getStringOrEmpty(GuideStringIds.velvotra_intercept_unimportance), DrawableRes.velvotra_intercept_unimportance));
        entities.add(new NotifyEntity("", ResourceUtil.getStringOrEmpty(GuideStringIds.velvotra_intercept_disturb), DrawableRes.velvotra_intercept_disturb));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending poll and count callbacks, then nulls the handler, which the counting
        // thread checks before posting.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    // Polls every 500 ms for up to a minute until notification access is granted
    private void pollListenerAccess() {
        final long startTime = System.currentTimeMillis();
        // Re-posts every 500 ms while access is off, waitingForAccess is true and less than 60000
        // ms have passed. Granted access opens the group page with "7002". Reaching the limit only
        // sets timedOut for onResume to act on. If waitingForAccess is cleared first, no branch
        // matches and polling ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NotificationListenerChecker.isListenerEnabled(BaseApplication.getContext()) && waitingForAccess && (System.currentTimeMillis() - startTime < 60000)) {
                    handler.postDelayed(this, 500);
                } else if (NotificationListenerChecker.isListenerEnabled(BaseApplication.getContext())) {
                    openGroupPage("7002");
                    waitingForAccess = false;
                } else if (System.currentTimeMillis() - startTime >= 60000) {
                    timedOut = true;
                }
            }
        }, 500);
    }

    private void loadInterceptions() {
        // Runs off the main thread. It queries resolvable packages, skips this app's own package,
        // and builds an Interception for each remaining one, dropping nulls. It then sorts the
        // list and counts the enabled entries.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PackageManager pm = BaseApplication.getContext().getPackageManager();
                List<ResolveInfo> resolvedPackages = PackageManagerHelper.getInstance().queryResolveInfos(pm);
                DefaultInterceptionChecker checker = new DefaultInterceptionChecker();
                List<Interception> interceptions = new ArrayList<Interception>();
                if (resolvedPackages != null) {
                    for (ResolveInfo resolvedPackage : resolvedPackages) {
                        if (!BaseApplication.getContext().getPackageName().equals(resolvedPackage.activityInfo.packageName)) {
                            Interception interception = InterceptionBuilder.buildInterception(resolvedPackage, checker);
                            if (interception != null) {
                                interceptions.add(interception);
                            }
                        }
                    }
                }
                sortInterceptions(interceptions);
                final int count = countEnabled(interceptions);
                // The handler is copied to a local first because onDestroy may null the field. If
                // the screen is already gone, the count is simply not shown.
                final Handler h = handler;
                if (h != null) {
                    // The handler was created along with the activity, so the tip text is updated
                    // on the main thread.
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            showBlockedAppCount(String.valueOf(count));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Returns how many interceptions have enabled set; an empty list gives 0.
     */
    private int countEnabled(List<Interception> interceptions) {
        final int[] result = new int[]{0};
        List<Interception> enabledInterceptions = new ArrayList<>();
        for (Interception interception : interceptions) {
            if (interception.enabled) {
                enabledInterceptions.add(interception);
            }
        }
        result[0] = enabledInterceptions.size();
        return result[0];
    }

    @Override
    public boolean onBackClick() {
        // Records this page as the previous entry before the base class handles the back action.
        reportEntrys.preEntry = "7017";
        FBPageEvent event = new FBPageEvent(getPageEntry(),
                "7017", "1", "2");
        DataReporter.getInstance().report(event);
        return super.onBackClick();
    }

    @Override
    public void onClick(View view) {
        // With access already granted, the clean button goes on at once. Otherwise it opens the
        // listener settings screen, shows a hint window and starts polling.
        if (ViewIds.notify_clean_btn == view.getId()) {
            FBPageEvent event = new FBPageEvent(getPageEntry(),
                    "7017", "1", "2");
            DataReporter.getInstance().report(event);
            if (NotificationListenerChecker.isListenerEnabled(this)) {
                openGroupPage("7017");
            } else {
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // If the settings screen cannot be started, nothing else happens.
                try {
                    startActivity(intent);
                } catch (Throwable e) {
                    return;
                }
                String appname = PackageUtils.getAppName(
                        NotifyGuideSecondActivity.this, AppUtils.getPackageName());
                if (TextUtils.isEmpty(appname)) {
                    appname = ResourceUtil.getStringOrEmpty(GuideStringIds.app_name);
                }
                ResourceUtil.getString(GuideStringIds.velvotra_access_tip, appname);
                PermissionSettings.showPermitWindowDelayed(this, "permission_notify");
                waitingForAccess = true;
                pollListenerAccess();
            }
        } else if (ViewIds.guide_back == view.getId()) {
            finish();
        }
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
        // Clearing waitingForAccess makes the next poll check end unless access has arrived. A
        // poll that already timed out is finished here: if access is now on, the group page opens
        // with "7002".
        waitingForAccess = false;
        if (timedOut && NotificationListenerChecker.isListenerEnabled(BaseApplication.getContext())) {
            openGroupPage("7002");
        }
        timedOut = false;
    }

    // Shows the tip text with the app count highlighted
    private void showBlockedAppCount(String num) {
        // The count is formatted into the tip string, and its first occurrence is coloured. For
        // example, num "12" starting at index 8 colours indexes 8 to 10, with the end exclusive.
        String string = ResourceUtil.getString(GuideStringIds.velvotra_block_app_count, num);
        Spannable s = new SpannableString(string);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#F06C68")), string.indexOf(num),
                string.indexOf(num) + num.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (tipView == null) {
            tipView = (TextView) findViewById(ViewIds.tv_tip);
        }
        tipView.setText(s);
    }

    /**
     * Always opens the intercept group page, whatever the intercept mode. It then turns the
     * intercept switch on, finishes this activity and clears notifications.
     */
    private void openGroupPage(String pageEntry) {
        ActivityUtil.startPage(this, NotifyInterceptGroupActivity.class, pageEntry, reportEntrys.backKey);
        NotificationActions.postEvent(this);
        NotifyDataCenter.getInstance().setInterceptSwitch(this, true);
        finish();
        NotificationActions.clearNotifications(this);
    }

    private class GuideAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return entities == null ? 0 : entities.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Each row is inflated once and reused after that. The ViewHolder kept in the view's
            // tag saves repeated findViewById calls.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(LayoutRes.velvotra_item_intercept, null);
                holder.iconView = (ImageView) view.findViewById(ViewIds.icon);
                holder.pkgNameView = (TextView) view.findViewById(ViewIds.tv_pkgname);
                holder.timeView = (TextView) view.findViewById(ViewIds.tv_time);
                holder.contentView = (TextView) view.findViewById(ViewIds.tv_content);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final NotifyEntity entity = entities.get(i);
            holder.iconView.setBackgroundResource(entity.userId);
            holder.pkgNameView.setTextColor(ResourceUtil.getColor(ColorRes.velvotra_intercept_title));
            // An empty title hides the name view.
            if (!TextUtils.isEmpty(entity.title)) {
                holder.pkgNameView.setText(entity.title);
            } else {
                holder.pkgNameView.setVisibility(View.GONE);
            }
            // The content line stays empty and only shows a placeholder background colour.
            holder.contentView.setText("");
            holder.contentView.setBackgroundColor(ResourceUtil.getColor(ColorRes.velvotra_intercept_contentbg));
            final String time = formatTime(entity);
            holder.timeView.setText(time);
            return view;
        }

        private class ViewHolder {
            private ImageView iconView;
            private TextView pkgNameView;
            private TextView timeView;
            private TextView contentView;
        }
    }

    private String getPageEntry() {
        return reportEntrys.pageEntry;
    }

    private String formatTime(NotifyEntity entity) {
        // A post time in the future is clamped to now and written back into the entity, so it
        // shows as today's clock time.
        if (entity.postTime > System.currentTimeMillis()) {
            entity.postTime = System.currentTimeMillis();
        }
        long currentTime = System.currentTimeMillis();
        final long postTime = entity.postTime;
        // A post time on the same calendar day shows the clock time. Later than getYesterdayMillis's
        // value shows "yesterday". Anything older shows "before".
        if (DateUtil.formatDay(postTime).equalsIgnoreCase(DateUtil.formatDay(currentTime))) {//当天
            return DateUtil.formatTime(postTime);
        } else if (postTime > getYesterdayMillis()) {
            return ResourceUtil.getStringOrEmpty(GuideStringIds.velvotra_intercept_yesterday);
        } else {
            return ResourceUtil.getStringOrEmpty(GuideStringIds.velvotra_intercept_before);
        }

    }

    private void sortInterceptions(List<Interception> interceptions) {
        if (interceptions == null) {
            return;
        }
        // Sorts enabled entries before disabled ones. Within each group, entries with visible
        // false come before those with visible true, and ties go by text. For example, {enabled,
        // visible, "B"}, {enabled, not visible, "Z"} and {disabled, not visible, "A"} sort as Z,
        // B, A.
        Collections.sort(interceptions, new Comparator<Interception>() {
            @Override
            public int compare(Interception lhs, Interception rhs) {
                if (lhs.enabled) {
                    if (rhs.enabled) {
                        if (lhs.visible) {
                            if (rhs.visible) {
                                return lhs.text.compareTo(rhs.text);
                            } else {
                                return 1;
                            }
                        } else  if (rhs.visible) {
                            return -1;
                        } else {
                            return lhs.text.compareTo(rhs.text);
                        }
                    } else {
                        return -1;
                    }
                } else {
                    if (rhs.enabled) {
                        return 1;
                    } else {
                        if (lhs.visible) {
                            if (rhs.visible) {
                                return lhs.text.compareTo(rhs.text);
                            } else {
                                return 1;
                            }
                        } else if (rhs.visible) {
                            return -1;
                        } else {
                            return lhs.text.compareTo(rhs.text);
                        }
                    }
                }
            }
        });
    }
}
