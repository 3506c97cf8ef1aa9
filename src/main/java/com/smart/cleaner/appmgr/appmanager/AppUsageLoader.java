package com.smart.cleaner.appmgr.appmanager;

import com.smart.cleaner.appmgr.service.AppUsedInfoRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored usage records for the app list (last-used times); an unreadable store gives an
 * empty list.
 */
public class AppUsageLoader {

    private final AppUsageStore store;

    public AppUsageLoader() {
        this.store = new AppUsageStore();
    }

    public List<AppUsedInfoRecord> loadRecords() {
        try {
            return store.loadAllRecords();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
