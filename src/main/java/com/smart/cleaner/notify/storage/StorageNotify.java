/*
 * Builds the low-storage push on the same chain of rule links as the battery push, with
 * StorageInsufficientCondition outermost. performAction lets StorageChecker build and send the
 * notification itself, then reports success or skip. The success override then marks the
 * once-per-day link and the daily-limit link.
 */
package com.smart.cleaner.notify.storage;

import com.smart.applock.utils.Logger2;
import app.permission2.PermissionNode;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.cleaner.notify.rule.DailyTypeLimitCondition;
import com.smart.cleaner.notify.rule.FrequencyCondition;
import com.smart.cleaner.notify.rule.NotifyChainBase;
import com.smart.cleaner.notify.rule.ShowOncePerDayCondition;
import com.smart.cleaner.notify.factory.NotifyFactory;
import com.smart.cleaner.notify.push.BaseNotifyPush;

public class StorageNotify extends BaseNotifyPush {

    public StorageNotify(PermissionNode basePermission, PermissionNode mChildPermission) {
        super(basePermission, mChildPermission);
    }

    /**
     * Every link gets the same value 3, so change them all together.
     */
    public static StorageNotify create(PermissionNode basePermission) {
        BaseCondition baseCondition = NotifyFactory.create(3);
        NotifyChainBase chainBase = new NotifyChainBase(baseCondition, 3);
        DailyTypeLimitCondition dailyLimit = new DailyTypeLimitCondition(chainBase, 3);
        ShowOncePerDayCondition oncePerDay = new ShowOncePerDayCondition(dailyLimit, 3);
        FrequencyCondition frequency = new FrequencyCondition(oncePerDay, 3);
        StorageInsufficientCondition condition = new StorageInsufficientCondition(frequency);
        return new StorageNotify(basePermission, condition) {
            @Override
            public void onPushSuccess(NotificationModel model) {
                super.onPushSuccess(model);
                oncePerDay.markShown();
                dailyLimit.recordSent();
            }
        };
    }

    @Override
    public void performAction() {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "JunkStorageUnsufficientPushV2 show Notify");
        }
        // isStorageInsufficient sends the notification itself, so onPushSuccess gets null instead
        // of a model. True means a send succeeded.
        if (StorageChecker.isStorageInsufficient()) {
            onPushSuccess(null);
        } else {
            onPushSkipped();
        }
    }

    /**
     * Returns null because the model for this push is made in StorageChecker.createNotification.
     */
    @Override
    public NotificationModel buildModel() {
        return null;
    }
}
