package com.smart.cleaner.screenlock.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dark veil behind the sliding panel of the lock screen: its opacity follows how far the panel is
 * pulled up (0 hidden, 1 fully dimmed), and show/hide fade it in and out.
 */
public class ShadowView extends View {

    /** Alpha of the black veil when the panel is fully open. */
    static final float MAX_ALPHA = 0.6f;

    private float progress;

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        setProgress(0f);
    }

    /** 0 to 1; values outside are clamped. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        setAlpha(this.progress * MAX_ALPHA);
        setVisibility(this.progress > 0f ? VISIBLE : GONE);
    }

    public float getProgress() {
        return progress;
    }

    public void show() {
        progress = 1f;
        setVisibility(VISIBLE);
        animate().alpha(MAX_ALPHA).setDuration(300).start();
    }

    public void hide() {
        progress = 0f;
        animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (progress == 0f) {
                    setVisibility(GONE);
                }
            }
        }).start();
    }
}
