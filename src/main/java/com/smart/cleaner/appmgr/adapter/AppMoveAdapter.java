/*
 * Shows installed packages as checkable rows on a move screen; rows whose installInSD equals 1
 * show the SD label. Tapping a row toggles InstalledPackageInfo.checked, updates the static
 * selectedApps list and publishes an "event_app_move" notification. An extra notification with
 * sortMode 1 is published when the checked count goes from zero to one or from one to zero.
 * moveCheckedApps walks the checked items; for each one it reports an analytics event, opens the
 * system settings page for that package and schedules a floating tip on the caller's Handler.
 */
package com.smart.cleaner.appmgr.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.appmgr.AppMgrActivity;
import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.appmgr.AppMgrString;
import com.smart.cleaner.appmgr.appmanager.bean.AppFilterSettings;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.util.DeviceUtils;
import com.smart.cleaner.appmgr.view.AppMoveFloatingView;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.AppMgrEvent;
import com.smart.cleaner.util.CustomToast;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.framework.notification.NotificationCenter;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * APP移动适配器
 */
public class AppMoveAdapter extends RecyclerView.Adapter<AppMoveAdapter.AppMoveViewHolder> {

    private List<InstalledPackageInfo> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Placeholder size text shown while a package's extra is empty. It is loaded once, in the
     * constructor.
     */
    private String computingText = "";

    /**
     * Static, so it is shared by every instance and outlives the adapter. Only the row tap handler
     * changes it. Methods below use local lists with the same name, which hide this field.
     */
    public static List<InstalledPackageInfo> selectedApps = new ArrayList<>();
    private static final String TAG = "c";

    public AppMoveAdapter(Context context, List<InstalledPackageInfo> items, int itemType) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        initComputingText();
    }

    @NonNull
    private List<InstalledPackageInfo> getCheckedApps() {
        // Rebuilds the selection from the checked flags on every call, so those flags, not the
        // static list, decide what counts as checked.
        List<InstalledPackageInfo> selectedApps = new ArrayList<>();
        if (items != null) {
            for (InstalledPackageInfo installedPackageInfo : items) {
                if (installedPackageInfo.checked) {
                    selectedApps.add(installedPackageInfo);
                }
            }
        }
        return selectedApps;
    }

    private void initComputingText() {
        computingText = ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_computing);
    }

    @Override
    public int getItemCount() {
        // items must be non-null here, unlike in getCheckedApps.
        return items.size();
    }

    public int getCheckedCount() {
        List<InstalledPackageInfo> selectedApps = getCheckedApps();
        return selectedApps != null ? selectedApps.size() : 0;
    }

    @Override
    public AppMoveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, " onCreateViewHolder ");
        }
        return new AppMoveViewHolder(inflater.inflate(AppMgrLayouts.appmgr_item_app_move, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final AppMoveViewHolder holder, final int position) {
        final InstalledPackageInfo packageInfo = items.get(position);
        // A null entry is skipped and its row is left without new data.
        if(packageInfo == null){
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, " onBindViewHolder null");
            }
            return;
        }
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, " onBindViewHolder packageInfo.mAppName %s", packageInfo.appName);
        }
        holder.nameView.setText(packageInfo.appName);
        setSizeText(holder.sizeView, packageInfo.extra);

        setVersionText(holder.versionView, packageInfo);
        holder.checkBox.setChecked(packageInfo.checked);
        // Loads the icon by package name. The icon is not cached on the row's data.
        IconLoader.getInstance().display(holder.iconView, packageInfo.packageName, true);

        // The listener is replaced on every bind and captures this bind's position. The size guard
        // below covers a list that shrank after binding.
        holder.itemView.setOnClickListener(v -> {
            if (items.size() <= position) {
                return;
            }

            // Counted before this toggle, because the tapped item's checked flag is written only
            // at the end of the handler.
            List<InstalledPackageInfo> beforSelectedApps = getCheckedApps();

            // The new state is the opposite of what the checkbox currently shows.
            boolean isChecked = !holder.checkBox.isChecked();

            InstalledPackageInfo info = items.get(position);
            int beforSize = beforSelectedApps.size();

            // AppFilterSettings is used as the event payload. sortMode 0 marks a single-row toggle
            // and showSystem carries the new checked state.
            AppFilterSettings settings = new AppFilterSettings();
            settings.sortMode = 0;
            settings.showSystem = isChecked;
            if (isChecked) {
                int afterSize = beforSize + 1;
                // Fires only when the selection becomes non-empty. Example: nothing checked, 10
                // rows, the user checks position 9, giving publishMoveEvent(true, 9). Checking any
                // other row first passes -1.
                if (afterSize == 1) {
                    publishMoveEvent(true, position==items.size()-1?position:-1);
                }
                selectedApps.add(info);
            } else {
                int afterSize = beforSize - 1;
                // Unchecking the only checked row brings the count to 0 and publishes (false, -1).
                if(afterSize == 0){
                    publishMoveEvent(false, -1);
                }
                selectedApps.remove(info);
            }
            holder.checkBox.setChecked(isChecked);
            // Writes the flag that getCheckedApps reads, keeping the next tap's count correct.
            items.get(position).checked = isChecked;
            NotificationCenter.getInstance().publish("event_app_move", settings);
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "eventType publish EVENT_APP_MOVE");
            }
        });
        // Visibility is set on both branches so recycled rows reset.
        if(packageInfo.installInSD == 1){
            holder.sdLabel.setVisibility(View.VISIBLE);
        } else {
            holder.sdLabel.setVisibility(View.GONE);
        }
    }

    private void reportMoveEvent(InstalledPackageInfo appInfo, String pageId, String type,
                                 int eventValue) {
        // The event carries the package's extra size text and the activity's static selectedPage.
        AppMgrEvent appMgrEvent = new AppMgrEvent(pageId, type, "1", eventValue,
                appInfo.extra, "", AppMgrActivity.selectedPage);
        DataReporter.getInstance().report(appMgrEvent);
    }

    /**
     * handler must be non-null, because each tip is posted to it.
     */
    public void moveCheckedApps(android.os.Handler handler, final String currentPage){
        List<InstalledPackageInfo> selectedApps = getCheckedApps();
        int size = selectedApps.size();

        for (int i = 0; i < size; i++) {
            InstalledPackageInfo app = selectedApps.get(i);
            // The report type is "2" for apps with installInSD equal to 1 and "3" otherwise, with
            // a value of 1.
            reportMoveEvent(app, currentPage,
                    app.installInSD == 1 ? "2" : "3",
                    1);
            // Opens the settings page for every checked app in turn, in list order.
            DeviceUtils.openAppSettings(context, app.packageName);

            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "onMoveApp" + app.extra + " " + app.packageName + "----> " + app.installInSD);
            }
            // Schedules one tip per app, so several checked apps give several tips.
            showFloatingTip(app, handler);
        }
    }

    public void showFloatingTip(InstalledPackageInfo packageInfo, android.os.Handler handler){
        String floatTip;
        // The tip text follows the same installInSD test as the report type.
        if (packageInfo.installInSD == 1) {
            floatTip = ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_move_inter_tip);
        } else {
            floatTip = ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_move_app_tip);
        }
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, " showFloating %s ", floatTip);
        }
        showFloatingView(floatTip, handler, context);
    }

    private void showFloatingView(final String tipsText, android.os.Handler handler, final Context context) {
        // Runs 200 ms later on the Handler's thread. The tip is shown only when the adapter was
        // built with an Activity context; other contexts skip it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    AppMoveFloatingView floatView = AppMoveFloatingView.create(context, "", tipsText);
                    CustomToast.getInstance().show(floatView,
                            true, 270532768);
                    CustomToast.getInstance().show(floatView, 200L, 3000L);
                }
            }
        }, 200L);
    }

    /**
     * sortMode 1 marks a selection-boundary event. ascending tells whether the selection became
     * non-empty, and filterCount carries the last-row position or -1.
     */
    private void publishMoveEvent(boolean isChecked, int visibilityItemPosition) {
        AppFilterSettings settings = new AppFilterSettings();
        settings.sortMode = 1;
        settings.ascending = isChecked;
        settings.filterCount = visibilityItemPosition;
        NotificationCenter.getInstance().publish("event_app_move", settings);
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, " publish EVENT_APP_MOVE");
        }
    }

    private void setSizeText(TextView sizeView, String extra) {
        // Null or empty size text falls back to the placeholder.
        if (TextUtils.isEmpty(extra)) {
            sizeView.setText(computingText);
        } else {
            sizeView.setText(extra);
        }
    }

    private void setVersionText(TextView versionView, InstalledPackageInfo packageInfo) {
        // Prefixes the version name with "V" for display.
        versionView.setText("V" + packageInfo.versionName);
    }

    /**
     * ViewHolder
     */
    static class AppMoveViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public TextView versionView;
        public TextView sdLabel;
        public ImageView iconView;
        public CheckBox checkBox;
        /**
         * Holds the same root view as the inherited itemView field, which it hides.
         */
        public View itemView;

        public AppMoveViewHolder(View view) {
            super(view);
            itemView = view;
            nameView = view.findViewById(AppMgrIds.app_name);
            sizeView = view.findViewById(AppMgrIds.total_size);
            versionView = view.findViewById(AppMgrIds.text1);
            sdLabel = view.findViewById(AppMgrIds.text2);
            sdLabel = view.findViewById(AppMgrIds.app_sd);
            iconView = view.findViewById(AppMgrIds.app_icon);
            checkBox = view.findViewById(AppMgrIds.cb_uninstall);
        }
    }
}
