/*
 * A FrameLayout whose touch interception can be switched on from outside: while the flag is set,
 * every touch is taken from the children and goes to this layout's own onTouchEvent; otherwise
 * FrameLayout's normal interception applies.
 */
package com.smart.cleaner.notify.quick.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptFrameLayout extends FrameLayout {

	private boolean intercepting = false;

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		return intercepting ? intercepting: super.onInterceptTouchEvent(ev);
	}

	/**
	 * Read on each intercept check, so turning it on mid-gesture takes the rest of that gesture
	 * from the child, which receives ACTION_CANCEL.
	 */
	public void setIntercept(boolean intercepting){
		this.intercepting = intercepting;
	}

	public InterceptFrameLayout(Context context) {
		super(context);
	}

	public InterceptFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InterceptFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
