/*
 * Callbacks a scan result screen offers its presenter: scan progress, per-card virus status,
 * header and card additions or removals, the full result list with its counts, and an empty state.
 */
package com.smart.antivirus.result2;

import com.smart.antivirus.base.MvpView;
import com.smart.antivirus.result.ResultHeaderItem;
import com.smart.cleaner.util.multitype.ItemModel;

import java.util.List;

public interface ScanResultView extends MvpView {
    void refreshList();

    void updateScanProgress(int percent);

    void updateCardStatus(int position, boolean virusFound);

    void addHeaderCard(ResultHeaderItem headerItem);

    void showResults(List<ItemModel> items, int packageCount, boolean viewDemolished, boolean hasMaliciousApps, int selectedCount, int remainingCount);

    void removeCard(int position);

    void showEmptyState(int packageCount);
}
