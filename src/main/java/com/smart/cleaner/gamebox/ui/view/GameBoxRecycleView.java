/*
 * A RecyclerView that never intercepts touch events, so a child that handles a gesture keeps all
 * of it, including drags the list would otherwise take over for scrolling.
 */
package com.smart.cleaner.gamebox.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class GameBoxRecycleView extends RecyclerView{


    public GameBoxRecycleView(Context context) {
        super(context);
    }

    public GameBoxRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameBoxRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

}
