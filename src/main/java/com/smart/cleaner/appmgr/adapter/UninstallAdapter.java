/*
 * Binds a mixed list of title rows (view type 0) and app rows (any other type) for an uninstall
 * screen. On app rows the check state is stored in InstalledPackageInfo.systemApp, so the
 * selection is always rebuilt by scanning rows for that flag. Tapping the check area toggles it,
 * refuses more than MAX_SELECT_COUNT selections, mirrors the change into InstalledAppManager's
 * pending set and publishes AppEvent2 on "event_appmgr". uninstallSelected passes the selection to
 * AppManagerModel: one app through deleteApp, several through deleteApps followed by clearing the
 * flags and an analytics report.
 */
package com.smart.cleaner.appmgr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.color.ResourceIds;

import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.appmgr.AppMgrString;
import com.smart.cleaner.appmgr.InstalledAppManager;
import com.smart.cleaner.appmgr.appmanager.AppManagerModel;
import com.smart.cleaner.appmgr.appmanager.bean.AppEvent2;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.view.UninstallDialog;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.framework.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 卸载应用适配器
 */
public class UninstallAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<UninstallItem> rows;
    private String eventPage = "";
    private String eventSource = "";
    /**
     * Snapshot of the selection taken at the last uninstallSelected call. Each call replaces its
     * contents.
     */
    public List<InstalledPackageInfo> selectedApps = new LinkedList<>();

    public UninstallAdapter(Context context, List<UninstallItem> rows) {
        this.rows = rows;
        inflater = LayoutInflater.from(context);
        // Builds the dialog and registers its cancel listener, which deletes whatever is flagged
        // at that moment.
        createTipView(context);
    }

    /**
     * 最大选择数量限制
     */
    private static final int MAX_SELECT_COUNT = 10;

    /**
     * nextSize is the count after the pending check. Example: 10 already selected gives nextSize
     * 11, so a toast shows and true is returned before any state changes.
     */
    private boolean exceedsSelectLimit(int nextSize) {
        if (nextSize > MAX_SELECT_COUNT) {
            ToastUtil2.showToast(AppMgrString.appmgr_max_select_count_tips);
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows must be non-null here. Type 0 selects the title layout in onCreateViewHolder.
        return rows.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Guards against a list that is null or shorter than the bound position.
        if (rows == null || rows.size() <= position) {
            return;
        }
        UninstallItem item = rows.get(position);
        if (item == null) {
            return;
        }
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.titleView.setText(item.titleText);
            // The no-app view is hidden when hasNoApp is true and shown otherwise.
            titleHolder.noAppTitleView.setVisibility(item.hasNoApp ? View.GONE : View.VISIBLE);
        } else if (holder instanceof UninstallViewHolder) {
            final UninstallViewHolder appHolder = (UninstallViewHolder) holder;
            final InstalledPackageInfo info = item.info;
            if (info == null) {
                return;
            }

            appHolder.nameView.setText(info.appName);
            // The checkbox mirrors the systemApp field, which serves as the selection flag.
            appHolder.checkBox.setChecked(info.systemApp);
            appHolder.iconView.setTag(info.packageName);
            appHolder.sizeView.setText(info.extra);
            // Sets a default drawable first, so the row does not show a recycled row's icon if the
            // loader does not replace it at once.
            appHolder.iconView.setImageResource(ResourceIds.base_junk_useless_apk);
            IconLoader.getInstance().display(appHolder.iconView, info.packageName, true);
            // The listener captures this bind's position and reads the row again on click, because
            // the list may have changed since binding.
            appHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(rows == null || rows.size() <= position){
                        return;
                    }
                    // Counted before the toggle, since this row's flag is written only after the
                    // checks below.
                    List<InstalledPackageInfo> selectedApps = getSelectedApps();
                    boolean isChecked = !appHolder.checkBox.isChecked();
                    UninstallItem item = rows.get(position);
                    if (item == null || item.info == null) {
                        return;
                    }
                    int beforSize = selectedApps.size();
                    AppEvent2 appEvent = new AppEvent2();
                    appEvent.eventType = 0;
                    appEvent.selected = isChecked;
                    if (isChecked) {
                        int afterSize = beforSize + 1;
                        // The limit is checked before any state changes, so a refused tap leaves
                        // the checkbox, the flag and the pending set untouched.
                        if (exceedsSelectLimit(afterSize)) {
                            return;
                        }
                        if (afterSize == 1) {
                            // Fires only on the first selection. Example: nothing selected and the
                            // user checks the last row at position 14 of 15, giving (true, 14);
                            // any other row gives -1.
                            publishSelectionEvent(true, position==rows.size()-1?position:-1);
                        }
                        InstalledAppManager.getInstance().addPending(item.info);
                    } else {
                        int afterSize = beforSize - 1;
                        // Uses <= 0, so a count already at zero before unchecking still reports
                        // the selection as empty.
                        if (afterSize <= 0) {
                            publishSelectionEvent(false, -1);
                        }
                        InstalledAppManager.getInstance().removePending(item.info);
                    }
                    appHolder.checkBox.setChecked(isChecked);
                    // Writing the flag last keeps getSelectedApps consistent with the checkbox for
                    // the next tap.
                    item.info.systemApp = isChecked;
                    // eventType 0 reports a single toggle, with selected holding the new state.
                    NotificationCenter.getInstance().publish("event_appmgr", appEvent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 0 gets the app layout.
        if (viewType == 0) {
            return new TitleViewHolder(inflater.inflate(
                    AppMgrLayouts.appmgr_item_title, parent, false));
        } else {
            return new UninstallViewHolder(inflater.inflate(
                    AppMgrLayouts.appmgr_item_uninstall, parent, false));
        }
    }

    @NonNull
    private List<InstalledPackageInfo> getSelectedApps() {
        // Null rows and title rows without info are skipped, so only flagged app rows are
        // collected.
        List<InstalledPackageInfo> selectedApps = new ArrayList<>();
        if (rows != null) {
            for (UninstallItem item : rows) {
                if(item == null) {
                    continue;
                }
                InstalledPackageInfo installedPackageInfo = item.info;
                if(installedPackageInfo != null && installedPackageInfo.systemApp){
                    selectedApps.add(installedPackageInfo);
                }
            }
        }
        return selectedApps;
    }

    /**
     * 卸载所有选中
     */
    public void uninstallSelected(String eventPage, String eventSource) {
        // Stored so the dialog's cancel listener uses the same event source later.
        this.eventPage = eventPage;
        this.eventSource = eventSource;
        List<InstalledPackageInfo> selectedApps = getSelectedApps();
        int size = selectedApps.size();
        // Copies the current selection into the public field before deletion starts.
        this.selectedApps.clear();
        this.selectedApps.addAll(selectedApps);
        // Example: 3 selected goes to deleteApps, clears the three flags and reports the page
        // event. 1 selected goes to deleteApp with no clearing here. 0 does nothing.
        if (size > 1) {
            AppManagerModel.getInstance().deleteApps(selectedApps, this.eventSource, false);
            clearSelection(selectedApps);
            PageEvent pageEvent = new PageEvent(this.eventPage, "4011", "", "3");
            DataReporter.getInstance().report(pageEvent);
        } else if (size > 0) {
            AppManagerModel.getInstance().deleteApp(selectedApps.get(0), this.eventSource, false);
        }
    }

    /**
     * 创建tipView
     */
    private UninstallDialog createTipView(Context context) {
        UninstallDialog apkBottomToolBar = new UninstallDialog(context);
        apkBottomToolBar.setCancelListener(new UninstallDialog.CancelListener() {
            @Override
            public void onCancel() {
                // Re-scans flags at cancel time and uses the eventSource stored by the last
                // uninstallSelected call, or the empty string if it was never called.
                List<InstalledPackageInfo> selectedApps = getSelectedApps();
                AppManagerModel.getInstance().deleteApps(selectedApps, eventSource, false);
                clearSelection(selectedApps);
            }
        });
        return apkBottomToolBar;
    }

    /**
     * 清除已选择的标记
     */
    private void clearSelection(@NonNull List<InstalledPackageInfo> selectedApps) {
        Iterator<InstalledPackageInfo> iterator = selectedApps.iterator();
        while (iterator.hasNext()) {
            // Clears the selection flag on each app so rebinding shows them unchecked.
            iterator.next().systemApp = false;
        }
        notifyDataSetChanged();
        // Sends an empty-selection event after the rebind request.
        publishSelectionEvent(false, -1);
    }

    /**
     * 发布选择状态事件
     */
    private void publishSelectionEvent(boolean isChecked, int visibilityItemPosition) {
        AppEvent2 evt = new AppEvent2();
        // eventType 1 marks a selection-boundary event. enabled tells whether the selection became
        // non-empty, and count carries the last-row position or -1.
        evt.eventType = 1;
        evt.enabled = isChecked;
        evt.count = visibilityItemPosition;
        NotificationCenter.getInstance().publish("event_appmgr", evt);
    }

    /**
     * ItemViewHolder
     */
    static class UninstallViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public ImageView iconView;
        public CheckBox checkBox;
        public FrameLayout checkLayout;

        public UninstallViewHolder(View view) {
            super(view);
            nameView = view.findViewById(AppMgrIds.app_name);
            sizeView = view.findViewById(AppMgrIds.total_size);
            iconView = view.findViewById(AppMgrIds.app_icon);
            checkBox = view.findViewById(AppMgrIds.cb_uninstall);
            checkLayout = view.findViewById(AppMgrIds.cb_lay);
        }
    }

    /**
     * TitleViewHolder
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView noAppTitleView;

        public TitleViewHolder(View view) {
            super(view);
            titleView = view.findViewById(AppMgrIds.item_title);
            noAppTitleView = view.findViewById(AppMgrIds.item_title_noapp);
        }
    }

    /**
     * UninstallItem
     */
    public static class UninstallItem {
        public int type;
        public int titleText;
        public boolean hasNoApp;
        public InstalledPackageInfo info;

        /**
         * This constructor leaves hasNoApp false, so a title row built with it shows the no-app
         * view.
         */
        public UninstallItem(int type, InstalledPackageInfo info, int titleText) {
            this.type = type;
            this.info = info;
            this.titleText = titleText;
        }

        public UninstallItem(int type, int titleText, boolean hasNoApp, InstalledPackageInfo info) {
            this.type = type;
            this.titleText = titleText;
            this.hasNoApp = hasNoApp;
            this.info = info;
        }
    }
}
