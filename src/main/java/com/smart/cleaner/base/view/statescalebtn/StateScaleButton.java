/*
 * Shrinks a button while it is pressed and restores it on release, by acting as its own touch
 * listener. The pressed scale defaults to 0.96 and can be set through a styleable scalefactor
 * attribute.
 */
package com.smart.cleaner.base.view.statescalebtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import app.resources.color.HeaderStyleables;

public class StateScaleButton extends Button implements View.OnTouchListener {

    /**
     * Replaced by the scalefactor attribute when the two- or three-argument constructors are given
     * one.
     */
    private float scaleFactor = 0.96f;

    /**
     * This constructor reads no attributes, so scaleFactor keeps its default.
     */
    public StateScaleButton(Context context) {
        super(context);
        initListener();
    }

    private void initListener() {
        // A later setOnTouchListener call elsewhere would replace this listener and turn off the
        // press scaling.
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setScaleX(scaleFactor);
                setScaleY(scaleFactor);
                break;

            // Any of these actions restores full size; ACTION_MOVE leaves the shrunk scale in
            // place.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                setScaleX(1f);
                setScaleY(1f);
                break;
        }
        // Returning false passes the event on to the button's own handling, so clicks and pressed
        // states still work.
        return false;
    }

    private void readAttributes(Context c, AttributeSet attrs) {
        TypedArray ta = c.obtainStyledAttributes(attrs, HeaderStyleables.Base_State_Scale_Button);
        if (ta == null) {
            return;
        }
        for (int i = 0; i < ta.getIndexCount(); ++i) {
            int attr = ta.getIndex(i);
            if (attr == HeaderStyleables.Base_State_Scale_Button_scalefactor) {
                scaleFactor = ta.getFloat(attr, scaleFactor);
            }
        }

        ta.recycle();
    }

    public StateScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
        readAttributes(context, attrs);
    }

    public StateScaleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
        readAttributes(context, attrs);
    }
}
