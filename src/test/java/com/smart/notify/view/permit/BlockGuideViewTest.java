/*
 * Checks the block guide's animation by drawing the view into a recording canvas before and after
 * it runs. The view is finished by hand, measured exactly 320 px wide with free height and laid
 * out, and the first draw gives the circle's start x. Then startAnimation runs, the main looper is
 * idled five seconds, and a second draw shows where things ended: the circle must have moved over
 * 100 px right, and the label must be fully opaque, non-empty and lie between the left edge and
 * the circle's start.
 */
package com.smart.notify.view.permit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The block guide slides its circle along the box and then fades in the label beside it. */
@RunWith(RobolectricTestRunner.class)
public class BlockGuideViewTest {

    /** Keeps the first bitmap's x (the sliding circle) and the label, its x and alpha. */
    private static class RecordingCanvas extends Canvas {
        /**
         * NaN marks that no bitmap has been drawn yet, so only the first drawBitmap of a pass is
         * kept.
         */
        float circleX = Float.NaN;
        String text;
        float textX;
        float textRight;
        int textAlpha;

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            if (Float.isNaN(circleX)) {
                circleX = left;
            }
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            this.text = text;
            textX = x;
            // The label's right end is its start plus the width the paint measures for it, so the
            // test can place the whole label.
            textRight = x + paint.measureText(text);
            textAlpha = paint.getAlpha();
        }
    }

    @Test
    public void circleSlidesAlongTheBoxAndTheLabelFadesInBesideIt() {
        BlockGuideView view = new BlockGuideView(RuntimeEnvironment.getApplication());
        view.onFinishInflate();
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        RecordingCanvas before = new RecordingCanvas();
        view.onDraw(before);

        view.startAnimation();
        // Five seconds of Robolectric's clock let what startAnimation posted run to its end.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        RecordingCanvas after = new RecordingCanvas();
        view.onDraw(after);

        // For example, a circle starting at 20 must end past 120.
        assertTrue(before.circleX + " -> " + after.circleX, after.circleX - before.circleX > 100);
        assertEquals(255, after.textAlpha);
        assertTrue(after.text, after.text.length() > 0);
        assertTrue(after.textX + ".." + after.textRight + " circle at " + before.circleX,
                after.textX >= 0 && after.textRight < before.circleX);
    }
}
