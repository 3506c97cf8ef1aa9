/*
 * Callbacks that the shortcut grid adapters call for taps, long presses, the add slot and data
 * changes on a tile.
 */
package com.smart.android.browser.recommendurl;

public interface AdapterItemListener {
    void onClickAdd(CommonUrlItemViewHolder holder);
    void editNavigation(CommonUrlItemViewHolder holder);
    void offDeleteMode();
    void onDeleteMode();
    void onDataSetChange();
    void openUrl(CommonUrlItemViewHolder holder);
    void openAppWall(CommonUrlItemViewHolder holder);
}
