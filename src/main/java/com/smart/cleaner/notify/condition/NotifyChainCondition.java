package com.smart.cleaner.notify.condition;

import app.permission2.PermissionNode;
import com.smart.cleaner.notify.rule.NotifyChainBase;

/**
 * The install-age and activity limit of {@link NotifyChainBase}, as used by the RAM pushes.
 */
public class NotifyChainCondition extends NotifyChainBase {

    public NotifyChainCondition(PermissionNode parent, int type) {
        super(parent, type);
    }
}
