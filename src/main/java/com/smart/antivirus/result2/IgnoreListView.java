/*
 * Callbacks that the ignore-list presenter drives: show the list, announce removals, and getView,
 * a string used as the report entry.
 */
package com.smart.antivirus.result2;

import com.smart.antivirus.base.MvpView;
import com.smart.antivirus.result.ScanItem;
import com.smart.antivirus.sdkwrapper.AntiVirusInfo;

import java.util.List;

public interface IgnoreListView extends MvpView {
    void showIgnoreList(List<ScanItem> ignoreList);

    void notifyIgnoreRemoved(int position, AntiVirusInfo info);

    void notifyItemRemoved(int position);

    String getView();
}
