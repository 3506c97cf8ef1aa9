package com.smart.cleaner.hardware.module;

import android.content.Context;

/**
 * Actions a hardware card delegates to. The report methods take the clicked view id, and
 * HardwareActions reports only for the matching button.
 */
public interface HardwareActionListener {

    /**
     * Report clean action
     * @param action click id
     */
    void reportCleanClick(int action);

    /**
     * Report cool down action
     * @param action click id
     */
    void reportCoolDownClick(int action);

    /**
     * Open cpu page
     * @param context context to start from
     */
    void openCpu(Context context);

    /**
     * Open cleaner module
     * @param context  target
     */
    void openCleaner(Context context);

    /**
     * Open Boost module
     * @param context target
     */
    void openBoost(Context context);
}
