/*
 * Draws bitmaps that fall from just above the top edge to the bottom of the view, each drifting
 * sideways along a straight slanted line. A CountDownTimer tick calls updateDrops, which prunes
 * finished Drop objects and spawns new ones. Each Drop runs its own ValueAnimator that updates its
 * progress and invalidates the view, and onDraw paints every live drop at its interpolated
 * position. Nothing is drawn or spawned while running is false.
 */
package com.smart.cleaner.main.festival.newer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.smart.cleaner.util.DensityUtils;

import java.util.LinkedList;

public class DropperView extends View {

    private int width;
    private int height;
    private Bitmap dropBitmap;
    private Bitmap dropBitmapAlt, dropBitmapAltTwo;

    private final LinkedList<Drop> drops;
    /**
     * Scratch list for drops to remove in updateDrops, so the drops list is not modified while it
     * is being iterated.
     */
    private final LinkedList<Drop> finishedDrops;

    private boolean running = false;

    public DropperView(Context context) {
        super(context);
        drops = new LinkedList<>();
        finishedDrops = new LinkedList<>();
    }

    public DropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drops = new LinkedList<>();
        finishedDrops = new LinkedList<>();
    }

    public DropperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drops = new LinkedList<>();
        finishedDrops = new LinkedList<>();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        for (Drop drop : drops) {
            drop.draw(canvas);
        }
    }

    private class Drop {
        int startX, startY, endX, endY;
        ValueAnimator animator;
        float progress;
        int bitmapType;

        /**
         * Reads the view's width, height and dropBitmap, so these must be set before any Drop is
         * created.
         */
        Drop() {
            startX = (int) (Math.random() * width);
            startY = -dropBitmap.getHeight();

            int maxXShift = DensityUtils.dpToPx(100.0f);
            // Shifts the end point up to 100 dp left or right with equal odds, so each drop falls
            // at a slant.
            endX = (int) (Math.random() >= 0.5 ? startX - Math.random() * maxXShift : startX + Math.random() * maxXShift);
            endY = height;

            bitmapType = (int) (Math.random() * 3);

            // The duration lies between 3200 and 7500 ms; a random value of 0.5 gives 3200 + 2150
            // = 5350 ms.
            int t = (int) (3200 + Math.random() * 4300);
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(t);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }

        void draw(Canvas canvas) {
            // Linear interpolation between start and end; at progress 0.5, a drop going from (100,
            // -40) to (180, 1920) sits at (140, 940).
            int x = (int) (startX + (endX - startX) * progress);
            int y = (int) (startY + (endY - startY) * progress);
            Bitmap bitmap;
            if (bitmapType == 0) {
                bitmap = dropBitmap;
            } else if (bitmapType == 1) {
                bitmap = dropBitmapAlt;
            } else {
                bitmap = dropBitmapAltTwo;
            }
            canvas.drawBitmap(bitmap, x, y, null);
        }

        /**
         * The last animation update sets progress to exactly 1f, which is how a completed drop is
         * recognised.
         */
        boolean isFinished() {
            return progress == 1f;
        }
    }

    /**
     * Counts down for Integer.MAX_VALUE ms, so once started it keeps calling updateDrops every 400
     * ms for practical purposes.
     */
    private CountDownTimer job = new CountDownTimer(Integer.MAX_VALUE, 400) {
        @Override
        public void onTick(long millisUntilFinished) {
            updateDrops();
        }

        @Override
        public void onFinish() {

        }
    };

    private void updateDrops() {
        if (!running) {
            return;
        }
        for (Drop drop : drops) {
            if (drop.isFinished()) {
                finishedDrops.add(drop);
            }
        }
        drops.removeAll(finishedDrops);
        finishedDrops.clear();

        // Two drops are added per tick while fewer than 24 are live, so the count can reach 25,
        // e.g. 23 plus 2.
        if (drops.size() < 24) {
            drops.add(new Drop());
            drops.add(new Drop());
        }
    }
}
