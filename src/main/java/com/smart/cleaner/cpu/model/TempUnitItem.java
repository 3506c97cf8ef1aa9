/*
 * Pairs a temperature unit index with whether that unit is currently selected.
 */
package com.smart.cleaner.cpu.model;

public class TempUnitItem {

    public TempUnitItem(int unitIndex, boolean selected) {
        this.unitIndex = unitIndex;
        this.selected = selected;
    }

    public int unitIndex;
    public boolean selected;

}
