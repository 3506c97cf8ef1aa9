/*
 * Fetches a result string through the delegate hub on first use and caches it in a static field,
 * so later calls skip the hub once a non-empty value is stored.
 */
package com.smart.cleaner.cleanmodule;

import android.os.Bundle;
import android.text.TextUtils;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

public class CleanerModuleInfo {
    /**
     * Empty means not fetched yet; a null or empty "result" keeps TextUtils.isEmpty true, so the
     * next call asks the hub again.
     */
    private static String sResultString = "";

    public static String getCleanerResult() {
        try {
            if (TextUtils.isEmpty(sResultString)) {
                Bundle resultBundle = DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 106, null);
                if (resultBundle != null) {
                    sResultString = resultBundle.getString("result");
                }
            }
        } catch (DelegateException e) {
            // A failed delegate call is only printed, and the method returns whatever is cached.
            e.printStackTrace();
        }
        return sResultString;
    }
}
