/*
 * Tells device families apart by matching Build.MODEL, either against exact names or by checking
 * whether it contains certain substrings. Each check returns its default answer when the model is
 * null or empty.
 */
package com.smart.cleaner.base.utils;

import android.os.Build;
import android.text.TextUtils;

public class DeviceModelUtils {
    private static final String[] MODLE_NAME = new String[]{
            "XT1085",
            "A520L",
            "6043D",
            "TCL-P688L",
            "Orange Roya",
            "5050A",
            "HUAWEI P7-L09",
            "HUAWEI NXT-AL10",
            "OPPO R7s",
            "SM-N9006",
            "HTC D820u",
            "Nexus 5X",
            "Lenovo K50-t3s"
    };

    private static String getModel() {
        return Build.MODEL;
    }

    /**
     * An empty model counts as not OPPO. The match is case-sensitive and checks only "OPPO" and
     * "oppo", so a model written "Oppo" also returns true.
     */
    public static boolean isNotOppo() {
        String model = getModel();

        if (!TextUtils.isEmpty(model)) {
            if (model.contains("OPPO") || model.contains("oppo")) {
                return false;
            }
        }

        return true;
    }

    public static boolean isM578CADevice() {
        String model = getModel();

        if (!TextUtils.isEmpty(model)) {
            // Exact, case-sensitive match: "M578CA-x" or "m578ca" return false.
            if ("M578CA".equals(model)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isXiaomiDevice() {
        String model = getModel();
        // The match is on a substring anywhere in the model, so any name containing "MI", "Mi" or
        // "mi" returns true, for example "Premium".
        if (!TextUtils.isEmpty(model) && (model.contains("MI") || model.contains("Mi") || model.contains("mi"))) {
            return true;
        }

        return false;
    }


}
