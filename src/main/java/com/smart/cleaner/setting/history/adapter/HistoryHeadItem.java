package com.smart.cleaner.setting.history.adapter;

/**
 * The row of a group in the flattened expandable list: it holds the group's item and whether the
 * group is open. The sticky head repeats the nearest such row above the top of the list.
 */
public class HistoryHeadItem {
    private final ExpandableItem bean;
    private boolean expanded;

    public HistoryHeadItem(ExpandableItem bean) {
        this.bean = bean;
        this.expanded = bean != null && bean.isInitiallyExpanded();
    }

    public ExpandableItem getBean() {
        return bean;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
