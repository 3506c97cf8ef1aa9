/*
 * Base class for push nodes that perform an action, gated by a parent and an optional fallback
 * node. Subclasses supply only performAction; doAction, isPending and execute are final, so the
 * gating below always applies.
 */
package com.smart.cleaner.notify.condition;

import android.app.Activity;

import app.permission2.PermissionNode;

/**
 * Description: 父节点挂起时挂起；回退节点挂起时不挂起；否则直接执行动作
 *
 */
public abstract class ActivityCondition extends PermissionNode {

    /**
     * May be null, in which case only the parent gates this node.
     */
    private PermissionNode fallback;

    public ActivityCondition(Activity activity, PermissionNode parent,
                             PermissionNode fallback) {
        super(activity, parent);
        this.fallback = fallback;
    }

    @Override
    public final void doAction() {
        performAction();
    }

    public abstract void performAction();

    @Override
    public final boolean isPending() {
        // Answering a query has a side effect. If neither the parent nor the fallback is pending,
        // this node runs its action and then reports pending, which holds the asker back. A
        // pending fallback lets the asker through without acting.
        if (null != getParent() && getParent().isPending()) {
            return true;
        }
        if (null != fallback && fallback.isPending()) {
            return false;
        }
        doAction();
        return true;
    }

    @Override
    public final void execute() {
        boolean canContinue = true;

        // Uses the same gates as isPending, but only decides whether to act and reports nothing.
        if (null != getParent() && getParent().isPending()) {
            canContinue = false;
        }
        if (canContinue && null != fallback && fallback.isPending()) {
            canContinue = false;
        }
        if (canContinue) {
            doAction();
        }
    }

    /**
     * Runs the push: it is performed unless the parent or the fallback chain holds it back.
     */
    public final void trigger() {
        execute();
    }

}
