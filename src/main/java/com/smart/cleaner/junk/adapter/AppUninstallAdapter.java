/*
 * Lists installed packages in a RecyclerView with a checkbox per row, using each
 * InstalledPackageInfo's systemApp flag as that row's checked state. A row click toggles the flag,
 * updates a separate selectedPackages list, enforces a ten-item cap, sends analytics and posts
 * "event_appmgr" notifications; an extra selection event is posted when the checked count goes
 * from zero to one or from one to zero. uninstallSelected reads the checked set from the flags: a
 * single package goes straight to AppManagerBridge, while several are handed to DelegateHub
 * together with the confirm and cancel listeners. setReportEntry must be called before any click
 * or batch uninstall, because getPageEntry dereferences reportEntry.
 */
package com.smart.cleaner.junk.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.appmgr.appmanager.AppManagerBridge;
import com.smart.cleaner.appmgr.appmanager.bean.AppEvent2;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.util.DateUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.framework.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用卸载的Apk的适配器
 */
public class AppUninstallAdapter extends RecyclerView.Adapter<AppUninstallAdapter.AppViewHolder> {
    /**
     * Supplies the page entry for reports; stays null until setReportEntry is called.
     */
    private Entrys reportEntry;
    private List<InstalledPackageInfo> packages;
    private boolean smallScreen = false;
    /**
     * Chosen once in the constructor by screen density, then formatted with each package's extra
     * value in onBindViewHolder.
     */
    private String occupyText;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Only row clicks add to or remove from this list, and it is not seeded from the flags, so
     * rows whose flag was already set when the list arrived are absent from it.
     */
    private List<InstalledPackageInfo> selectedPackages = new LinkedList<>();

    /**
     * The list is kept by reference, so toggling a row writes the flag into the caller's objects.
     */
    public AppUninstallAdapter(Context context, List<InstalledPackageInfo> packages) {
        this.context = context;
        this.packages = packages;
        this.inflater = LayoutInflater.from(context);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if(metrics.densityDpi < 320) {
            smallScreen = true;
        }

        // 屏幕密度低于320dpi时使用精简文案
        if(!smallScreen) {
            occupyText = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_appmgr_app_occupy);
        } else {
            occupyText = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_appmgr_app_occupy_small);
        }

    }

    /**
     * Throws NullPointerException if setReportEntry has not been called yet.
     */
    private String getPageEntry() {
        return reportEntry.pageEntry;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, unlike getCheckedPackages.
        return packages.size();
    }

    /**
     * Returns the packages whose systemApp flag is set, in list order; this flag is what the click
     * handler writes as the checked state. A null list gives an empty result.
     */
    private List<InstalledPackageInfo> getCheckedPackages() {
        List<InstalledPackageInfo> list = new ArrayList<>();
        if(packages != null) {
            for(InstalledPackageInfo info : packages) {
                if(info.systemApp) {
                    list.add(info);
                }
            }
        }

        return list;
    }

    public List<InstalledPackageInfo> getSelectedPackages() {
        return selectedPackages;
    }

    /**
     * Uses the flag-based set, not selectedPackages. With three checked, all three go to
     * openUninstallPage; with one, it goes directly to the bridge; with none, nothing happens.
     */
    public void uninstallSelected() {
        List<InstalledPackageInfo> selectedPackages = getCheckedPackages();

        int count = selectedPackages.size();
        if(count > 1) {
            openUninstallPage(selectedPackages);
        } else if(count > 0) {
            AppManagerBridge.getInstance().onPackageUninstalled(selectedPackages.get(0));
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(JunkLayoutRes.junk_item_advanced_app_uninstall, parent, false);
        return new AppViewHolder(view);
    }

    // 返回格式化后的安装日期
    private String formatSize(InstalledPackageInfo info) {
        return DateUtil.formatDay(info.installTime);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        final InstalledPackageInfo packageInfo = packages.get(position);
        // A null entry returns before any view or listener is updated, so a recycled holder keeps
        // its previous row's content.
        if(packageInfo == null) {
            return;
        }

        holder.appName.setText(packageInfo.appName);
        holder.date.setText(formatSize(packageInfo));// 展示安装时间
        String result = StringUtils.format(occupyText, new Object[]{packageInfo.extra});
        holder.size.setText(result);
        // Rebinding reads the flag back, so the checkbox state survives scrolling and view
        // recycling.
        holder.uninstallCheck.setChecked(packages.get(position).systemApp);
        IconLoader.getInstance().display(holder.appIcon, packageInfo.packageName, true);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<InstalledPackageInfo> info = getCheckedPackages();
                // position is captured at bind time, so this guards against a list that has shrunk
                // since the row was bound.
                if(packages.size() <= position) return;
                boolean checked = !holder.uninstallCheck.isChecked();
                InstalledPackageInfo item = packages.get(position);
                // Count before this toggle. Example: with 10 checked, tapping an eleventh gives
                // 11, exceedsSelectLimit returns true, and the method exits before the checkbox or
                // flag changes.
                int count = info.size();
                AppEvent2 event = new AppEvent2();
                event.eventType = 0;
                if(checked) {// 从不选中到选中
                    count++;
                    // 如果超过选择上限 则提示
                    if(exceedsSelectLimit(count)) {
                        return;
                    }

                    // Only the transition from zero to one checked posts the enabled event; the
                    // position is passed only when the tapped row is the last one, otherwise -1.
                    if(count == 1) {
                        postSelectionEvent(true, position == packages.size()-1 ? position : -1);
                    }

                    selectedPackages.add(item);

                    PageEvent event_f = new PageEvent(getPageEntry(), "2018", "1", "2");
                    DataReporter.getInstance().report(event_f);

                    //FB打点 - 选中
                    DeepCleanEventBuilder.createDeepCleanMoreEvent().setAction("2")
                            .setInstalledPackageInfo(item).setScantype(DeepCleanEventBuilder.STYPE_APP_UNSTALL).sendEvent();

                } else {
                    count--;
                    // Example: with one row checked, unchecking it gives 0 and posts the disabled
                    // event.
                    if(count == 0) {
                        postSelectionEvent(false, -1);
                    }

                    selectedPackages.remove(item);

                    PageEvent event_f = new PageEvent(getPageEntry(), "2018", "2", "2");
                    DataReporter.getInstance().report(event_f);

                    //FB打点 - 取消选中
                    DeepCleanEventBuilder.createDeepCleanMoreEvent().setAction("3")
                            .setInstalledPackageInfo(item).setScantype(DeepCleanEventBuilder.STYPE_APP_UNSTALL).sendEvent();
                }

                // UI and flag are written only after the branch, so the early return on the limit
                // leaves both untouched.
                holder.uninstallCheck.setChecked(checked);
                packages.get(position).systemApp = checked;
                // Posted on every accepted toggle, with only eventType set.
                NotificationCenter.getInstance().post("event_appmgr", event);
            }
        });

        // Only installInSD == 1 shows the label; both branches are needed because holders are
        // recycled.
        if (packageInfo.installInSD == 1) {
            holder.sdCardText.setVisibility(View.VISIBLE);
        } else {
            holder.sdCardText.setVisibility(View.GONE);
        }
    }

    private boolean exceedsSelectLimit(int count) {
        // Allows up to 10; at 11 or more it shows a toast and returns true.
        if(count > 10) { // 最大支持10个
            ToastUtil2.showToast(StringResourceIds.junk_appmgr_max_select_count_tips);
            return true;
        }
        return false;
    }

    /**
     * Looks up the row's child views once per inflated row so binding can reuse them.
     */
    class AppViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView appName;
        public TextView date; // 展示安装时间
        public TextView size;
        public ImageView appIcon;
        public CheckBox uninstallCheck;
        public TextView sdCardText;

        public AppViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            appName = (TextView) itemView.findViewById(JunkViewIds.app_name);
            date = (TextView) itemView.findViewById(JunkViewIds.date);
            size = (TextView) itemView.findViewById(JunkViewIds.size);
            appIcon = (ImageView) itemView.findViewById(JunkViewIds.app_icon);
            uninstallCheck = (CheckBox) itemView.findViewById(JunkViewIds.cb_uninstall);
            sdCardText = (TextView) itemView.findViewById(JunkViewIds.app_sd);
        }
    }

    public void setReportEntry(Entrys reportEntry) {
        this.reportEntry = reportEntry;
    }

    public void refreshSelection(InstalledPackageInfo item) {
        // Posts the disabled event with -1 when no flag remains set; otherwise does nothing.
        List<InstalledPackageInfo> info = getCheckedPackages();
        if(info.size() < 1) {
            postSelectionEvent(false, -1);
        }
    }

    private void openUninstallPage(List<InstalledPackageInfo> packages) {
        // The argument array is positional: cancel listener, confirm listener, package list, page
        // entry, context.
        DelegateHub.getInstance().post("com.clean.earth.module.appmgr",
                8, null, null, new Object[]{cancelListener, batchUninstallListener, packages, getPageEntry(), context});
    }

    /**
     * Re-reads the checked flags at click time rather than reusing the list passed to
     * openUninstallPage.
     */
    View.OnClickListener batchUninstallListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<InstalledPackageInfo> packages = getCheckedPackages();
            AppManagerBridge.getInstance().onPackagesUninstalled(packages);
            reportAction("12");
        }
    };

    /**
     * Only reports the cancel action; it changes no selection state.
     */
    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reportAction("13");
        }
    };

    /**
     *
     * @param selected 状态改变类型
     */
    private void postSelectionEvent(boolean selected, int position) {
        AppEvent2 event = new AppEvent2();
        // eventType 1 marks selection-state changes, separate from the per-toggle type 0 events
        // posted in the click handler.
        event.eventType = 1;
        event.enabled = selected;
        // The count field carries a row position or -1, not a number of packages.
        event.count = position;
        NotificationCenter.getInstance().post("event_appmgr", event);
    }

    /**
     * 弹框中选择确认/取消后上报事件
     */
    private void reportAction(String action) {
        DeepCleanEventBuilder.DeepCleanAllEvent.reportDeepCleanAllEvent(DeepCleanEventBuilder.STYPE_APP_UNSTALL, action);
    }
}
