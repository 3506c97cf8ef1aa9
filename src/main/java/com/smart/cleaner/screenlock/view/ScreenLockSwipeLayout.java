/*
 * Turns one content view into the middle page of a pager flanked by blank pages. It draws a black
 * scrim that fades as the content is dragged away from the middle. When the pager settles on a
 * side page, it reports that swipe along with the vertical start and end of the gesture. initPager
 * must be called first: it creates the adapter, selects the middle page and installs the page
 * listener that feeds both the scrim offset and the swipe callbacks.
 */
package com.smart.cleaner.screenlock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smart.cleaner.base.utils.DebugFlag;

/**
 * ViewPager used for the screen lock.
 * The center page holds the content; empty pages sit on both sides, and the
 * third page is only present while it is enabled through setThirdPageEnabled.
 * Settling on a side page is reported to the SwipeListener.
 */
public class ScreenLockSwipeLayout extends ViewPager {
    private static final String TAG = "ScreenLockSwipeLayout";
    private View centerView;

    /**
     * The page that is added if the third page is enabled.
     */
    private View lastPageView;

    /**
     * Empty page placed before the center page.
     */
    private View firstPageView;
    private PagerAdapter pagerAdapter;
    private boolean thirdPageEnabled;
    /**
     * Scroll offset relative to the center page.
     */
    private float pageOffset = 0f;

    private float secondaryOffset = 0f;

    private SwipeListener swipeListener;

    /**
     * use y direction for mark
     */
    private float downY;
    private float upY;

    public ScreenLockSwipeLayout(Context context) {
        // Only this constructor exists, so layout inflation, which needs a Context and
        // AttributeSet constructor, cannot create the view.
        super(context);
    }

    public SwipeListener getSwipeListener() {
        return swipeListener;
    }

    @Override
    protected void onDraw(Canvas c) {
        // Example: at the middle page the offset is 0 and the scrim alpha is 235. Dragged halfway
        // to a side page, the offset magnitude is 0.5, giving 117; at a side page it reaches 0.
        // The clamp keeps alpha within 0 to 255.
        pageOffset = Math.abs(pageOffset);
        secondaryOffset = Math.abs(secondaryOffset);
        int alpha = (int) (235 * (1 - Math.max(pageOffset, secondaryOffset)));
        c.drawColor(ColorUtils.setAlphaComponent(Color.BLACK, Math.min(Math.max(alpha, 0), 255)));
        super.onDraw(c);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Y values are recorded in both the intercept and touch paths, because once the pager
        // intercepts, later events such as the up reach only onTouchEvent.
        float y = ev.getY();
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downY = y;
                break;
            case MotionEvent.ACTION_UP:
                upY = y;
                break;
        }
        // An exception from ViewPager's handling is caught, and the event is then not intercepted,
        // leaving it to the children.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downY = y;
                break;
            case MotionEvent.ACTION_UP:
                upY = y;
                break;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void initPager(View center) {
        centerView = center;
        firstPageView = new View(getContext());
        lastPageView = new View(getContext());
        pagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                return view == obj;
            }

            @Override
            public int getCount() {
                return thirdPageEnabled ? 3 : 2;
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes every page be rebuilt on notifyDataSetChanged,
                // which is how toggling the third page adds or removes it.
                return POSITION_NONE;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same View objects are reused: destroyItem removes one from the container and
                // this re-adds it. Returning the view itself satisfies the identity check in
                // isViewFromObject.
                View view = null;
                switch (position) {
                    case 0:
                        view = firstPageView;
                        break;
                    case 1:
                        view = centerView;
                        break;
                    case 2:
                        view = lastPageView;
                        break;
                }
                container.addView(view);
                return view;
            }
        };
        setAdapter(pagerAdapter);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Stored relative to the middle page. Dragging from the middle toward the first
                // page reports position 0 with an offset such as 0.7, which is stored as -0.3.
                pageOffset = positionOffset + position - 1;
            }

            @Override
            public void onPageSelected(int position) {

            }


            @Override
            public void onPageScrollStateChanged(int state) {
                // Only a settled pager reports. Resting on page 0 calls onSwipeLeft, and resting
                // on page 2, which exists only while the third page is enabled, calls
                // onSwipeRight. Settling back on the middle page reports nothing.
                if (state == SCROLL_STATE_IDLE) {
                    int cur = getCurrentItem();
                    final int leftPageIndex = 0;
                    final int rightPageIndex = 2;
                    if (cur == leftPageIndex) {
                        if (swipeListener != null) {
                            // swipe to left
                            swipeListener.onSwipeLeft(downY, upY);
                        }
                    } else if (cur == rightPageIndex) {
                        if (swipeListener != null) {
                            // swipe to right
                            swipeListener.onSwipeRight(downY, upY);
                        }
                    }
                }
            }
        });
        // Both possible counts include page 1, so the pager can always start on the middle page.
        setCurrentItem(1);
    }

    public void setThirdPageEnabled(boolean enabled) {
        // initPager must run first, because the adapter is created there.
        thirdPageEnabled = enabled;
        pagerAdapter.notifyDataSetChanged();
        if (DebugFlag.isEnabled()) {
            Log.e(TAG, "bottomLeft - " + enabled);
        }
    }

    public interface SwipeListener {
        void onSwipeLeft(float downY, float upY);

        void onSwipeRight(float downY, float upY);
    }
}
