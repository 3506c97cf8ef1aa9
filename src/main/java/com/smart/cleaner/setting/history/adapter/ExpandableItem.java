package com.smart.cleaner.setting.history.adapter;

import java.util.List;

/**
 * A group of an expandable list: its child rows, and whether it starts open.
 */
public interface ExpandableItem {
    boolean isInitiallyExpanded();

    List<?> getChildItemList();
}
