/*
 * Links permission steps into a chain where each node has at most one parent and one child. A
 * node's execute runs its action only when its parent is not pending. Subclasses call
 * dispatchToChild to run the next node, so the chain advances one step at a time until some parent
 * reports it is pending.
 */
package app.permission2;

import android.app.Activity;

/**
 * 责任链
 */
public abstract class PermissionNode {

    private PermissionNode parent;
    private PermissionNode child;
    protected Activity activity;
    public abstract void doAction();
    public PermissionNode(Activity context, PermissionNode parent) {
        this.activity = context;
        setParent(parent);
    }
    /**
     * 设置一个子节点
     */
    protected final void setChild(PermissionNode child) {
        this.child = child;
    }

    /**
     * 设置一个父节点
     */
    public void setParent(PermissionNode parent) {
        this.parent = parent;
        // Registering with the parent also makes this node that parent's child, replacing any
        // child it had before.
        if (this.parent !=null){
            this.parent.setChild(this);
        }
    }

    /**
     * 获取一个子节点
     */
    public final PermissionNode getChild() {
        return this.child;
    }

    /**
     * 获取父节点
     */
    public final PermissionNode getParent() {
        return this.parent;
    }

    /**
     * 处理自己节点的逻辑
     */
    public void execute() {
        if (getParent() != null && getParent().isPending()) {

        } else {
            doAction();
        }
    }

    protected void onDenied(){

    }

    protected void onAlwaysDenied(){

    }

    /**
     * 向子节点传递
     */
    public void dispatchToChild() {
        if (getChild() != null) {
            getChild().execute();
        }
    }

    public boolean isPending() {
        return false;
    }
}
