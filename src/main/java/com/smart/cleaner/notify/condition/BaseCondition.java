package com.smart.cleaner.notify.condition;

import app.permission2.PermissionNode;

/**
 * Description: 条件基类，父节点挂起或 {@link #checkCondition()} 为 true 时挂起
 *
 */
public abstract class BaseCondition extends PermissionNode {

    public BaseCondition(PermissionNode parent) {
        super(null, parent);
    }

    @Override
    public final boolean isPending() {
        //判断父check
        if (null != getParent() && getParent().isPending()) {
            return true;
        } else {
            return checkCondition();
        }
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public void doAction() {
    }

    /**
     * Return true to hold the chain and false to let it continue.
     */
    public abstract boolean checkCondition();

    /**
     * Runs this node: it acts unless a parent holds it back.
     */
    public final void trigger() {
        execute();
    }

}
