/*
 * Rocket loading animation: inflates the rocket layout into this frame and, on each visibility
 * change, waits for the next layout pass and starts the flame and background animations if the
 * view is on screen. The two flame images pulse in opposite phase by scaling vertically from their
 * top edge, while the background view runs its own line animation. The animation code needs all
 * three child references to be non-null.
 */
package com.smart.cleaner.boost.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.boost.view.rocket.RocketBackgroundView;

public class RocketLoadingLayout extends FrameLayout{


    private ImageView fireView;
    private ImageView fire2View;
    private RocketBackgroundView backgroundView;

    public RocketLoadingLayout(Context context) {
        this(context, null);
    }

    /**
     * Inflation happens here, so the children exist even when the view is built in code rather
     * than from XML.
     */
    public RocketLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(BoostLayouts.boost_lay_rocket_loading, this);
        fireView = (ImageView) findViewById(ViewIdConstants.rocket_fire);
        fire2View = (ImageView) findViewById(ViewIdConstants.rocket_fire2);
        backgroundView = (RocketBackgroundView) findViewById(ViewIdConstants.layer_1);
    }

    /**
     * Repeats the child lookup after XML inflation completes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        fireView = (ImageView) findViewById(ViewIdConstants.rocket_fire);
        fire2View = (ImageView) findViewById(ViewIdConstants.rocket_fire2);
        backgroundView = (RocketBackgroundView) findViewById(ViewIdConstants.layer_1);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // isShown checks this view and all its ancestors, so animations start only when it
                // is really visible; post runs the work after layout, when fireView has a measured
                // width.
                if (isShown()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Height scales from 0.3 to 1.0 and back every 300 ms, pivoting at the
                            // horizontal centre and top edge, so the flame stretches downward;
                            // integer halving makes a 45px width give a 22px pivot.
                            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.3f, 1.0f, fireView.getWidth() / 2, 0);
                            animation.setDuration(300);
                            animation.setRepeatMode(Animation.REVERSE);
                            animation.setRepeatCount(ScaleAnimation.INFINITE);
                            fireView.startAnimation(animation);

                            // Scales 1.0 to 0.3 instead, so the second flame shrinks while the
                            // first grows.
                            ScaleAnimation animation2 = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.3f, fireView.getWidth() / 2, 0);
                            animation2.setDuration(300);
                            animation2.setRepeatMode(Animation.REVERSE);
                            animation2.setRepeatCount(ScaleAnimation.INFINITE);
                            fire2View.startAnimation(animation2);

                            backgroundView.startLines();
                        }
                    });
                }
            }
        });
    }
}
