/*
 * Starts a scan and then decides which single prompt callback to fire. The decision comes from
 * stored scan state, pending virus results, device changes and the age of the last scan time. The
 * route string gives the order in which the three prompt codes are tried, and the first code whose
 * condition holds wins. If none match, onNoAction runs instead.
 */
package com.smart.antivirus.scanprompt;

import android.text.TextUtils;

import com.smart.antivirus.scan.DeviceStateChecker;
import com.smart.antivirus.scan.ScanSessionManager;
import com.smart.antivirus.sdkwrapper.AntiVirusScanManager;
import com.smart.cleaner.base.db.antivirus_ignore.AntiVirusIgnoreProvider;
import com.smart.cleaner.base.ui.AntivirusCounter;
import com.valbetia.antivirus.engine.entry.ScanInfo;

import java.util.List;

public class ScanPromptRouter {

    /**
     * A stored last scan state of true suppresses this reason outright. Otherwise, any counted
     * threat, unignored result, device state change or inactive session holding pending results
     * triggers it.
     */
    private static boolean shouldShowScanPrompt() {
        if (ScanStateStore.getLastScanState()) {
            return false;
        }

        int count = AntivirusCounter.getAntivirusCount();
        List<ScanInfo> resultList = AntiVirusScanManager.instance.getResults();
        List<String> igoreList = AntiVirusIgnoreProvider.getInstance().queryIgnoredPackageNames();
        final int ignoreSize = igoreList != null ? igoreList.size() : 0;
        // Unhandled results are the scan results minus the number of ignored packages; an ignore
        // list of null counts as zero.
        final int results = resultList.size() - ignoreSize;

        if (count > 0 ||
                // 发现未处理的病毒
                results > 0 ||
                DeviceStateChecker.isStateChanged() ||
                (!ScanSessionManager.isSessionActive() && ScanSessionManager.getSession().hasPendingResults())

                ) {
            return true;
        }
        return false;
    }

    private static boolean isScanExpired() {
        // 以前未扫描过，表示时间为负一
        long last = ScanTimeStore.getLastScanTime();
        // Two days is 172,800,000 ms. A never-scanned time of -1 also exceeds this, so expired is
        // true whenever unscan is true.
        if (System.currentTimeMillis() - last > 1000 * 60 * 60 * 24 * 2) { // 超过两天，过期
            return true;
        }
        return false;
    }

    public void dispatchScanPrompt(RouteCallback callback, String route) {
        AntiVirusScanManager.instance.startScan();
        boolean showPrompt = shouldShowScanPrompt();
        boolean unscan = hasNeverScanned();
        boolean expired = isScanExpired();
        if (TextUtils.isEmpty(route)) {
            route = "h003,h002,h004";
        }
        // With route "h003,h002,h004", showPrompt false and no scan yet, h003 is skipped and h002
        // fires onScanNeeded.
        if (showPrompt || unscan || expired) {
            String[] routes = route.split(",");
            for (String r : routes) {
                if (r.equals("h002") && unscan) {
                    callback.onScanNeeded();
                    break;
                }
                if (r.equals("h003") && showPrompt) {
                    callback.onPendingResults();
                    break;
                }
                if (r.equals("h004") && expired) {
                    callback.onScanExpired();
                    break;
                } else if (r == routes[routes.length - 1]) {
                    callback.onNoAction();
                }
            }
        } else {
            callback.onNoAction();
        }
    }

    private static boolean hasNeverScanned() {
        // Treats 0 and the missing-value default of -1 as never scanned.
        return ScanTimeStore.getLastScanTime() < 1;
    }

    public interface RouteCallback {
        void onScanNeeded();
        void onPendingResults();
        void onScanExpired();
        void onNoAction();
    }
}
