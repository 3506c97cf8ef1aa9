/*
 * Works as a touch shield. Touches lower than the label-group height are consumed, and the parent
 * is told to stop intercepting. Touches inside that top band forward only DOWN and UP events to
 * the target group, if one is set. Every event returns true, so this view always consumes it.
 */
package com.smart.cleaner.appmgr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.smart.cleaner.appmgr.AppMgrDimen;
import com.smart.cleaner.util.ResourceUtil;

public class PagerSpaceView extends View {

    /**
     * Height in pixels of the top band whose touches may reach the target group.
     */
    private int labelGroupHeight;

    private ViewGroup targetGroup;

    public PagerSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelGroupHeight = ResourceUtil.getDimensionPixelOffset(AppMgrDimen.appmgr_label_group_height);
    }

    public void setTargetGroup(ViewGroup targetGroup) {
        this.targetGroup = targetGroup;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getY() > labelGroupHeight) {
            // Stops ancestors, such as a pager, from taking over the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        int action = event.getAction();
        // Move and cancel events are not forwarded, so the target group sees only the press and
        // release.
        if (targetGroup != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
            targetGroup.dispatchTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
