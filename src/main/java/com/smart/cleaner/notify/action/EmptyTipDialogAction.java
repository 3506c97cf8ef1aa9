/*
 * A display condition that always passes and holds no sub-actions, handed out as one shared
 * instance.
 */
package com.smart.cleaner.notify.action;

import com.smart.cleaner.notify.ToastDisplayCondition;

import java.util.ArrayList;
import java.util.List;

public class EmptyTipDialogAction extends ToastDisplayCondition {

    private static ToastDisplayCondition instance;

    private EmptyTipDialogAction() {
    }

    public static ToastDisplayCondition getInstance() {
        if (instance == null) {
            instance = new EmptyTipDialogAction();
        }
        return instance;
    }

    @Override
    public boolean isCommonConditionMet() {
        return true;
    }

    @Override
    public List<TipDialogAction> getCommonConditions() {
        // Builds a fresh empty list on each call, so callers get no actions and anything added to
        // it is gone on the next call.
        return new ArrayList<>();
    }
}
