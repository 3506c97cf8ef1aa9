/*
 * A condition whose check and whose action both call tryShowAll on the shared
 * EmptyTipDialogAction.
 */
package com.smart.cleaner.notify.action;

import android.util.Log;

import com.smart.cleaner.base.state.AppVisibilityChecker;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.mig.commonframework.base.BaseApplication;
import app.permission2.PermissionNode;

public class ToastDialogAction extends BaseCondition {

    public ToastDialogAction(PermissionNode handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        EmptyTipDialogAction.getInstance().tryShowAll();
    }

    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            Log.e("ToastDialogAction", "checkout dialog push action");
        }
        // When the app is visible, the check passes without calling tryShowAll; otherwise the
        // check itself calls it and passes only if that call returned false.
        if (AppVisibilityChecker.isAppVisible(BaseApplication.getContext())) {
            return true;
        }
        return !EmptyTipDialogAction.getInstance().tryShowAll();
    }
}
