/*
 * Condition wrapper around ToastManager: checkCondition is true when canShow() returns false, and
 * doAction calls canShow() without using its result.
 */
package com.smart.cleaner.notify.toast;

import app.permission2.PermissionNode;
import com.smart.cleaner.notify.condition.BaseCondition;

public class ToastTriggerNotifier extends BaseCondition {

    public ToastTriggerNotifier(PermissionNode node) {
        super(node);
    }

    @Override
    public void doAction() {
        ToastManager.getInstance().canShow();
    }

    @Override
    public boolean checkCondition() {
        return !ToastManager.getInstance().canShow();
    }
}
