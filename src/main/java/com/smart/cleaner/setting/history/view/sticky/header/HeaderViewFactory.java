package com.smart.cleaner.setting.history.view.sticky.header;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 获得空间的Headerview的工厂类
 *
 */
public interface HeaderViewFactory {

    /**
     * 根据position 获得对应的 Headerview
     */
     View getHeaderView(RecyclerView parent, int listPosition);
}
