/*
 * Condition whose subclasses state when a push is allowed: checkCondition returns the opposite of
 * isSatisfied, so the node is pending when isSatisfied is false.
 */
package com.smart.cleaner.notify.rule;

import app.permission2.PermissionNode;
import com.smart.cleaner.notify.condition.BaseCondition;

/**
 * Description: 结果取反的条件
 *
 */
public abstract class NegatedCondition extends BaseCondition {

    public NegatedCondition(PermissionNode parent) {
        super(parent);
    }

    /**
     * Returning true lets the chain continue, unless the parent is pending.
     */
    public abstract boolean isSatisfied();

    @Override
    public final boolean checkCondition() {

        return !isSatisfied();
    }
}
