/*
 * Maps integer command ids to the screen lock module's delegate objects. Small ids give actions
 * that launch pages or change settings, and five-digit ids give calls that return status bundles;
 * each lookup builds a new instance.
 */
package com.smart.cleaner.screenlock.action;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateProvider;

public class ScreenLockDelegateFactory implements DelegateProvider {
    /**
     * 获取实现委托Action的clazz
     */
    @Override
    public DelegateAction getAction(int commandId) {
        // Ids 0 to 5 are covered. For example, getAction(5) yields ChargingLockOpenedAction and
        // getAction(6) yields null, so callers must handle null.
        switch (commandId) {
            case 0:
                return new ChargingLockOpenAction();
            case 5:
                return new ChargingLockOpenedAction();
            case 1:
                return new ChargingLockAction();
            case 2:
                return new ScreenLockEnableAction();
            case 3:
                return new FunctionNoticeAction();
            case 4:
                return new MainScreenLockAction();
            default:
                return null;
        }
    }

    /**
     * 获取实现委托Call的clazz
     */
    @Override
    public DelegateCall getCall(int commandId) {
        // Call ids are separate from action ids: 10000 reports the charging lock state and 10001
        // the screen lock state.
        switch (commandId) {
            case 10001:
                return new ScreenLockStatusDelegate();
            case 10000:
                return new SmartChargeStatusDelegate();
            default:
                return null;
        }
    }
}
