/*
 * Custom view that animates bubbles gathering toward its center. After start, a self-reposting 16
 * ms ticker invalidates the view; each onDraw may spawn a small circle bubble, prunes finished
 * ones, then draws the circles and the icon bubbles added through createIconBubble and addIcons.
 * Every bubble begins on a random point of a ring around the center and moves to the center. After
 * requestFinish, the first frame that finds no icon bubbles left stops the ticker and calls the
 * StopListener.
 */
package com.smart.cleaner.boost.view.newview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.boost.color.BoostEngineResIds;
import com.smart.cleaner.util.PaintUtils;
import com.smart.cleaner.util.ResourceUtil;

import com.smart.cleaner.main.util.RandomUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class IconGatherView extends View {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int centerX;
    int centerY;
    /**
     * Ambient circle bubbles, touched only from onDraw and the helpers it calls.
     */
    List<AnimatedBubble> bubbles = new ArrayList<>();
    /**
     * Icon bubbles; every access goes through a lock on this list, because addIcons is called
     * separately from drawing.
     */
    List<AnimatedBubble> gatheringBubbles = new ArrayList<>();
    private int bubbleRadius = ResourceUtil.getDimensionPixelOffset(BoostEngineResIds.boostengine_bubble_radius);
    private int iconRadius = ResourceUtil.getDimensionPixelOffset(BoostEngineResIds.boostengine_icon_radius);
    private volatile boolean running = false;
    /**
     * Redraws about every 16 ms while running; after stop, a post already queued still invalidates
     * once and then does not repost.
     */
    Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (running) {
                postDelayed(this, 16);
            }
        }
    };
    private int maxRadius;
    private int minRadius;
    private Random random;
    /**
     * Checked and cleared in onDraw; once set, the view stops on the first frame that finds
     * gatheringBubbles empty.
     */
    private boolean finishRequested = false;
    StopListener listener;

    public IconGatherView(Context context) {
        this(context, null);
    }

    public IconGatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PaintUtils.configure(paint, Color.WHITE, 1.0f, Paint.Style.FILL);
        random = new Random(SystemClock.currentThreadTimeMillis());
    }

    private void removeFinished() {
        Iterator<AnimatedBubble> iter = bubbles.iterator();
        while (iter.hasNext()) {
            if (iter.next().isFinished()) {
                iter.remove();
            }
        }
        synchronized (gatheringBubbles) {
            iter = gatheringBubbles.iterator();
            while (iter.hasNext()) {
                if (iter.next().isFinished()) {
                    iter.remove();
                }
            }
        }
    }

    private void updateGeometry() {
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        // Example: a 600×400 view gives center (300, 200), maxRadius 200 and minRadius 100, so
        // bubbles start 100 to 200 pixels from the center. Before the first layout, all of these
        // are 0.
        maxRadius = (int) (Math.min(centerX, centerY) * 1.0f);
        minRadius = (int) (Math.min(centerX, centerY) * 0.5f);
    }

    private void spawnBubble() {
        // About a 2% chance per frame, so at 16 ms ticks roughly one new circle every 50 frames,
        // near 800 ms.
        if (random.nextFloat() > 0.98f) {
            CircleBubble bubble = new CircleBubble(bubbleRadius);
            placeBubble(bubble);
            bubbles.add(bubble);
        }
    }

    public void start() {
        running = true;
        // Posting runs the first tick from the view's message queue instead of inside this call.
        post(frameTicker);
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        spawnBubble();
        removeFinished();
        for (AnimatedBubble bubble : bubbles) {
            bubble.draw(canvas, paint);
        }
        synchronized (gatheringBubbles) {
            // Finishing waits until every icon bubble's animation has ended and been pruned by
            // removeFinished; clearing the flag first means onStop fires once per request.
            if (gatheringBubbles.isEmpty()) {
                if (finishRequested) {
                    finishRequested = false;
                    stop();
                    if (listener != null) {
                        listener.onStop();
                    }
                }
            }
            for (AnimatedBubble bubble : gatheringBubbles) {
                bubble.draw(canvas, paint);
            }
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateGeometry();
    }

    public void setListener(StopListener listener) {
        this.listener = listener;
    }

    private void placeBubble(AnimatedBubble bubble) {
        int radius = RandomUtils.randomIntBetween(minRadius, maxRadius);
        double phi = RandomUtils.randomIntBetween(0, 360);
        phi = (float) (phi * Math.PI / 180);
        int x1 = centerX;
        int y1 = centerY;
        // Start point on the ring; the target is the center (x1, y1), so the bubble travels
        // inward. Example: radius 150 and phi 90 degrees give a start 150 pixels below the center,
        // since screen y grows downward.
        int x2 = (int) (radius * Math.cos(phi)) + centerX;
        int y2 = (int) (radius * Math.sin(phi)) + centerY;
        // A random delay from the 0 to 1000 range staggers when bubbles begin to move.
        bubble.setMotion(x1, y1, x2, y2, RandomUtils.randomIntBetween(0, 1000));
        bubble.start();
    }

    /**
     * Builds and starts an icon bubble with the same ring-to-center motion as placeBubble but does
     * not store it; it is drawn only after the caller passes it to addIcons.
     */
    public BitmapBubble createIconBubble(Bitmap bitmap) {
        BitmapBubble bubble = new BitmapBubble(iconRadius);
        int radius = RandomUtils.randomIntBetween(minRadius, maxRadius);
        double phi = RandomUtils.randomIntBetween(0, 360);
        phi = (float) (phi * Math.PI / 180);
        int x1 = centerX;
        int y1 = centerY;
        int x2 = (int) (radius * Math.cos(phi)) + centerX;
        int y2 = (int) (radius * Math.sin(phi)) + centerY;
        bubble.setMotion(x1, y1, x2, y2, RandomUtils.randomIntBetween(0, 1000));
        bubble.setBitmap(bitmap);
        bubble.start();
        return bubble;
    }

    public void addIcons(List<BitmapBubble> iconList) {
        synchronized (gatheringBubbles) {
            gatheringBubbles.addAll(iconList);
        }
    }

    public void requestFinish() {
        // Only sets a flag; the stop itself happens in a later onDraw, so it needs another frame
        // to be drawn.
        finishRequested = true;
    }

    interface StopListener {
        void onStop();
    }

}
