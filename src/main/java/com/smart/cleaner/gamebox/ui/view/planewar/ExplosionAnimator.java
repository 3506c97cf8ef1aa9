/*
 * Turns a bitmap into a 15 by 15 grid of coloured circles that fly out from the centre of a
 * rectangle along parabolas, grow, and fade out. The constructor samples one pixel colour per
 * piece and hands it to createPiece, which randomises that piece's size, rise, drift, start point
 * and fade window. The animated value runs from 0 to 1.4. A host view's onDraw must call draw()
 * each frame, which updates every piece from that value and invalidates the target again to
 * request the next frame. draw() does nothing until start() has been called.
 */
package com.smart.cleaner.gamebox.ui.view.planewar;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.smart.cleaner.util.DensityUtils;

import java.util.Random;

/**
 * 爆炸动画
 */
public class ExplosionAnimator extends ValueAnimator {

    /**
     * Not final: ExplosionField passes this value as the default length, and setDuration in
     * addExplosion overrides it per explosion.
     */
    static long duration = 1024;// 这个动画执行的总时间
    private static final Interpolator interpolator = new AccelerateInterpolator(0.6f);// 加速插值器
    /**
     * Pixel sizes are converted once, when the class loads: pieces start at 2dp, most end between
     * 1dp and 2dp, and a few reach up to 5dp.
     */
    private final static float maxRadius = DensityUtils.dpToPx(5.0F);// 最大爆炸半径
    private final static float spread = DensityUtils.dpToPx(20.0F);// 传播范围
    private final static float radius = DensityUtils.dpToPx(2.0F);
    private final static float minRadius = DensityUtils.dpToPx(1.0F);
    private Paint paint = new Paint();
    private Rect bounds;
    private View target;
    private ExplosionPiece[] pieces;

    public ExplosionAnimator(final View target, final Bitmap bitmap, final Rect bounds) {

        // Keeps its own copy, so later changes to the caller's Rect don't move the explosion.
        this.bounds = new Rect(bounds);

        final int xCount = 15;
        final int yCount = 15;

        pieces = new ExplosionPiece[xCount * yCount];// 按像素区域绘制爆炸
        Random random = new Random(System.currentTimeMillis());
        // Dividing by count + 2 and sampling at (1 + index) * spacing keeps every sample inside
        // the bitmap, e.g. a width of 170 gives spacing 10 and samples at x = 10, 20 … 150.
        final int xPixelSpacing = bitmap.getWidth() / (xCount + 2);// 生成每个爆炸粒子的间隔
        final int yPixelSpacing = bitmap.getHeight() / (yCount + 2);
        for (int row = 0; row < yCount; row++) {
            for (int col = 0; col < xCount; col++) {
                pieces[row * xCount + col] =
                        createPiece(bitmap.getPixel((1 + col) * xPixelSpacing,
                                (1 + row) * yPixelSpacing), random);
            }
        }
        this.target = target;
        // update() divides this 0 to 1.4 range back to 0 to 1, and the extra 0.4 lets pieces carry
        // on past the point where their arc returns to the start height.
        setFloatValues(0, 1.4f);
        setInterpolator(interpolator);
        setDuration(duration);

    }

    // 开始动画
    @Override
    public void start() {
        super.start();
        // Only invalidates the explosion area to get the first frame; draw() then invalidates the
        // whole target on every frame after that.
        target.invalidate(bounds);
    }

    /**
     * 更新了每个动画效果的变化信息
     **/
    private class ExplosionPiece {

        public int color;
        public float radius, targetRadius;
        public float x, y;
        public float startX, startY;
        public float alpha;
        public float fadeStart, fadeEnd;
        public float riseSpeed, driftSpeed;
        public float curveQuad, curveLinear;

        public void update(float progress) {// process: 0~1.4

            float realProgress = progress / 1.4f;// 真实进度：0~1
            // Outside its own window [fadeStart, 1 - fadeEnd] a piece is hidden, and x, y and
            // radius keep their old values because draw() skips pieces with zero alpha.
            if (realProgress < fadeStart || realProgress > 1f - fadeEnd) {
                alpha = 0;
            } else {
                // Re-maps the window to 0 to 1. For example, with fadeStart 0.1, fadeEnd 0.2 and
                // realProgress 0.5, this gives 0.4 / 0.7 ≈ 0.571. That is below 0.7, so alpha
                // stays 1. It fades linearly over the last 30% of the window.
                progress = (realProgress - fadeStart) / (1f - fadeStart - fadeEnd);// 真实进度
                float realAlphaProgress = (progress >= 0.7f ? (progress - 0.7f) / 0.3f : 0);
                alpha = 1f - realAlphaProgress;
                progress *= 1.4f;// progress 映射到0~1.4, 动画时间

                float offset = driftSpeed * progress;
                x = startX + offset;
                // Because curveLinear = 4·rise/drift and curveQuad = -curveLinear/drift, this
                // reduces to y = startY + 4·rise·(p² − p) with p = progress. The piece peaks
                // riseSpeed above its start at p = 0.5, is back at startY at p = 1, and ends
                // 2.24·riseSpeed below it at p = 1.4.
                y = (float) (startY - curveQuad * Math.pow(offset, 2)) - curveLinear * offset;// 抛物线
                // Linear in progress, so the piece reaches targetRadius at 1.0 and goes 40%
                // further past it by 1.4. It shrinks if targetRadius is under 2dp.
                radius = ExplosionAnimator.radius + (targetRadius - ExplosionAnimator.radius)
                        * progress; // 放大 progress * 1.4
            }
        }

    }

    // 生成爆炸动画
    private ExplosionPiece createPiece(int color, Random random) {

        ExplosionPiece piece = new ExplosionPiece();
        piece.color = color;// 颜色
        piece.radius = radius;// 初始绘制半径
        // About one piece in five gets a target radius between 2dp and 5dp; the rest get between
        // 1dp and 2dp.
        if (random.nextFloat() < 0.2f) {// 最大5/2
            piece.targetRadius = radius + (maxRadius - radius) * random.nextFloat();
        } else {
            piece.targetRadius = minRadius + (radius - minRadius) * random.nextFloat();// 半径为1~2
        }

        final float maxSpeedAmp = 0.18f;// 最大步长控制
        final float minSpeedAmp = 0.2f;// 最小步长控制
        final float speedRandAmp = random.nextFloat();// 步长控制因子
        // speedAmp falls in [0.2, 0.38), so the rise is 20% to 38% of the bounds height.
        // speedRandAmp is drawn separately and picks the buckets below.
        float speedAmp = minSpeedAmp + maxSpeedAmp * random.nextFloat();

        piece.riseSpeed = bounds.height() * speedAmp;// 下落速度（如果riseSpeed>0，动画结束图形在y轴会往下移一定距离）

        final float subtleness = 0.2f; // curveQuad的抛物线的曲线弧量
        // When speedRandAmp is 0.2 or more, the rise grows by up to another 20% (subtleness).
        if (speedRandAmp < 0.2f) {
            piece.riseSpeed = piece.riseSpeed;
        } else if (speedRandAmp < 0.8f) {
            piece.riseSpeed = piece.riseSpeed + piece.riseSpeed * subtleness * random.nextFloat();
        } else {
            piece.riseSpeed = piece.riseSpeed + piece.riseSpeed * subtleness * random.nextFloat();
        }

        final float maxDrift = 1.8f;
        // Horizontal travel at progress 1 lies in [-0.9, 0.9) times the bounds height, in either
        // direction.
        piece.driftSpeed = bounds.height() * (random.nextFloat() - 0.5f) * maxDrift;// 左右方向的速度

        // Uses the same speedRandAmp as the rise buckets, so pieces whose rise may be boosted
        // drift only 60% or 30% as far. For example, height 100 and a random offset of 0.25 give
        // 45, and a middle bucket brings that to 27.
        if (speedRandAmp < 0.2f) {
            piece.driftSpeed = piece.driftSpeed;
        } else if (speedRandAmp < 0.8f) {
            piece.driftSpeed = piece.driftSpeed * 0.6f;
        } else {
            piece.driftSpeed = piece.driftSpeed * 0.3f;
        }

        final float gravityFactor = 4.0f; // 重力因子
        // These two coefficients are chosen so the arc in update() returns to startY exactly when
        // the drift offset equals driftSpeed (progress 1).
        piece.curveLinear = gravityFactor * piece.riseSpeed / piece.driftSpeed;// 抛物线
        piece.curveQuad = -piece.curveLinear / piece.driftSpeed;// 抛物线

        // x, y表示当前位置， startX, startY表示初始位置
        piece.x = piece.startX = bounds.centerX() + spread * (random.nextFloat() - 0.5f);
        // Start points scatter up to 10dp (half of spread) either side of the bounds centre on
        // each axis.
        piece.y = piece.startY = bounds.centerY() + spread * (random.nextFloat() - 0.5f);

        // fadeStart is under 0.14 and fadeEnd under 0.4, so each piece is visible for at least 46%
        // of the run.
        piece.fadeStart = random.nextFloat() * 0.14f;// 透明度
        piece.fadeEnd = random.nextFloat() * 0.4f;// 透明度

        piece.alpha = 1.0f;
        return piece;
    }

    // 绘图
    public boolean draw(final Canvas canvas) {
        // Lets the host skip explosions whose start() has not yet been called.
        if (!isStarted()) {
            return false;
        }

        for (ExplosionPiece piece : pieces) {
            // The cast to Float matches the setFloatValues call in the constructor. Every piece is
            // recomputed from the same value, so all pieces stay in step.
            piece.update((Float) getAnimatedValue()); // 每次绘图前重新计算其在下一动画效果动画
            if (piece.alpha > 0) {
                paint.setColor(piece.color);
                // Scales the sampled pixel's own alpha, so pixels that were transparent in the
                // bitmap stay invisible.
                paint.setAlpha((int) (Color.alpha(piece.color) * piece.alpha));
                canvas.drawCircle(piece.x, piece.y, piece.radius, paint);
            }
        }
        // Re-invalidating the whole target keeps onDraw, and with it this method, running each
        // frame for as long as the animator is in the host's list.
        target.invalidate();
        return true;
    }

}
