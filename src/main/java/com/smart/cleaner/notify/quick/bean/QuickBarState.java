/*
 * Describes one toggle slot: its type code, its position, its count limits, and whether its code
 * is among the currently chosen ids.
 */
package com.smart.cleaner.notify.quick.bean;

import java.util.List;

/**
 * 通知栏状态对象
 */
public class QuickBarState {
    public int typeId;
    public int order;
    public boolean selected;
    public int maxCount;
    public int minCount;

    public QuickBarState(int typeId, int order, List<String> currentCands, int maxCount, int minCount) {
        this.typeId = typeId;
        this.order = order;
        this.maxCount = maxCount;
        this.minCount = minCount;
        // Ids in currentCands are strings, so typeId is converted first: 101 matches "101".
        // currentCands must not be null.
        if (currentCands.contains(String.valueOf(typeId))) {
            this.selected = true;
        }
    }

}
