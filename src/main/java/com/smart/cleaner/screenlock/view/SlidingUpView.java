/*
 * Hosts a bottom sheet, its second child, that the user drags up from off-screen and that snaps
 * open or shut, with a shadow view dimmed in step with the drag. onInterceptTouchEvent records the
 * down position and takes over the gesture once vertical travel exceeds the touch slop.
 * onTouchEvent then moves the sheet and, on release, decides between open and closed. setOpen
 * animates the sheet and shadow and reports analytics when the sheet opens. onSizeChanged must run
 * before any touch or setOpen call, since it finds the sheet and shadow and parks the sheet below
 * the view.
 */
package com.smart.cleaner.screenlock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.screenlock.ScreenLockIdRes;
import com.smart.cleaner.screenlock.ScreenLockSession;
import com.smart.cleaner.screenlock.analytics.ScreenLockAnalytics;
import com.smart.cleaner.util.DensityUtils;

/**
 * <br/>类描述: 上滑视图
 */
public class SlidingUpView extends FrameLayout {

    public SlidingUpView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // A plain tap that never passed the slop reaches this listener through super.onTouchEvent
        // and closes the sheet.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setOpen(false);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The down position is stored here because this is the only place touchDownY is set;
        // onTouchEvent reads it for every later event of the gesture.
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - touchDownY;
                if (Math.abs(dy) < viewConfiguration.getScaledTouchSlop()) {
                    isDragging = false;
                } else {
                    isDragging = true;
                    return true;
                }
        }
        return isDragging;
    }

    private ShadowView shadowView;

    float touchDownY;
    boolean isDragging;
    private ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());

    boolean opened = false;

    private View contentView;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Child index 1 is the sheet, and translating it by the full height hides it below the
        // bottom edge.
        contentView = getChildAt(1);
        contentView.setTranslationY(getHeight());
        shadowView = findViewById(ScreenLockIdRes.shadow_view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (opened) {
                    // A down above the sheet's top closes it and returns false, so the touch is
                    // not consumed. This view then gets no further events from that gesture.
                    if (e.getY() < contentView.getTranslationY()) {
                        // 此处需要穿透
                        setOpen(false);
                        return false;
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float dy = e.getY() - touchDownY;

                if (isDragging) {
                    // 需要自由拖动
                    float v;
                    if (opened) {
                        // The open position is height minus sheet height minus 60dp, for example
                        // 1920 - 800 - 180 = 940 px at 3x density. The max keeps the sheet from
                        // being dragged above that, while downward drags are not limited.
                        v = getHeight() - contentView.getHeight() - DensityUtils.dpToPx(60) + dy;
                        v = Math.max(getHeight() - contentView.getHeight() - DensityUtils.dpToPx(60), v);
                        getChildAt(1).setTranslationY(v);
                    } else {
                        v = getHeight() + dy;
                        v = Math.max(getHeight() - contentView.getHeight() - DensityUtils.dpToPx(60), v);
                        getChildAt(1).setTranslationY(v);
                    }

                    // 渐变遮罩的透明度
                    int height = contentView.getHeight() + DensityUtils.dpToPx(60);
                    float top = contentView.getTranslationY();
                    top -= getHeight() - height;
                    float percent = top / (float) height;
                    shadowView.setProgress(1 - percent);

                    return true;
                }

                if (Math.abs(dy) < viewConfiguration.getScaledTouchSlop()) {
                    return super.onTouchEvent(e);
                }
                isDragging = true;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                float touchUpY = e.getY();
                float dy = touchUpY - touchDownY;

                int height = getHeight();

                int gapHeight = (getHeight() - contentView.getHeight() - DensityUtils.dpToPx(60)) / 2;

                // Opens only for an upward drag of at least half the span, e.g. 490 px. Any other
                // release, including a drag while open that falls short of this, closes the sheet.
                if (-dy >= ((contentView.getHeight() + DensityUtils.dpToPx(60)) / 2)) {
                    setOpen(true);
                } else {
                    setOpen(false);
                }

                isDragging = false;

                return super.onTouchEvent(e);
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * 设置是否展开
     */
    public void setOpen(boolean open) {
        // Reports only on a change from closed to open, with the event name chosen by the session
        // mode, so calling this on an already open sheet sends nothing.
        if (open) {
            if (!opened) {
                String slideUpOpen;
                // 根据当前锁屏模式上报
                if (ScreenLockSession.getInstance().getMode() == 2) {
                    slideUpOpen = "a012";
                } else {
                    slideUpOpen = "a013";
                }
                FBPageEvent event = new FBPageEvent("", slideUpOpen,
                        "1", "1");
                DataReporter.getInstance().reportEvent(event);
                ScreenLockAnalytics.report(slideUpOpen, "");
            }
        }

        opened = open;
        if (opened) {
            shadowView.show();
            // Both branches animate over 300 ms from the sheet's current translation, so a release
            // mid-drag glides to the target.
            contentView.animate().translationY(getHeight() - contentView.getHeight() - DensityUtils.dpToPx(60)).setDuration(300).start();
        } else {
            shadowView.hide();
            contentView.animate().translationY(getHeight()).setDuration(300).start();
        }
    }

    public SlidingUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidingUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SlidingUpView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
