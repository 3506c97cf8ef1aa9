/*
 * Fills cache, data and code sizes into the InstalledPackageInfo list given under
 * "installPackages" and returns it under "result". The list is copied, every package is queued on
 * a SystemPkgSizeResolver, and the calling thread blocks until onFinished places the list on a
 * queue. Each onBatch merges the stats into matching entries by package name, so the entries
 * returned are the same objects the callbacks updated.
 */
package delegates.appmgr.call;

import android.content.pm.PackageStats;
import android.os.Bundle;

import com.smart.cleaner.appmgr.appmanager.SystemPkgSizeResolver;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.util.FileSizeUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import lib.common.log.util.Logger;

public class GetInstalledAppsSizeQueryDelegate implements DelegateCall {
    /**
     * Searches linearly and updates only the first entry whose package name matches; stats with no
     * match are ignored. For example, cache 1000, data 2000 and code 5000 bytes give a totalSize
     * of 8000, which is formatted into extra.
     */
    private static void fillPackageStats(PackageStats packageStats, List<InstalledPackageInfo> installedPackageInfoList) {
        int i = 0;
        while (i < installedPackageInfoList.size()) {
            InstalledPackageInfo installedPackageInfo = installedPackageInfoList.get(i);
            if (!installedPackageInfo.packageName.equals(packageStats.packageName)) {
                ++i;
                continue;
            }
            installedPackageInfo.cacheSize = packageStats.cacheSize;
            installedPackageInfo.dataSize = packageStats.dataSize;
            installedPackageInfo.codeSize = packageStats.codeSize;
            installedPackageInfo.totalSize = installedPackageInfo.cacheSize + installedPackageInfo.dataSize + installedPackageInfo.codeSize;
            installedPackageInfo.extra = FileSizeUtils.formatSize(installedPackageInfo.totalSize);
            break;
        }
    }

    @Override
    public Bundle execute(Bundle params, Object... extras) throws DelegateException {
        if (params == null || !params.containsKey("installPackages")) {
            return null;
        }
        ArrayList<InstalledPackageInfo> packageList = params.getParcelableArrayList("installPackages");
        // If the key is present but holds null, this copy throws NullPointerException, and nothing
        // in this method catches it.
        final List<InstalledPackageInfo> packages = new ArrayList<>(packageList);
        final LinkedBlockingQueue<List<InstalledPackageInfo>> queue = new LinkedBlockingQueue<>();
        SystemPkgSizeResolver systemPkgSizeResolver = new SystemPkgSizeResolver(BaseApplication.getContext(), new SystemPkgSizeResolver.StatsListener() {
            @Override
            public void onBatch(List<PackageStats> packageStats) {
                // A null batch is skipped, and the entries it would have filled keep their earlier
                // sizes.
                if(packageStats == null) return;
                for(int i = 0; i < packageStats.size(); i++){
                    fillPackageStats(packageStats.get(i), packages);
                }
            }

            @Override
            public void onFinished() {
                // The queue carries the filled list back to execute, which waits in poll below.
                queue.add(packages);
            }
        });
        systemPkgSizeResolver.enqueueAll(packages);
        systemPkgSizeResolver.start();
        try {
            // Waits up to five seconds for the resolver to finish; a timeout yields null and ends in the catch.
            List<InstalledPackageInfo> filledPackages = queue.poll(5, TimeUnit.SECONDS);
            // The result is copied into an ArrayList because putParcelableArrayList requires one.
            ArrayList<InstalledPackageInfo> result = new ArrayList<>(filledPackages);
            Bundle data = new Bundle();
            data.putParcelableArrayList("result", result);
            return data;
        } catch (Exception e) {
            // Interrupts and timeouts both end with null. Logging happens only when DebugFlag is
            // enabled, and the return below covers the other case.
            if (DebugFlag.isEnabled()) {
                Logger.logException(e);
                return null;
            }
        }
        return null;
    }
}
