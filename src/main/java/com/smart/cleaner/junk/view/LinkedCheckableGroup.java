/*
 * Describes a group of LinkedCheckableChild items whose state is all, none or part checked;
 * LinkedCheckableChild calls refreshCheckStatus after each toggle.
 */
package com.smart.cleaner.junk.view;

import java.util.List;

public interface LinkedCheckableGroup<T extends LinkedCheckableChild> {

    /**
     * 组是否有孩子
     * @return true代表组有子节点
     */
    boolean hasChild();

    List<T> getChildren();

    /**
     * 当前组是否选中
     */
    boolean isAllChecked();

    /**
     * 当前组是否都未选中
     */
    boolean isNoneChecked();

    /**
     * 当前组是否部分选中
     */
    boolean isPartChecked();

    /**
     * 刷新选中的状态
     */
    void refreshCheckStatus();

    /**
     * 批量全选、全不选
     */
    void toggleCheck();

    void addChild(T child);
}
