/*
 * Presents the list of apps the user chose to ignore after a virus scan. loadIgnoreList fills
 * items from the ignore store and hands the list to the view, and the remove, launch and uninstall
 * paths keep items, the store and the view in step. Because every path shares items, its indexes
 * double as adapter positions. Launching an app records its package in mUninstallPkgName, so a
 * later checkPendingUninstall or a "my_package_removed" broadcast can drop the row once the
 * package is gone. Report events go out on remove, on launch and when the view detaches.
 */
package com.smart.antivirus.result2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.StringResourceIds;
import com.smart.antivirus.base.BasePresenter;
import com.smart.antivirus.event.AntiVirusEventBuilder;
import com.smart.antivirus.event.FBAntivirusAllEvent;
import com.smart.antivirus.receiver.AppUnInstallRecevier;
import com.smart.antivirus.resultlist.AntivirusListAdapter;
import com.smart.antivirus.result.ScanItem;
import com.smart.antivirus.scan.AppLauncher;
import com.smart.antivirus.sdkwrapper.AntiVirusInfo;
import com.smart.cleaner.base.db.antivirus_ignore.AntiVirusIgnoreProvider;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IgnoreListPresenter extends BasePresenter<IgnoreListView> implements
        IgnoreListContract {
    /**
     * Rows in adapter order, where index i is the adapter position of row i; every removal here
     * must also notify the view at that index.
     */
    private List<ScanItem> items = new ArrayList<>();
    /**
     * Packages already handled by removeUninstalledApp, so each package is processed at most once
     * per presenter and a repeated broadcast or check does nothing.
     */
    private ArrayList<String> removePackageNames = new ArrayList<>();
    /**
     * Must be set by the screen before uninstall handling runs; while it is null,
     * removeUninstalledApp returns at once.
     */
    public RecyclerView recyclerView;
    /**
     * Package of the last launched app; it is cleared when a pending removal succeeds.
     */
    private String mUninstallPkgName;

    public static IgnoreListPresenter create() {
        return new IgnoreListPresenter();
    }

    /**
     * Removes the row at position from the store first, and only on success removes it from items
     * and the view, then shows a toast and reports; a position of -1 or an empty list is ignored.
     */
    public final void removeIgnoreDbItem(int position) {
        if (items == null || items.size() <= 0 || position == -1) {
            return;
        }
        ScanItem scanItem = items.get(position);
        if (scanItem == null) {
            return;
        }
        AntiVirusInfo info = scanItem.info;
        if (info == null) {
            return;
        }

        boolean result = AntiVirusIgnoreProvider.getInstance().removeIgnoreById(info.id);
        if (result) {
            items.remove(scanItem);
            if (hasView()) {
                // Passes the removed info so the view can still use it after the row is gone from
                // items.
                getView().notifyIgnoreRemoved(position, info);
            }
            ToastUtil2.showToast(StringUtils.format(ResourceUtil.getStringOrEmpty(
                    StringResourceIds.antivirus_ignore_remove_toast_tip), info.getAppName()));
            reportAction(info, String.valueOf(5));
            FBAntivirusAllEvent.reportAllEvent(info, false, false);
        }
    }

    /**
     * Opens the app behind a row and remembers its package, so checkPendingUninstall can later
     * tell that it was uninstalled; a position past the end or -1 is ignored.
     */
    public final void launchAppByPackageName(int position) {
        if (items == null || items.size() <= position || position == -1) {
            return;
        }
        ScanItem scanItem = items.get(position);
        if (scanItem == null) {
            return;
        }
        AntiVirusInfo info = scanItem.info;
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.packageName)) {
            return;
        }

        AppLauncher.launchApp(BaseApplication.getContext(), info.packageName);

        mUninstallPkgName = info.packageName;

        reportAction(info, String.valueOf(6));
        FBAntivirusAllEvent.reportAllEvent(info, true, false);
    }

    /**
     * Rebuilds items from scratch with one ScanItem per stored ignore, each labelled with the
     * remove-button text; a null query leaves an empty list, which is still shown.
     */
    public void loadIgnoreList() {
        items.clear();
        List<AntiVirusInfo> ignoredInfoList = AntiVirusIgnoreProvider.getInstance().queryAllIgnores();
        if (ignoredInfoList != null) {
            for (int i = 0; i < ignoredInfoList.size(); i++) {
                ScanItem item = new ScanItem(ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_ignore_btn_remove));
                item.info = ignoredInfoList.get(i);
                items.add(item);
            }
        }

        if (hasView()) {
            getView().showIgnoreList(items);
        }
    }

    /**
     * Sends the exposure event with the whole current list; it needs an attached view for the
     * entry string, so it does nothing once the view is detached.
     */
    public void reportExposure() {
        if (!hasView()) {
            return;
        }
        DataReporter.getInstance().report(AntiVirusEventBuilder.createNewEvent(false)
                .setAction("9")
                .setEntry(getView().getView())
                .setList(items));
    }

    /**
     * Listens on the activity for the custom "my_package_removed" action and routes each package
     * to removeUninstalledApp. Returns the receiver so the caller can unregister it, or null for a
     * missing or finishing activity.
     */
    public BroadcastReceiver registerUninstallReceiver(Activity activity) {
        if(activity == null || activity.isFinishing()){
            return null;
        }
        AppUnInstallRecevier recevier = new AppUnInstallRecevier();
        recevier.setRemovedListener(new AppUnInstallRecevier.PackageRemovedListener() {

            @Override
            public void onPackageRemoved(String packageName) {
                        removeUninstalledApp(packageName);
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("my_package_removed");
        activity.registerReceiver(recevier, filter);
        return recevier;
    }

    @Override
    public void detachView() {
        // Runs before super.detachView because reportExposure needs the view to still be attached.
        reportExposure();
        super.detachView();
    }

    /**
     * 当启动卸载时，处理这一条数据
     */
    public void checkPendingUninstall() {
        // Acts only when a launch has recorded a package and that package is no longer installed.
        if (TextUtils.isEmpty(mUninstallPkgName)) {
            return;
        }

        boolean isInstalled = PackageUtils.isPackageInstalled(
                BaseApplication.getContext(), mUninstallPkgName);
        if (!isInstalled) {
            removeUninstalledApp(mUninstallPkgName);
        }
    }

    /**
     * Removes the rows whose package matches. A row with no visible holder is deleted from the
     * store and the list at once. A visible row first shows its completed button and is removed
     * 1730 ms later, so the uninstalled state shows before the row disappears.
     */
    private void removeUninstalledApp(String packageName) {
        if (items == null || items.size() <= 0 || recyclerView == null) {
            return;
        }
        // The package is marked before any work, so a second call for it, even one that arrives
        // during the delay, returns here.
        if (removePackageNames.contains(packageName)) {
            return;
        } else {
            removePackageNames.add(packageName);
        }
        Iterator<ScanItem> iterator = items.iterator();
        // Counts every element, null ones included, so position stays equal to the row's index in
        // items.
        int position = -1;
        while (iterator.hasNext()) {
            ScanItem item = iterator.next();
            position++;
            if (item == null) {
                continue;
            }
            AntiVirusInfo info = item.info;
            if (info == null) {
                continue;
            }
            if (TextUtils.isEmpty(info.packageName)) {
                continue;
            }
            if (!packageName.equals(info.packageName)) {
                continue;
            }

            // Find the visible holder bound to this position, if any
            AntivirusListAdapter.AppViewHolder orderHolder = null;
            // Only attached children are checked; a row scrolled off screen has no holder here and
            // takes the immediate path.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                if (holder instanceof AntivirusListAdapter.AppViewHolder
                        && holder.getAdapterPosition() == position) {
                    orderHolder = (AntivirusListAdapter.AppViewHolder) holder;
                    break;
                }
            }
            final int removePosition = position;
            if (orderHolder == null) {
                //该item视图不可见，直接删除
                boolean result = AntiVirusIgnoreProvider.getInstance().removeIgnoreById(info.id);
                if (result) {
                    mUninstallPkgName = null;
                    iterator.remove();
                    if (hasView()) {
                        getView().notifyItemRemoved(removePosition);
                    }
                    ToastUtil2.showToast(StringUtils
                            .format(ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_delete_toast_tip), info.getAppName()));
                }
            } else {
                // Swaps the row's action buttons for the completed label while the delayed removal
                // is pending.
                orderHolder.ignoreButton.setVisibility(View.GONE);
                orderHolder.uninstallButton.setVisibility(View.GONE);
                orderHolder.completeButton.setVisibility(View.VISIBLE);
                orderHolder.completeButton.setText(StringResourceIds.antivirus_has_uninstalled);

                orderHolder.completeButton.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        boolean result = AntiVirusIgnoreProvider.getInstance().removeIgnoreById(info.id);
                        if (result) {
                            mUninstallPkgName = null;
                            // Looks the row up again when the task runs, because earlier removals
                            // may have shifted its index; -1 means the row is already gone and
                            // only the store entry was removed.
                            int currentPosition = items.indexOf(item);
                            if (currentPosition != -1) {
                                items.remove(currentPosition);
                                if (hasView()) {
                                    getView().notifyItemRemoved(currentPosition);
                                }
                            }
                        }
                    }
                }, 1730);
            }
        }
    }


    /**
     * Sends one typed action event for info; a null info sends nothing.
     */
    private void reportAction(AntiVirusInfo info, String action) {
        if (info == null) {
            return;
        }

        DataReporter.getInstance().report(AntiVirusEventBuilder.createAllEvent()
                .setAntivirus(info)
                .setType(action));
    }
}
