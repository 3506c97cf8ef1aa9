/*
 * Holds one step of an accessibility-driven clean: how to find the target node (string resource
 * name, view id name, class name, candidate texts and item index), which behavior to perform on
 * it, and whether to wait for a window or a delay afterwards. Candidate texts build up through
 * addText and addTextList. The static ActionConvertToActionInfo overloads turn Actions into
 * ActionInfo objects, and CleanOperation calls them when building a RomInfo. hashCode combines
 * most fields through FeatureMatcher helpers, and CleanOperation.equals relies on that hash.
 */
package com.smart.cleaner.junk.cleanauxiliary.bean;

import android.text.TextUtils;

import com.smart.cleaner.junk.auxiliary.FeatureMatcher;
import com.smart.cleaner.junk.sysclean.action.ActionInfo;
import com.smart.cleaner.main.bean.Bean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 辅助功能执行的动作的数据模型
 */

public class Action extends Bean {

    private int actionId; //动作id
    private String actionDesc; //动作描述。说明要执行的动作
    private boolean needWaitWindow; //要执行的动作是否需要等待窗口
    private long needWaitTime; //执行动作后延时等待时间
    private String scrollNodeClassName; //在轮询执行动作前要滚动列表的节点名
    private String locateNodeIdName; //最终执行动作的节点名，可能为空

    //下面这四个属性是用来定位具体执行动作的节点的关键属性
    private String locateNodeStringId; //最终执行动作的节点 R.string 下文字的 name 属性，可能为空。
    /**
     * Starts as an empty list from the constructor and is rebuilt by the add methods if it is ever
     * null. getTexts and the ActionInfo conversion both hand out this same list object, so
     * changing what they return changes this Action.
     */
    private LinkedList<String> textList; //内容里面展示的文字，可能为空。
    /**
     * Defaults to 0 when the source gives no index.
     */
    private int itemIndex = 0; //当滚动列表节点去找内容文字时会需要这个字段定位item下标
    private String locateNodeClassName; //最终执行动作的节点名

    private int behavior; //执行动作行为

    /**
     * Creating the list here means a freshly built Action returns an empty list from getTexts, not
     * null.
     */
    public Action() {
        textList = new LinkedList<>();
    }

    /**
     * Null input gives null, not an empty list; CleanOperationConvertToRomInfo relies on that to
     * drop operations with no actions. Null elements are skipped because the single-item overload
     * returns null for them, and the order of the rest is kept.
     */
    public static List<ActionInfo> ActionConvertToActionInfo(List<Action> actionList) {
        if (actionList == null) {
            return null;
        }
        List<ActionInfo> cleanUpActionInfoList = new ArrayList<>();
        for (Action action : actionList) {
            ActionInfo actionInfo = ActionConvertToActionInfo(action);
            if (actionInfo != null) {
                cleanUpActionInfoList.add(actionInfo);
            }
        }
        return cleanUpActionInfoList;
    }

    /**
     * Null and empty strings are ignored, but duplicates are appended again.
     */
    public void addText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (textList == null) {
            textList = new LinkedList<>();
        }
        textList.add(text);
    }

    /**
     * Unlike addText, the elements are not filtered, so null or empty strings inside the given
     * list are appended as they are.
     */
    public void addTextList(List<String> textList) {
        if (textList == null || textList.size() == 0) {
            return;
        }
        if (this.textList == null) {
            this.textList = new LinkedList<>();
        }
        this.textList.addAll(textList);
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public int getActionId() {
        return actionId;
    }

    public int getBehavior() {
        return behavior;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public String getLocateNodeClassName() {
        return locateNodeClassName;
    }

    public String getLocateNodeIdName() {
        return locateNodeIdName;
    }

    public String getLocateNodeStringId() {
        return locateNodeStringId;
    }

    public long getNeedWaitTime() {
        return needWaitTime;
    }

    public String getScrollNodeClassName() {
        return scrollNodeClassName;
    }

    public List<String> getTexts() {
        return textList;
    }

    public boolean isNeedWaitWindow() {
        return needWaitWindow;
    }

    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setLocateNodeClassName(String locateNodeClassName) {
        this.locateNodeClassName = locateNodeClassName;
    }

    public void setLocateNodeIdName(String locateNodeIdName) {
        this.locateNodeIdName = locateNodeIdName;
    }

    public void setLocateNodeStringId(String locateNodeStringId) {
        this.locateNodeStringId = locateNodeStringId;
    }

    public void setNeedWaitTime(long needWaitTime) {
        this.needWaitTime = needWaitTime;
    }

    public void setNeedWaitWindow(boolean needWaitWindow) {
        this.needWaitWindow = needWaitWindow;
    }

    public void setScrollNodeClassName(String scrollNodeClassName) {
        this.scrollNodeClassName = scrollNodeClassName;
    }

    @Override
    public int hashCode() {
        // actionDesc and textList are left out, so two Actions that differ only in description or
        // texts hash the same. Through Objects.hashCode on the actions list, CleanOperation.equals
        // then also treats such operations as equal.
        int hashCode = 1;
        hashCode = FeatureMatcher.hashCombineInt(hashCode, actionId);
        hashCode = FeatureMatcher.hashCombineObject(hashCode, Boolean.valueOf(needWaitWindow));
        hashCode = FeatureMatcher.hashCombineLong(hashCode, needWaitTime);
        hashCode = FeatureMatcher.hashCombineObject(hashCode, scrollNodeClassName);
        hashCode = FeatureMatcher.hashCombineObject(hashCode, locateNodeIdName);
        hashCode = FeatureMatcher.hashCombineInt(hashCode, itemIndex);
        hashCode = FeatureMatcher.hashCombineObject(hashCode, locateNodeStringId);
        hashCode = FeatureMatcher.hashCombineObject(hashCode, locateNodeClassName);
        hashCode = FeatureMatcher.hashCombineInt(hashCode, behavior);
        return hashCode;
    }

    @Override
    public String toString() {
        // Unlike hashCode, this includes actionDesc and textList.
        return "Action{" +
                "actionId=" + actionId +
                ", actionDesc='" + actionDesc + '\'' +
                ", needWaitWindow=" + needWaitWindow +
                ", needWaitTime=" + needWaitTime +
                ", scrollNodeClassName='" + scrollNodeClassName + '\'' +
                ", locateNodeIdName='" + locateNodeIdName + '\'' +
                ", itemIndex='" + itemIndex + '\'' +
                ", locateNodeStringId='" + locateNodeStringId + '\'' +
                ", locateNodeClassName='" + locateNodeClassName + '\'' +
                ", behavior='" + behavior + '\'' +
                ", textList=" + textList +
                '}';
    }

    public static ActionInfo ActionConvertToActionInfo(Action action) {
        if (action == null) {
            return null;
        }
        // The constant 3 goes in the third position. needWaitTime, scrollNodeClassName,
        // locateNodeClassName and actionDesc are not carried into the ActionInfo.
        return new ActionInfo(action.actionId, action.behavior, 3,
                action.isNeedWaitWindow(), action.itemIndex, action.textList, action.locateNodeStringId,
                action.locateNodeIdName);
    }
}
