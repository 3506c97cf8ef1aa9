/*
 * Base for a checkable child that reports its own check changes to a parent group.
 */
package com.smart.cleaner.junk.view;

/**
 * 抽象出子类的checkable
 */
public abstract class LinkedCheckableChild {

    LinkedCheckableGroup mParent;
    public boolean isChildChecked;

    public LinkedCheckableChild(LinkedCheckableGroup parent) {
        mParent = parent;
    }

    public LinkedCheckableGroup getParent() {
        return mParent;
    }

    /**
     * Needs a non-null parent; the group recomputes its state after each flip.
     */
    public void toggleChildChecked() {
        isChildChecked = !isChildChecked;
        getParent().refreshCheckStatus();
    }
}
