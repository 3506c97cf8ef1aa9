/*
 * A FrameLayout that draws each child through its ViewRevealManager and hands that manager out
 * through RevealViewGroup, so reveal animators can find it from a child's parent. While reveal is
 * on, each child is drawn with the manager's canvas transform applied between a save and a
 * restore. Calling setShouldReveal(false) draws children normally.
 */
package com.smart.cleaner.junk.view.reveal;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Description:使用该view创造涟漪动画
 */
public class RevealFrameLayout extends FrameLayout implements RevealViewGroup {
    private ViewRevealManager manager = new ViewRevealManager();
    private boolean mShouldReveal = true;


    public RevealFrameLayout(Context context) {
        this(context, null);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        try {
            if (mShouldReveal) {
                // Saving and restoring keeps the manager's transform to this one child, so
                // siblings drawn later are not affected.
                canvas.save();
                manager.transform(canvas, child);
                boolean result = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
                return result;
            } else {
                return super.drawChild(canvas, child, drawingTime);
            }
        } catch (Exception e) {

        } catch (OutOfMemoryError e) {
            System.gc();
        }
        // Reached only after drawing threw an exception or error, so the child is reported as
        // drawn with a false result.
        return false;
    }

    @Override
    public ViewRevealManager getViewRevealManager() {
        return manager;
    }

    public void setShouldReveal(boolean shouldReveal) {
        mShouldReveal = shouldReveal;
    }
}
