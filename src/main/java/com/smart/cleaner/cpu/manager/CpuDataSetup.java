/*
 * Builds a CpuStateConfig with state "normal" and level, min and max set to 0, and reads the
 * application context from BaseApplication. The collections created in the constructor are not
 * stored.
 */
package com.smart.cleaner.cpu.manager;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class CpuDataSetup {

    private final CpuDataManager.CpuStateConfig config;

    public interface CpuDataListener {
    }

    public CpuDataSetup() {
        new ArrayList<>();
        new ArrayList<>();
        new HashMap<>();
        new ArrayList<>();
        config = new CpuDataManager.CpuStateConfig("normal", 0, 0, 0);
        BaseApplication.getContext().getApplicationContext();
    }
}
