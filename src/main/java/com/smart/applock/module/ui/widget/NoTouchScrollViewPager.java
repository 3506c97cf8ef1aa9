/*
 * ViewPager whose swipe paging can be switched off. While scrollEnabled is false, both touch hooks
 * return false without consulting ViewPager, so touches are neither intercepted nor used to change
 * page.
 */
package com.smart.applock.module.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoTouchScrollViewPager extends ViewPager {
	/**
	 * Starts true, so the pager acts like a plain ViewPager until setScanScroll(false) is called.
	 */
	private boolean scrollEnabled = true;

	public NoTouchScrollViewPager(Context context) {
		super(context);
	}

	public NoTouchScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return scrollEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scrollEnabled && super.onTouchEvent(event);
	}

	/**
	 * 设置是否允许触摸滑动
	 * @param enabled 为false时忽略所有触摸事件
     */
	public void setScanScroll(boolean enabled){
		this.scrollEnabled = enabled;

	}
}
