/*
 * A RecyclerView that runs its own touch handling only while one of its ScreenLockMsgItemView
 * children is marked as touched. Gestures that reach the list without any marked item are declined
 * by onTouchEvent.
 */
package com.smart.cleaner.screenlock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScreenLockMsgRecyclerView extends RecyclerView {

    public ScreenLockMsgRecyclerView(Context context) {
        super(context);
    }

    public ScreenLockMsgRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenLockMsgRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An empty list declines every event.
        if(getChildCount()<=0){
            return false;
        }
        int action = ev.getAction();
        boolean isUp = false;
        if (action == MotionEvent.ACTION_DOWN) {
            isUp = false;
        } else if (action == MotionEvent.ACTION_UP) {
            isUp =true;
        }
        // The first marked item found hands the event to RecyclerView. On ACTION_UP that item's
        // mark is cleared, so the next gesture starts unmarked. Any other marked items keep their
        // marks.
        for(int i =0; i < getChildCount(); i++){
            View child = getChildAt(i);
            if(child==null || !(child instanceof ScreenLockMsgItemView)){
                continue;
            }
            ScreenLockMsgItemView itemView = (ScreenLockMsgItemView)child;
            if(itemView.isTouched()){
                if(isUp){
                    itemView.setTouch(false);
                }
                return super.onTouchEvent(ev);
            }
        }
        // No marked item means the event is declined.
        return false;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }
}
