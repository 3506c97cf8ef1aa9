/*
 * Draws sixteen white dots that burst outward from the view's center and fade out after start() is
 * called. Each dot's size, opacity and travel distance come from a table that is read from the
 * boost_points asset into a static map when the class loads. If that load fails, random values are
 * used instead. start() builds the particles, and each one runs its own 600 ms animator whose
 * updates store a position and alpha and invalidate the view. onDraw translates to the center and
 * paints every particle. Travel distances use the view size at the time start() runs, so the view
 * should be laid out first.
 */
package com.smart.cleaner.base.view.complete;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.DensityUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class BoostPointsAnim extends View {
  /**
   * Keys join the particle index and a value type (1 size, 2 alpha, 3 x offset, 4 y offset) with
   * no separator, e.g. index 12 with type 3 gives "123". The values are fractions used as
   * multipliers.
   */
  private static final HashMap<String, Float> pointsTable = new HashMap<>(16);
  private static boolean loadFailed = false;
  private ArrayList<Particle> particles = new ArrayList<>();
  private boolean started = false;

  public BoostPointsAnim(Context context) {
    super(context);
  }

  public BoostPointsAnim(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BoostPointsAnim(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  static {
    if (!loadFailed) {
      InputStream is = null;
      try {
        is = BaseApplication.getContext().getAssets().open("boost_points");
        final byte[] buffer = new byte[is.available()];
        final int len = is.read(buffer);
        is.close();
        if (len < 1) {
          throw new IllegalStateException("error");
        }
        final String[] lines = new String(buffer).split("\n");
        for (String line : lines) {
          line = line.trim();
          // A key and its value are separated by six spaces, and that run becomes '_' so split can
          // part them, e.g. "123      0.45" yields key "123" and value 0.45. Any exception marks
          // loadFailed and keeps the entries parsed so far.
          line = line.replace("      ", "_");
          final String[] arr = line.split("_");
          pointsTable.put(arr[0], Float.parseFloat(arr[1]));
        }
      } catch (Exception e) {
        loadFailed = true;
      }
    }
  }

  /**
   * After a failed load, each call draws a new random fraction: type 1 in 0.10–0.64, type 2 in
   * 0.30–0.79, and types 3 and 4 in 0.30–0.89. Any other type gives 0.
   */
  private float getScale(final int index, final int type) {
    if (!loadFailed) {
      return pointsTable.get(index + "" + type);
    }
    switch (type) {
      case 1:
        return (new Random().nextInt(55) + 10f) / 100f;
      case 2:
        return (new Random().nextInt(50) + 30f) / 100f;
      case 3:
      case 4:
        return (new Random().nextInt(60) + 30f) / 100f;
    }
    return 0.0f;
  }

  private void logPoint(final int index, final int type, final float radius) {
    if (!DebugFlag.isEnabled() || !loadFailed) {
      return;
    }
    Log.e("----->>", index + "" + type + "      " + radius);
  }

  private void createParticles() {
    final int total = 16;
    int i = 0;
    while (i < total) {
      final Particle p = new Particle();
      p.index = i;
      p.total = total;
      p.startAnimation();
      particles.add(p);
      i++;
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.save();
    canvas.translate(getWidth() / 2, getHeight() / 2);
    for (Particle particle : particles) {
      particle.draw(canvas);
    }
    canvas.restore();
  }

  /**
   * Only the first call creates particles. They are never cleared, so the burst plays once per
   * view.
   */
  public void start() {
    if (this.started){
      return;
    }
    this.started = true;
    this.createParticles();
    this.invalidate();
  }

  private class Particle {
    int radius;
    float alpha;
    int index;
    int total;
    int animX;
    int animY;
    int offsetX;
    int offsetY;
    ValueAnimator animator;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float baseAlpha;

    private Particle() {
      paint.setColor(0xffffffff);
      paint.setStyle(Paint.Style.FILL);
    }

    private void startAnimation() {
      final float randomSize = getScale(index, 1);
      logPoint(index, 1, randomSize);
      radius = (int) (DensityUtils.dpToPx(10.0f) * randomSize);
      baseAlpha = 1.0f * getScale(index, 2);
      logPoint(index, 2, baseAlpha);
      final float offX = getScale(index, 3);
      logPoint(index, 3, offX);
      // The offset is a fraction of half the width minus the radius, e.g. width 400, fraction 0.5
      // and radius 10 give 200 * 0.5 - 10 = 90 px.
      offsetX = (int) (BoostPointsAnim .this.getWidth() / 2 * offX) - radius;
      final float offY = getScale(index, 4);
      logPoint(index, 4, offY);
      offsetY = (int) (BoostPointsAnim .this.getHeight() / 2 * offY) - radius;
      // Picks a quadrant by index: of the 16 dots, 0–3 keep both signs, 4–7 flip x, 8–11 flip
      // both, and 12–15 flip y.
      if (index < total / 4.0f) {
        // nothing to do
      } else if (index < total / 2.0f){
        offsetX = -1 * offsetX;
      } else if (index < total  / 4.0f * 3){
        offsetX = -1 * offsetX;
        offsetY = -1 * offsetY;
      } else {
        offsetY = -1 * offsetY;
      }

      animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(600);
      animator.setInterpolator(new DecelerateInterpolator(1.7f));
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          final float value = (float) animation.getAnimatedValue();
          animX = (int) (offsetX * value);
          animY = (int) (offsetY * value);
          // Alpha holds until 0.8, then falls linearly to 0 at 1, e.g. value 0.9 gives baseAlpha *
          // (1 - 0.15 / 0.25) = 0.4 * baseAlpha.
          if(value > 0.8f) {
            alpha = baseAlpha - baseAlpha * ((value - 0.75f) / 0.25f);
          } else {
            alpha = baseAlpha;
          }
          BoostPointsAnim.this.invalidate();
        }
      });
      animator.start();
    }

    void draw(Canvas canvas) {
      paint.setAlpha((int) (255f * alpha));
      canvas.drawCircle(animX, animY, radius, paint);
    }
  }

}
