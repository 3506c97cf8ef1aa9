/*
 * Binds a list of installed packages to rows in a RecyclerView that can be checked and expanded,
 * and turns the checked rows into settings calls or uninstall actions. Each InstalledPackageInfo's
 * systemApp flag holds its checked state, so getSelectedInfos rescans the whole list instead of
 * keeping a separate set. Row clicks and check clicks post AppEvent2 objects on the "event_appmgr"
 * channel: type 0 for a check change, 1 when the selection becomes empty or non-empty, and 3 when
 * a row expands or collapses. sortMode picks the date, size or usage text each row shows, and
 * clearCacheOfSelected and showSelectedApps reset it before they act. showSelectedApps either
 * deletes a single checked app directly or shows an UninstallDialog whose cancel listener deletes
 * every checked app and clears the flags.
 */
package com.smart.cleaner.appmgr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.appmgr.AppMgrString;
import com.smart.cleaner.appmgr.InstalledAppManager;
import com.smart.cleaner.appmgr.appmanager.AppManagerModel;
import com.smart.cleaner.appmgr.appmanager.bean.AppEvent2;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.util.DeviceUtils;
import com.smart.cleaner.appmgr.util.FileSizeUtils;
import com.smart.cleaner.appmgr.view.UninstallDialog;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.util.DateUtil;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.framework.notification.NotificationCenter;
import device.prefs.AppMgrPrefs;

import app.resources.color.ResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    private List<InstalledPackageInfo> appInfos;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Created in the constructor and rebuilt in showSelectedApps if null; its cancel listener
     * reads the selection and source when it fires, not when it is created.
     */
    private UninstallDialog sortDialog;
    private int sortMode = 0;
    /**
     * keyword goes to the dialog and the page report, while source is passed to every delete call.
     */
    private String keyword = "";
    private String source = "";
    private Map<Integer, String> sortTitles = new HashMap<>();
    private String appDataLabel = "";
    private String computingLabel = "";
    private String todayLabel = "";
    private String yesterdayLabel = "";
    /**
     * Index of the one expanded row, or -1 when none is expanded; clicking the expanded row again
     * sets it back to -1.
     */
    private int checkedPosition = -1;
    /**
     * Index of a previously expanded row waiting for its collapse rebind; onBindViewHolder
     * consumes it once and resets it to -1, so that row binds collapsed even if checkedPosition
     * still points at it.
     */
    private int pendingPosition = -1;

    // sortMode 0: app size, 1: install date, 2: use date

    public AppListAdapter(Context context, List<InstalledPackageInfo> appInfos, int sort) {
        super();
        this.appInfos = appInfos;
        this.context = context;
        inflater = LayoutInflater.from(context);
        sortMode = sort;
        sortDialog = createSortDialog(context);
        initLabels();
    }

    @Override
    public int getItemCount() {
        // Each call also saves the count as a string in AppMgrPrefs, so the stored value follows
        // whatever the RecyclerView last asked for.
        int count = appInfos.size();
        //存储统计的应用总数
        AppMgrPrefs.getInstance().setAppCount(count + "");
        return appInfos.size();
    }

    private boolean checkSelectLimit(int size) {
        // size is the count after the new check would apply, and anything above 10 shows a toast
        // and returns true. For example, with 10 rows checked, checking another gives size 11 and
        // is refused.
        if (size > 10) {
            ToastUtil2.showToast(AppMgrString.appmgr_max_select_count_tips);
            return true;
        }
        return false;
    }

    /**
     * Stores the given sort mode, then calls DeviceUtils.openAppSettings with each checked app's
     * package name in list order; the selection flags are left as they are.
     */
    public void clearCacheOfSelected(int sortMode) {
        this.sortMode = sortMode;
        List<InstalledPackageInfo> selectedInfos = getSelectedInfos();
        for (int i = 0; i < selectedInfos.size(); i++) {
            InstalledPackageInfo info = selectedInfos.get(i);
            DeviceUtils.openAppSettings(context, info.packageName);
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(AppMgrLayouts.appmgr_item_app,
            parent, false);
        return new AppViewHolder(view);
    }

    /**
     * Collects the rows whose systemApp flag is set, which is how this adapter marks a checked
     * row; a null list yields an empty result rather than null.
     */
    private List<InstalledPackageInfo> getSelectedInfos() {
        List<InstalledPackageInfo> selectedInfos = new ArrayList<>();
        List<InstalledPackageInfo> dataList = appInfos;
        if (dataList != null) {
            for (InstalledPackageInfo info : dataList) {
                if (info.systemApp) {
                    selectedInfos.add(info);
                }
            }
        }
        return selectedInfos;
    }

    /**
     * Strings are loaded once, and the sortTitles keys 0 to 2 match the sortMode values read by
     * bindDateText and bindDetailText.
     */
    private void initLabels() {
        sortTitles.put(0, ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_app_size));
        sortTitles.put(1, ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_install_date));
        sortTitles.put(2, ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_use_date));

        appDataLabel = ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_app_data);
        todayLabel = ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_today);
        yesterdayLabel = ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_yesterday);
        computingLabel = ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_computing);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        // Nothing is bound when the list is null or has shrunk below this position since the item
        // count was read.
        if (appInfos == null) {
            return;
        }
        if (appInfos.size() <= position) {
            return;
        }
        final InstalledPackageInfo info = appInfos.get(position);

        if (info == null) {
            return;
        }

        // The names of the first two rows are written to AppMgrPrefs each time those rows are
        // bound.
        if(position == 0){
            AppMgrPrefs.getInstance().setFirstName(info.appName);
        }

        if(position == 1){
            AppMgrPrefs.getInstance().setSecondName(info.appName);
        }
        holder.appName.setText(info.appName);

        setTextOrComputing(holder.totalSize, info.extra);
        bindDateText(holder.titleName, info);
        // The detail area starts hidden because holders are recycled; only the expanded row turns
        // it back on.
        holder.textLayout.setVisibility(View.GONE);
        // A pending collapse takes priority over checkedPosition for one bind. For example,
        // clicking row 5 while it is expanded sets pendingPosition to 5, so its rebind hides the
        // details and clears pendingPosition.
        if (position == pendingPosition) {
            pendingPosition = -1;
        } else if (position == checkedPosition) {
            holder.textLayout.setVisibility(View.VISIBLE);
            bindDetailText(holder.firstLine, info);
            bindSizeText(holder.secondLine, info);
        }

        holder.checkBox.setChecked(info.systemApp);
        holder.appIcon.setTag(info.packageName);
        // A placeholder image is set before IconLoader runs, so a recycled holder does not keep
        // the previous row's icon while the new one loads.
        holder.appIcon.setImageResource(ResourceIds.base_junk_useless_apk);
        IconLoader.getInstance().display(holder.appIcon, info.packageName, true);

        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this row was bound, so the bounds are
                // checked again at click time.
                if (appInfos == null || appInfos.size() <= position) {
                    return;
                }
                List<InstalledPackageInfo> selectedInfos = getSelectedInfos();
                // The new state is the inverse of the checkbox, and size becomes the selection
                // count after this click.
                boolean select = !holder.checkBox.isChecked();
                InstalledPackageInfo clickedInfo = appInfos.get(position);
                int size = selectedInfos.size();
                AppEvent2 event = new AppEvent2();
                event.eventType = 0;
                event.selected = select;
                if (select) {
                    size += 1;
                    // A refused check returns before the checkbox, the flag or the pending list
                    // are changed.
                    if (checkSelectLimit(size)) {
                        return;
                    }
                    // The first check enables selection mode, and count carries the position only
                    // when the last row was checked, otherwise -1. For example, in a 20-row list,
                    // checking row 19 first posts count 19.
                    if (size == 1) {
                        postSelectEvent(true, position == appInfos.size() - 1 ? position : -1);
                    }
                    InstalledAppManager.getInstance().addPending(clickedInfo);
                } else {
                    size -= 1;
                    // Unchecking the last checked row disables selection mode.
                    if (size == 0) {
                        postSelectEvent(false, -1);
                    }
                    InstalledAppManager.getInstance().removePending(clickedInfo);
                }
                holder.checkBox.setChecked(select);
                // getSelectedInfos reads this flag later, so the checkbox alone does not hold the
                // selection.
                appInfos.get(position).systemApp = select;
                int tab = sortMode;
                NotificationCenter.getInstance().post("event_appmgr", event);
            }
        });
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any expanded row is first marked pending and rebound collapsed, and a type 3
                // event with selected false reports the collapse.
                if (checkedPosition >= 0) {
                    pendingPosition = checkedPosition;
                    notifyItemChanged(pendingPosition);
                    AppEvent2 event = new AppEvent2();
                    int tab = sortMode;
                    event.eventType = 3;
                    event.count = checkedPosition;
                    event.selected = false;
                    NotificationCenter.getInstance().post("event_appmgr", event);
                }
                // A different row becomes the expanded one and a type 3 event with selected true
                // is posted, while clicking the expanded row again only collapses it. For example,
                // with row 3 expanded, clicking row 5 collapses row 3 and expands row 5.
                if (checkedPosition != position) {
                    checkedPosition = position;
                    notifyItemChanged(checkedPosition);
                    AppEvent2 event = new AppEvent2();
                    int tab = sortMode;
                    event.eventType = 3;
                    event.count = checkedPosition;
                    event.selected = true;
                    NotificationCenter.getInstance().post("event_appmgr", event);
                } else {
                    checkedPosition = -1;
                }
            }
        });
    }

    private void bindSizeText(TextView view, InstalledPackageInfo info) {
        StringBuilder sb = new StringBuilder();
        // The data line appears only in sort mode 0, where it shows externalCacheSize formatted;
        // every other mode hides it.
        if (sortMode == 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(sb.append(appDataLabel).append(" ")
                .append(FileSizeUtils.formatSize(info.externalCacheSize)).toString());
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void bindDateText(TextView view, InstalledPackageInfo info) {
        StringBuilder sb = new StringBuilder();
        // Mode 0 shows the install day under the install-date title, and mode 1 replaces an
        // install from today or yesterday with that word. Mode 2 reads appSize as a last-use
        // timestamp and compares it with System.currentTimeMillis.
        switch (sortMode) {
            case 0: {
                view.setVisibility(View.VISIBLE);
                String date = DateUtil.formatDay(info.installTime);
                view.setText(sb.append(sortTitles.get(1)).append(" ")
                    .append(date).toString());
                break;
            }
            case 1: {
                view.setVisibility(View.VISIBLE);
                String date = (DateUtil.isToday(info.installTime)) ? todayLabel :
                    ((DateUtil.isYesterday(info.installTime)) ? yesterdayLabel
                        : DateUtil.formatDay(info.installTime));
                view.setText(sb.append(sortTitles.get(sortMode)).append(" ")
                    .append(date).toString());
                break;
            }
            case 2: {
                view.setVisibility(View.VISIBLE);
                long lastTime = info.appSize;
                // A value below 1 means there is no last-use time, so the install day is shown
                // instead.
                if (lastTime < 1) {
                    String date = DateUtil.formatDay(info.installTime);
                    sb.append(sortTitles.get(sortMode))
                        .append(" ").append(date);
                } else {
                    int days = DateUtil.daysBetween(lastTime,
                        System.currentTimeMillis());
                    // Fewer than 7 days shows the last-use day, and 7 or more shows the
                    // days-unused text; for example, 12 days formats appmgr_days_unused with 12.
                    if (days < 7) {
                        String date = DateUtil.formatDay(info.appSize);
                        sb.append(sortTitles.get(sortMode))
                            .append(" ").append(date);
                    } else {
                        sb.append(ResourceUtil.getString(
                            AppMgrString.appmgr_days_unused, days));
                    }
                }
                view.setText(sb.toString());
                break;
            }
            default: {
                view.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * The argument is not read; the whole list is rescanned, and selection mode is disabled only
     * when nothing is checked.
     */
    public void onSelectionChanged(InstalledPackageInfo info) {
        List<InstalledPackageInfo> selectedInfos = getSelectedInfos();
        if (selectedInfos.size() < 1) {
            postSelectEvent(false, -1);
        }
    }

    /**
     * More than one checked app opens the dialog with the selection and reports a page event.
     * Exactly one is passed straight to deleteApp with false as the last argument, and none does
     * nothing.
     */
    public void showSelectedApps(int sortMode, String keyword, String source) {
        this.sortMode = sortMode;
        this.keyword = keyword;
        this.source = source;
        List<InstalledPackageInfo> selectedInfos = getSelectedInfos();
        int size = selectedInfos.size();
        if (size > 1) {
            if (sortDialog == null) {
                sortDialog = createSortDialog(context);
            }
            // A dialog already on screen is dismissed before its items are replaced and it is
            // shown again.
            if (sortDialog.isShowing()) {
                sortDialog.dismiss();
            }
            sortDialog.setItems(selectedInfos, this.keyword);
            DialogUtils.show(sortDialog);
            PageEvent event = new PageEvent(this.keyword, "4011", "",
                "3");
            DataReporter.getInstance().report(event);
        } else if (size > 0) {
            AppManagerModel.getInstance().deleteApp(selectedInfos.get(0), source, false);
        }
    }

    private UninstallDialog createSortDialog(Context context) {
        UninstallDialog sortDialog = new UninstallDialog(context);
        // The cancel callback recomputes the selection when it fires, deletes all those apps with
        // the stored source, then clears their flags so the list and selection mode reset.
        sortDialog.setCancelListener(new UninstallDialog.CancelListener() {
            @Override
            public void onCancel() {
                List<InstalledPackageInfo> selectedInfos = getSelectedInfos();
                AppManagerModel.getInstance().deleteApps(selectedInfos, source , false);
                clearSelection(selectedInfos);
            }
        });
        return sortDialog;
    }

    /**
     * Resets the flags of the given rows, rebinds every row and posts the disabled selection
     * event.
     */
    private void clearSelection(List<InstalledPackageInfo> selectedInfos) {
        for (InstalledPackageInfo info : selectedInfos) {
            info.systemApp = false;
        }
        notifyDataSetChanged();
        postSelectEvent(false, -1);
    }

    /**
     * A type 1 event where enabled tells whether any row is checked and count is the position from
     * the first check, or -1.
     */
    private void postSelectEvent(boolean enabled, int count) {
        AppEvent2 event = new AppEvent2();
        event.eventType = 1;
        event.enabled = enabled;
        event.count = count;
        NotificationCenter.getInstance().post("event_appmgr", event);
    }

    /**
     * Holds the row views found once per inflated item: itemRoot, the whole row, takes the expand
     * click, and checkLayout takes the check click.
     */
    static class AppViewHolder extends RecyclerView.ViewHolder {
        public View itemRoot;
        public View textLayout;
        public TextView appName;
        public TextView totalSize;
        public TextView titleName;
        public TextView firstLine;
        public TextView secondLine;
        public ImageView appIcon;
        public CheckBox checkBox;
        public FrameLayout checkLayout;

        public AppViewHolder(View itemView) {
            super(itemView);
            this.itemRoot = itemView;
            textLayout = itemView.findViewById(AppMgrIds.text_lay);
            appName = (TextView) itemView.findViewById(AppMgrIds.app_name);
            totalSize = (TextView) itemView.findViewById(AppMgrIds.total_size);
            titleName = (TextView) itemView.findViewById(AppMgrIds.title_name);
            firstLine = (TextView) itemView.findViewById(AppMgrIds.text1);
            secondLine = (TextView) itemView.findViewById(AppMgrIds.text2);
            appIcon = (ImageView) itemView.findViewById(AppMgrIds.app_icon);
            checkBox = (CheckBox) itemView.findViewById(AppMgrIds.cb_uninstall);
            checkLayout = (FrameLayout) itemView.findViewById(AppMgrIds.cb_lay);
        }
    }

    /**
     * A null or empty size text is replaced by the computing label while the value is not yet
     * available.
     */
    private void setTextOrComputing(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            text = computingLabel;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Fills the first line of an expanded row: mode 0 shows the size title with cacheSize, mode 1
     * the install time to the minute, and mode 2 a use count or the last-use day. Any other mode
     * leaves the text unchanged.
     */
    private void bindDetailText(TextView view, InstalledPackageInfo info) {
        StringBuilder sb = new StringBuilder();
        switch (sortMode) {
            case 0: {
                view.setText(sb.append(sortTitles.get(sortMode)).append(" ")
                    .append(FileSizeUtils.formatSize(info.cacheSize)).toString());
                break;
            }
            case 1: {
                String time = DateUtil.formatMinuteDefault(info.installTime);
                view.setText(sb.append(ResourceUtil.getStringOrEmpty(
                    AppMgrString.appmgr_install_time)).append(" ").append(time).toString());
                break;
            }
            case 2: {
                long lastTime = info.appSize;
                // With no last-use time the count shown is 0; under 7 days versionCode is shown as
                // the count; older entries show the last-use day under the use-date title.
                if (lastTime < 1) {
                    sb.append(ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_recently_used)).append(" ")
                        .append(ResourceUtil.getString(AppMgrString.appmgr_n_times, 0));
                } else {
                    int days = DateUtil.daysBetween(lastTime,
                        System.currentTimeMillis());
                    if (days < 7) {
                        sb.append(ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_recently_used)).append(" ")
                            .append(ResourceUtil.getString(AppMgrString.appmgr_n_times, info.versionCode));
                    } else {
                        sb.append(sortTitles.get(sortMode)).append(" ")
                            .append(DateUtil.formatDay(info.appSize));
                    }
                }
                view.setText(sb.toString());
                break;
            }
            default:
        }

    }
}
