/*
 * Shows an ad panel that grows out of a point passed in by the launching intent and shrinks back
 * into it before the activity closes. onCreate reads the point, onStart hides the panel, and
 * onResume waits 200 ms before making the panel visible and playing the grow animation. Every
 * finish request, including the one from the close button, goes through the shrink animation. The
 * end of that animation does the real finish and posts HomeEvent(2) on the default EventBus.
 */
package com.smart.cleaner.main.ad;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.main.ad.HomeEvent;
import com.smart.phone.cleaner.R;

import de.greenrobot.event.EventBus;

public class BoostAdActivity extends BaseActivity {
    private FrameLayout boostAdLayout;
    /**
     * Origin of both animations, read from the "_scaleX" and "_scaleY" extras. It is -1 when the
     * extra is absent, and that value leaves the panel's default pivot in place.
     */
    private int startX;
    private int startY;
    /**
     * Created along with the activity, so the delayed grow runnable runs on the thread that built
     * it.
     */
    private Handler handler = new Handler();

    /**
     * Scales both axes together from 0 up to 1.1 and back to 1 over one second, giving a small
     * overshoot. The pivot is the start point shifted by the panel's left and top edges; for
     * example, a startX of 300 with a left edge of 40 puts the pivot 260 px in from the panel's
     * left.
     */
    public void playGrowAnimation() {
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(boostAdLayout, "scaleY", 0f, 1.1f, 1f).setDuration(1000);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(boostAdLayout, "scaleX", 0f, 1.1f, 1f).setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        if (startX != -1) {
            boostAdLayout.setPivotX(startX - boostAdLayout.getLeft());
            boostAdLayout.setPivotY(startY - boostAdLayout.getTop());
        }
        animatorSet.start();
    }

    /**
     * Uses the same pivot logic as the grow animation but runs from 1 to 1.1 to 0, so the panel
     * ends scaled to nothing.
     */
    public void playShrinkAnimation() {
        boostAdLayout.setVisibility(View.VISIBLE);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(boostAdLayout, "scaleY", 1f, 1.1f, 0f).setDuration(1000);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(boostAdLayout, "scaleX", 1f, 1.1f, 0f).setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        if (startX != -1) {
            boostAdLayout.setPivotX(startX - boostAdLayout.getLeft());
            boostAdLayout.setPivotY(startY - boostAdLayout.getTop());
        }
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Calls the superclass finish directly because this class's finish only starts
                // this animation, so calling it here would start another shrink instead of
                // closing.
                BoostAdActivity.super.finish();
                EventBus.getDefault().post(new HomeEvent(2));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });

    }

    @Override
    public void finish() {
        playShrinkAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            startX = intent.getIntExtra("_scaleX", -1);
            startY = intent.getIntExtra("_scaleY", -1);
        }
        setContentView(R.layout.main_activity_boost_ad);
        boostAdLayout = (FrameLayout) findViewById(R.id.boostad_layout);
        findViewById(R.id.trophy).bringToFront();
        FrameLayout content = (FrameLayout) findViewById(R.id.content);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Runs on every resume, so returning to this activity replays the grow animation after 200
        // ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boostAdLayout.setVisibility(View.VISIBLE);
                playGrowAnimation();
            }
        }, 200);

    }

    @Override
    protected void onStart() {

        super.onStart();
        // Hidden here so the panel is not seen at full size during the 200 ms before the grow
        // animation starts from scale 0.
        boostAdLayout.setVisibility(View.INVISIBLE);
    }

}
