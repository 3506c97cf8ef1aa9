/*
 * Lets the storage push through only when StorageChecker finds a short source, using the check
 * that sends nothing.
 */
package com.smart.cleaner.notify.storage;

import com.smart.applock.utils.Logger2;
import app.permission2.PermissionNode;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.rule.NegatedCondition;


public class StorageInsufficientCondition extends NegatedCondition {
    public StorageInsufficientCondition(final PermissionNode mBasePermission) {
        super(mBasePermission);
    }

    @Override
    public boolean isSatisfied() {

        boolean ok;
        ok = StorageChecker.hasStorageInsufficient();

        // A false result is logged under the shared push tag, and only when debug output is on.
        if (!ok) {
            if (DebugFlag.isEnabled()) {
                Logger2.info("ABaseNotifyPush", "JunkStorageUnsufficientOverThresoldCon interupted");
            }
        }
        return ok;
    }
}
