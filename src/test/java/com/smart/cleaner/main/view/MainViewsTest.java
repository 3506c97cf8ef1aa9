package com.smart.cleaner.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The home screen's drawn views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainViewsTest {

    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void aShownRedPointIsPaintedInTheTopRightCorner() {
        RedPointFrameLayout layout = new RedPointFrameLayout(RuntimeEnvironment.getApplication());
        layout.setPointDiameter(20);
        layout.setPointVisible(true);
        assertEquals(Color.RED, draw(layout, 100, 100).getPixel(90, 10));
    }

    @Test
    public void theThirdWaveStaysInsideTheView() {
        // At its design size the third wave starts 154 px down the left edge, so a point below
        // that and above the other two waves is filled by it alone.
        Bitmap bitmap = draw(new WaterRipple(RuntimeEnvironment.getApplication()), 1080, 543);
        assertNotEquals(Color.TRANSPARENT, bitmap.getPixel(5, 300));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 100));
    }
}
