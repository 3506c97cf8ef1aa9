/*
 * Keeps a process-wide record of open BaseActivity instances in a static stack, with the newest
 * last. Any screen can use it to find the top one, close them all, or close those of one class.
 * BaseActivity pushes itself in onCreate and removes itself when it finishes or is destroyed, and
 * the close-all loop depends on that removal.
 */
package com.smart.applock.module.ui.activity.base;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class ActivityStack {

    /**
     * Public and static, so every caller shares the same stack; push creates a new one if it has
     * been set to null.
     */
    public static Stack<BaseActivity> activities = new Stack<>();

    private static ActivityStack instance;

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(BaseActivity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * Removes the entry first and then finishes the activity; BaseActivity.finish then tries to
     * remove it again, which finds nothing.
     */
    public void finishAndRemove(BaseActivity activity) {
        if (activity != null) {
            if (activities.contains(activity)) {
                activities.remove(activity);
            }
            activity.finish();
        }
    }

    public BaseActivity getTopActivity() {
        if (activities.size() <= 0) {
            return null;
        }
        return activities.lastElement();
    }

    /**
     * 完成所有的activity
     */
    public void finishAll() {
        // The loop ends only because each BaseActivity.finish removes itself from the stack; an
        // entry that stayed would be read at index 0 forever.
        while (activities.size() > 0) {
            activities.get(0).finish();
        }
    }


    public void remove(BaseActivity activity) {
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * 关闭指定Class的Activity
     */
    public void finishActivitiesOfClass(Class<?> cls) {
        // Walk backwards so removals do not skip the following entry
        for (int i = activities.size() - 1; i >= 0; i--) {
            BaseActivity activity = activities.get(i);
            if (activity != null && activity.getClass().equals(cls)) {
                finishAndRemove(activity);
            }
        }
    }
}
