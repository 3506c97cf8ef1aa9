/*
 * Handles the hardware card's button actions: the two report methods send a page event to the
 * shared DataReporter, and the three open methods start other feature screens, either through
 * DelegateHub calls keyed by a module name and request code or through IntentUtil URLs. Each
 * screen it opens gets the same entry code, a per-feature code and the DeviceInfoActivity class
 * name as the back key. The page source passed at construction is the only state and is the source
 * of every reported event.
 */
package com.smart.cleaner.hardware.module;

import android.content.Context;
import android.os.Bundle;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.hardware.DeviceInfoActivity;
import com.smart.cleaner.hardware.HardwareIds;
import com.smart.cleaner.util.DeviceChecker;
import com.smart.cleaner.util.IntentUtil;
import com.smart.cleaner.util.IntentUtil.ActivityUrls;

public class HardwareActions implements HardwareActionListener {

    private String pageSource;

    public HardwareActions(String pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public void reportCleanClick(int action) {
        // Reports only when the id matches the clean button; any other id is ignored, so callers
        // can pass the raw view id.
        if (action == HardwareIds.tv_start_clean) {
            PageEvent pageEvent = new PageEvent(pageSource, "5020", "3", "2");
            DataReporter.getInstance().report(pageEvent);
        }
    }

    @Override
    public void reportCoolDownClick(int action) {
        if (action == HardwareIds.tv_start_cool_down) {
            PageEvent pageEvent = new PageEvent(pageSource, "5020", "8", "2");
            DataReporter.getInstance().report(pageEvent);
        }
    }

    @Override
    public void openCpu(Context context) {
        // A DelegateException is caught and printed, so a failed call leaves the click with no
        // effect.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("extra_entry", "5020");
            bundle.putString("extra_entry_func", "2");
            bundle.putString("extra_backkey", DeviceInfoActivity.class.getName());
            DelegateHub.getInstance().call("com.clean.earth.module.cpu", 100, bundle, context);
        } catch (DelegateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openCleaner(Context context) {
        // When isMatched() is false the cleaner module is called with request 102; when true the
        // junk URL is opened instead, with the same entry, function and back-key values.
        if (!DeviceChecker.isMatched()) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("extra_entry", "5020");
                bundle.putString("extra_entry_func", "13");
                bundle.putString("extra_backkey", DeviceInfoActivity.class.getName());
                DelegateHub.getInstance().call("com.clean.earth.module.cleaner",
                        102, bundle, context);
            } catch (DelegateException e) {
                e.printStackTrace();
            }
        } else {
            IntentUtil.openUrl(context,
                    new String[]{ActivityUrls.junkUrl, "5020", "13", DeviceInfoActivity.class.getName()});
        }
    }

    @Override
    public void openBoost(Context context) {
        try {
            // Any Exception is caught here, not only DelegateException, so a failed launch never
            // reaches the click listener.
            IntentUtil.openUrlFourArgs(context, ActivityUrls.boostUrl, "5020", "7", DeviceInfoActivity.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
