/*
 * Models one clean item for a ROM: its ids, the intent to open and an ordered list of Actions to
 * run. Static helpers sort a list of these by number of actions and convert each one to a RomInfo
 * through Action.ActionConvertToActionInfo. Other helpers find an operation by processId and pass
 * a ResultInfo on to AuxiliaryCleanManager as a success or a failure. equals and hashCode use the
 * ids, type, intent fields and actions, while compareTo uses romId alone.
 */
package com.smart.cleaner.junk.cleanauxiliary.bean;

import com.smart.cleaner.junk.auxiliary.FeatureMatcher;
import com.smart.cleaner.junk.auxiliary.sync.AuxiliaryCleanManager;
import com.smart.cleaner.junk.sysclean.action.ActionInfo;
import com.smart.cleaner.junk.cleanauxiliary.bean.ResultInfo;
import com.smart.cleaner.junk.sysclean.action.RomInfo;
import com.smart.cleaner.main.bean.Bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * 一条清理数据的数据模型
 */

public class CleanOperation extends Bean implements Comparable<CleanOperation> {

    private int romId; //rom唯一id
    private String romName; //手机rom类型
    private int processId; //清理选项的id：int
    private String title; //清理选项的标题
    private int type; //处理的类型
    private String intentType; //跳转类型
    private String intentAction; //跳转地址
    /**
     * Stays null until the first non-null action is added, so getActions can return null;
     * getActionsSize counts that case as 0.
     */
    private ArrayList<Action> actions; //清理过程操作步骤

    public CleanOperation() {
    }

    /**
     * Sorts the caller's list in place before converting. Collections.sort is stable, so
     * operations with 3, 1 and 2 actions come out as 1, 2, 3, and ties keep their order. An
     * operation with null actions converts to null and is left out; one with an empty list still
     * yields a RomInfo.
     */
    public static List<RomInfo> CleanOperationConvertToRomInfo(List<CleanOperation> list) {
        if (list == null) {
            return null;
        }
        //按动作数量从少到多排序
        Collections.sort(list, new Comparator<CleanOperation>() {
            @Override
            public int compare(CleanOperation operation1, CleanOperation operation2) {
                // getActionsSize returns a boxed Integer, which is what allows compareTo here.
                return operation1.getActionsSize().compareTo(operation2.getActionsSize());
            }
        });
        List<RomInfo> romInfoList = new ArrayList<>();
        for (CleanOperation cleanUpAction : list) {
            RomInfo romInfo = CleanOperationConvertToRomInfo(cleanUpAction);
            if (romInfo == null) {
                continue;
            }
            romInfoList.add(romInfo);
        }
        return romInfoList;
    }

    /**
     * A null ResultInfo is ignored. On success the matched operation itself is passed to
     * onCleanSuccess; a null list finds nothing.
     */
    public static void dealCleanResult(List<CleanOperation> cleanOperationList, ResultInfo resultInfo) {
        if (resultInfo == null) {
            return;
        }
        int code = resultInfo.code;
        // 200 and 506 both count as success. A success with no operation matching resultInfo.processId
        // reports nothing. Any other code records a failure without a lookup.
        if (code == 200 || code == 506) {
            CleanOperation cleanOperation = findCleanOperationByProcessId(cleanOperationList, resultInfo.processId);
            if (cleanOperation != null) {
                AuxiliaryCleanManager.getInstance().onCleanSuccess(cleanOperation);
            }
        } else {
            AuxiliaryCleanManager.getInstance().recordCleanFailure();
        }
    }

    /**
     * Linear scan that returns the first match, so if two operations share a processId the earlier
     * one wins.
     */
    public static CleanOperation findCleanOperationByProcessId(List<CleanOperation> cleanOperationList, int processId) {
        if (cleanOperationList == null) {
            return null;
        }
        for (CleanOperation cleanOperation : cleanOperationList) {
            if (cleanOperation.getProcessId() == processId) {
                return cleanOperation;
            }
        }
        return null;
    }

    /**
     * Null actions are ignored, and the list is created on the first add.
     */
    public void addAction(Action action) {
        if (action == null) {
            return;
        }
        if (actions == null) {
            actions = new ArrayList<>();
        }
        actions.add(action);
    }

    /**
     * Two CleanOperations count as equal when all the fields that feed the hash match; actions by
     * their hash, as Action has no equals. romName and title do not feed the hash, so they play
     * no part.
     */
    @Override
    public boolean equals(Object obj) {
        // For null or any other type, the result is left to Bean's equals.
        if (obj == null || !(obj instanceof CleanOperation)) {
            return super.equals(obj);
        }
        CleanOperation other = (CleanOperation) obj;
        return romId == other.romId && processId == other.processId && type == other.type
                && fieldEquals(intentType, other.intentType)
                && fieldEquals(intentAction, other.intentAction)
                && Objects.hashCode(actions) == Objects.hashCode(other.actions);
    }

    /**
     * Null-tolerant comparison: two nulls count as equal.
     */
    private static boolean fieldEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public List<Action> getActions() {
        return actions;
    }

    /**
     * Boxed so the sort comparator can call compareTo on it.
     */
    public Integer getActionsSize() {
        return actions == null ? 0 : actions.size();
    }

    public String getIntentAction() {
        return intentAction;
    }

    public String getIntentType() {
        return intentType;
    }

    public int getProcessId() {
        return processId;
    }

    public int getRomId() {
        return romId;
    }

    public String getRomName() {
        return romName;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals compares.
        int hashCode = 1;
        hashCode = FeatureMatcher.hashCombineInt(hashCode, romId);
        hashCode = FeatureMatcher.hashCombineInt(hashCode, processId);
        hashCode = FeatureMatcher.hashCombineInt(hashCode, type);
        hashCode = FeatureMatcher.hashCombineObject(hashCode, intentType);
        hashCode = FeatureMatcher.hashCombineObject(hashCode, intentAction);
        hashCode = FeatureMatcher.hashCombineObject(hashCode, actions);
        return hashCode;
    }

    public void setIntentAction(String intentAction) {
        this.intentAction = intentAction;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public void setRomId(int romId) {
        this.romId = romId;
    }

    public void setRomName(String romName) {
        this.romName = romName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CleanOperation{" +
                "romId=" + romId +
                ", romName='" + romName + '\'' +
                ", processId='" + processId + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", intentType='" + intentType + '\'' +
                ", intentAction='" + intentAction + '\'' +
                ", actions=" + actions +
                '}';
    }

    @Override
    public int compareTo(CleanOperation o) {
        // Orders by romId only, e.g. romId 2 against 5 gives -3. This differs from equals and from
        // the action-count sort used in the list conversion.
        return getRomId() - o.getRomId();
    }

    /**
     * Returns null for a null operation or null actions. Only romId, processId and the converted
     * actions reach the RomInfo; title, type and the intent fields do not.
     */
    public static RomInfo CleanOperationConvertToRomInfo(CleanOperation cleanOperation) {
        if (cleanOperation == null) {
            return null;
        }
        List<ActionInfo> actionInfoList = Action.ActionConvertToActionInfo(cleanOperation.actions);
        if (actionInfoList == null) {
            return null;
        }
        return new RomInfo(cleanOperation.romId, cleanOperation.processId, actionInfoList);
    }
}
