/*
 * Estimates, on a background thread, how much leftover storage a list of packages leaves behind,
 * and shows a toast when the total reaches 10. Each package gets its own UninstallRemainInfo, with
 * alert-type directories included. Its measured result is passed to
 * MonitorUninstallActivity.getRemainSize, and the shared installed-package monitor is cleared
 * after every package.
 */
package com.smart.cleaner.junk.view.uninstall;

import com.smart.cleaner.appmgr.util.FileSizeUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.MonitorUninstallActivity;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

import java.util.List;

public class UninstallResidualHelper {
    public static final String TAG = "UninstallResidualHelper";

    public UninstallResidualHelper() {
    }

    private long doRemianFileScan(String pkgName) {
        UninstallRemainInfo uninstallRemainInfo = new UninstallRemainInfo(pkgName, BaseApplication.getContext());
        uninstallRemainInfo.setIncludeALert(true);
        // Runs the cloud query path, so this call blocks until the query and directory scans
        // finish.
        boolean result = uninstallRemainInfo.getUninstallRemainInfo();
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "result = %b, info = %s", new Object[]{Boolean.valueOf(result), uninstallRemainInfo});
        }

        long scanSize = 0L;
        if (result) {
            // The size is computed only when the lookup reported leftovers; otherwise the package
            // adds zero.
            scanSize = MonitorUninstallActivity.getRemainSize(uninstallRemainInfo, -1);
        }

        UninstallRemainInfo.recycle();
        return scanSize;
    }

    public void scanUninstallRemainFile(final List<String> pkgNames) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                long scanSize = 0L;
                int count = pkgNames.size();

                for(int i = 0; i < count; ++i) {
                    scanSize += UninstallResidualHelper.this.doRemianFileScan(pkgNames.get(i));
                }

                if (DebugFlag.isEnabled()) {
                    Logger2.info(UninstallResidualHelper.TAG, "scan uninstall remian file finished, size:" + scanSize);
                }

                // Totals below 10 produce no toast, so a list with no leftovers stays silent.
                if (scanSize >= 10L) {
                    ToastUtil2.showToast(ResourceUtil.getString(StringResourceIds.junk_appmgr_uninstall_clean_tips, new Object[]{ResourceUtil.getStringOrEmpty(StringResourceIds.junk_app_name), FileSizeUtils.formatSize(scanSize)}));
                }

            }
        })).start();
    }
}
