/*
 * Hosts explosion animations on a full-size overlay view and draws every active one from its
 * onDraw. explode() shakes the given view for 150ms and then shrinks and fades it out. It also
 * captures a bitmap of the view and starts an ExplosionAnimator over the view's area, enlarged by
 * 32dp per side and given in this view's coordinates. Each animator removes itself from the shared
 * list when it ends, so onDraw only ever walks live explosions. attach() is the usual way to
 * create one: it stretches the field over a parent group.
 */
package com.smart.cleaner.gamebox.ui.view.planewar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.smart.cleaner.util.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ExplosionField extends View {

    /**
     * One static canvas is reused for every capture, so its setBitmap/draw/reset sequence is kept
     * inside a lock on it.
     */
    private static final Canvas sharedCanvas = new Canvas();

    private List<ExplosionAnimator> explosions = new ArrayList<ExplosionAnimator>();
    /**
     * Horizontal and vertical growth of the explosion area, both set to 32dp in init().
     */
    private int[] insets = new int[2];


    public ExplosionField(final Context context) {
        super(context);
        init();
    }

    public ExplosionField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExplosionField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * For an ImageView showing a BitmapDrawable, the drawable's bitmap is returned directly. Any
     * other view is rendered at its current size into a new ARGB_8888 bitmap, which may be null if
     * allocation fails twice.
     */
    public static Bitmap captureBitmap(View view) {
        //满足这两个条件说明ImageView显示的是一张图片——BitmapDrawable 。这种情况下就不使用view截图了。
        if ((view instanceof ImageView)) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null && (drawable instanceof BitmapDrawable)) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        Bitmap bitmap = null;
        // Drops focus before rendering so the snapshot is taken in the unfocused state.
        view.clearFocus();
        // A retry count of 1 means one retry after a first OutOfMemoryError, so two attempts in
        // total.
        bitmap = ExplosionField.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888, 1);
        if (bitmap != null) {
            synchronized (sharedCanvas) {
                Canvas canvas = sharedCanvas;
                canvas.setBitmap(bitmap);
                view.draw(canvas);
                // Detaches the bitmap so the shared canvas doesn't keep it after the capture.
                canvas.setBitmap(null);
            }
        }
        return bitmap;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Draws in insertion order; explosions added later paint over earlier ones where they
        // overlap.
        for (ExplosionAnimator explosion : explosions) {
            explosion.draw(canvas);
        }
    }

    private void init() {
        Arrays.fill(insets, DensityUtils.dpToPx(32.0F));
    }

    public void addExplosion(Bitmap bitmap, Rect updateRect, long startDelay, long duration) {
        // The animator invalidates this field (its target), so this view's onDraw drives its
        // frames.
        final ExplosionAnimator explosion = new ExplosionAnimator(this, bitmap, updateRect);
        explosion.addListener(new AnimatorListenerAdapter() { // 动画监听器

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs when the animation ends, so finished explosions stop being drawn and can be
                // released.
                explosions.remove(animation);
            }

        });
        explosion.setStartDelay(startDelay);
        // Replaces the animator's built-in duration with the caller's value.
        explosion.setDuration(duration);
        explosions.add(explosion);
        // Started only after it is in the list, so the first invalidate already finds it in
        // onDraw.
        explosion.start();
    }

    public void explode(final View view) {
        if (view == null) {
            // A null view is ignored; PlaneWar relies on this when getChildAt finds no child at an
            // index.
            return;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Subtracts this field's screen position to express the rectangle in this view's
        // coordinates. For example, (100,300)-(200,400) with the field at (0,80) becomes
        // (100,220)-(200,320).
        rect.offset(-location[0], -location[1]); // 相对位置 / 生成绘制区域的rect

        rect.inset(-insets[0], -insets[1]);// 扩大矩形（负的值扩大，正的值缩小）

        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(150);// 设置抖动动画的执行时间
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            Random rand = new Random();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame jumps to a new random offset of up to ±2.5% of the view's width and
                // height, which produces the shake.
                view.setTranslationX((rand.nextFloat() - 0.5f) * view.getWidth() * 0.05f);
                view.setTranslationY((rand.nextFloat() - 0.5f) * view.getHeight() * 0.05f);
            }
        });
        va.start();
        ViewPropertyAnimator viewAnim = view.animate().setDuration(150);
        // Shrink-and-fade and the explosion both start 100ms in, so the particles appear while the
        // view collapses.
        viewAnim.setStartDelay(100);
        viewAnim.scaleX(0).scaleY(0).alpha(0).start();

        // The bitmap is captured now, before the scale and alpha animations change how the view
        // draws.
        addExplosion(captureBitmap(view), rect, 100, ExplosionAnimator.duration);// 爆炸动画
    }

    /**
     * Adds the field as the group's last child at full size, so it draws above the group's earlier
     * children.
     */
    public static ExplosionField attach(final ViewGroup group) {
        ExplosionField explosionField = new ExplosionField(group.getContext());
        group.addView(explosionField, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return explosionField;
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, int retryCount) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            // Each retry first requests garbage collection and lowers the count. Once the count
            // reaches 0, the error is swallowed and null is returned.
            if (retryCount > 0) {
                System.gc();
                return createBitmap(width, height, config, --retryCount);
            }
        }
        return bitmap;
    }


}
