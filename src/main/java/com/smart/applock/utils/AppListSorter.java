/*
 * Sorts a list of apps in place so that apps whose names start with a given prefix come first, and
 * each of the two groups is ordered by name, ignoring case.
 */
package com.smart.applock.utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.smart.applocklibrary.module.function.db.bean.AppBean;

public class AppListSorter {

    public static void sortByPrefix(List<AppBean> appList, final String prefix) {
        if (appList.size() == 0) {
            return;
        }
        Collections.sort(appList, new Comparator<AppBean>() {
            @Override
            public int compare(AppBean o1, AppBean o2) {
                // The prefix is matched against the lowercased name, so a prefix containing
                // capitals never matches. For example, with "ca", "Camera" sorts before "Alarm",
                // while "Calc" and "Camera" fall back to name order and "Calc" comes first.
                if (o1.appName.toLowerCase().startsWith(prefix) && !o2.appName.toLowerCase().startsWith(prefix)) {
                    return -1;
                } else if (!o1.appName.toLowerCase().startsWith(prefix) && o2.appName.toLowerCase().startsWith(prefix)) {
                    return 1;
                } else {
                    int result = o1.appName.compareToIgnoreCase(o2.appName);
                    if (result < 0) {
                        return -1;
                    } else if (result > 0) {
                        return 1;
                    }
                    return 0;
                }
            }
        });
    }
}
