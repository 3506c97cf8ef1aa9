/*
 * Animates a few fading plus signs that drift upward at random spots inside the view. onDraw
 * respawns any particle that is new, expired or past the top edge, moves each one pixel up, draws
 * it with alpha falling linearly over its lifetime, then posts a redraw task to a main-thread
 * handler, so frames keep coming while the view is drawn. Detaching removes all pending posts,
 * which stops the loop.
 */
package com.smart.cleaner.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class PlusView
        extends View {

    /**
     * Position is the top-left of a size-by-size box; startTime 0 marks a particle not yet placed,
     * so the first onDraw positions it.
     */
    static class Particle {
        public float x, y, size;
        public long startTime, lifetime;

        public Particle() {
            startTime = 0;
            lifetime = 15000;
        }

    }

    class RedrawTask
            implements Runnable {
        @Override
        public void run() {
            invalidate();
        }
    }

    private List<Particle> particles;
    private Paint paint;
    private Handler handler;
    private Runnable redrawTask;

    public PlusView(Context context) {
        this(context, null);
    }

    public PlusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        particles = new ArrayList<>();
        paint = new Paint();
        handler = new Handler(Looper.getMainLooper());
        redrawTask = new RedrawTask();

        // Two particles are made once and recycled; none are added or removed later.
        for (int i = 0; i < 2; ++i) {
            particles.add(new Particle());
        }
    }

    private void drawParticle(Canvas canvas, Particle p, long nowTime) {
        Paint paint = this.paint;

        paint.reset();

        paint.setColor(Color.parseColor("#FF8399B4"));
        // Alpha falls linearly from 255 at spawn to 0 at the end of the lifetime: 300 ms into a
        // 600 ms life gives 127.
        int alpha = (int) ((1 - (nowTime - p.startTime) / (float) p.lifetime) * 255);
        paint.setAlpha(alpha);
        // A vertical and a horizontal bar, each the middle third of the box, overlap to form the
        // plus.
        canvas.drawRect(p.x + p.size / 3, p.y, p.x + p.size * 2 / 3, p.y + p.size, paint);
        canvas.drawRect(p.x, p.y + p.size / 3, p.x + p.size, p.y + p.size * 2 / 3, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        long nowTime = System.currentTimeMillis();

        for (Particle p : particles) {
            // Respawn inside the middle 80% of the view with size between h/20 and h/10 and a
            // lifetime drawn between 500 and 1000 ms.
            if (p.startTime == 0 || (nowTime - p.startTime) > p.lifetime || p.y < 0) {
                p.x = RandomUtil.randomFloat(w / 10f, 9 * w / 10);
                p.y = RandomUtil.randomFloat(h / 10f, 9 * h / 10);
                p.size = RandomUtil.randomFloat(h / 20f, h / 10f);
                p.lifetime = RandomUtil.randomInt(500, 1000);
                p.startTime = nowTime;
            }
        }

        for (Particle p : particles) {
            // Moves one pixel per frame, so speed follows the frame rate rather than elapsed time.
            p.y -= 1;
            drawParticle(canvas, p, nowTime);
        }

        // Each frame schedules the next; only removing callbacks on detach ends the loop.
        handler.postDelayed(redrawTask, 3);
    }
}
