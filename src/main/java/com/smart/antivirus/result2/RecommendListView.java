/*
 * Callbacks the recommendation presenter uses to show cards with a count, announce added cards and
 * redraw actions.
 */
package com.smart.antivirus.result2;

import com.smart.antivirus.base.MvpView;
import com.smart.cleaner.util.multitype.ItemModel;

import java.util.List;

public interface RecommendListView extends MvpView {
    void showRecommendations(List<ItemModel> list, int recommendCount);

    void notifyDataChanged();

    void refreshActions();
}
