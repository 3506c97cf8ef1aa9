/*
 * Gives out one lazily created CpuDataManager whose list of CpuProcessItem starts empty. Its
 * constructor also builds a CpuDataSetup and an empty CpuDataListener without keeping a reference
 * to either.
 */
package com.smart.cleaner.cpu.manager;

import com.smart.cleaner.cpu.process.CpuProcessItem;

import java.util.ArrayList;
import java.util.List;

public class CpuDataManager {

    private static CpuDataManager instance;

    private List<CpuProcessItem> items;

    public CpuDataManager() {
        new CpuDataSetup();
        items = new ArrayList<>();
        new CpuDataSetup.CpuDataListener() {
        };
    }

    static class CpuStateConfig {
        CpuStateConfig(String state, int level, int min, int max) {
        }
    }

    public static synchronized CpuDataManager getInstance() {
        // Because the method is synchronized, concurrent first calls still create only one
        // instance.
        if (instance == null) {
            instance = new CpuDataManager();
        }
        return instance;
    }

    public List<CpuProcessItem> getItems() {
        // The lock covers only reading the reference; the caller then gets the live list, not a
        // copy.
        synchronized (items) {
            return items;
        }
    }
}
