/*
 * Lays out HomeDashViewNew at 300 by 300 inside a FrameLayout and draws it with a GradientStyle
 * that only counts paint requests. One full draw must ask for exactly one arc paint. A negative
 * grade is then set without error.
 */
package com.smart.cleaner.main.viewnew;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.cleaner.main.viewnew.gradient.GradientStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The home dial made in code, with a gradient that counts the arcs it is asked to paint. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeDashViewNewTest {

    /**
     * Every style callback except createPaint is a no-op, so the count reflects only the paints
     * the view requests.
     */
    static class CountingStyle extends GradientStyle {
        int arcs;

        @Override public void commit() {}
        @Override public void start() {}
        @Override public void setPosition(int position) {}
        @Override public void setNext(GradientStyle next) {}
        @Override public void setSpeed(int speed) {}

        /**
         * The view calls this once for each arc it paints, and each call adds one to arcs.
         */
        @Override
        public Paint createPaint(float width, float height, int position, int speed) {
            arcs++;
            return new Paint();
        }
    }

    @Test
    public void theDialMeasuresDrawsItsArcAndDropsANegativeGrade() {
        HomeDashViewNew view = new HomeDashViewNew() {};
        CountingStyle style = new CountingStyle();
        view.setState(style);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(view);
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 300);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));

        // Drawing in the parent restores the canvas only as often as it saves, and reaches onDraw.
        parent.draw(canvas);
        // One draw pass must request exactly one arc paint.
        assertEquals(1, style.arcs);

        // No assertion follows, so the test passes as long as setting -1 does not throw.
        view.setRealGrade(-1);
    }
}
