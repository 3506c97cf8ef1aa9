package com.smart.cleaner.setting.history.data;

import com.smart.cleaner.setting.history.bean.HistoryAddBean;
import com.smart.cleaner.setting.history.cache.HistoryManager;

import java.util.List;
import java.util.Set;

/**
 * Reads the stored clean history: each string of the "historydata" set is one HistoryAddBean in
 * JSON, as HistoryManager saves it.
 */
public class HistoryStore {
    public static List<HistoryAddBean> fromStrings(Set<String> historyStrings) {
        return HistoryManager.parseBeans(historyStrings, HistoryAddBean.class);
    }
}
