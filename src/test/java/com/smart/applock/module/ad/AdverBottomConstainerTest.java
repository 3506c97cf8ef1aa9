/*
 * Robolectric test that lays the bottom ad container out twice at 380 pixels wide, first 200 and
 * then 100 high. It checks that the listener gets one height check per layout: true, then false.
 */
package com.smart.applock.module.ad;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom ad container tells its listener, after each layout, whether its height reaches the
 * ad's 1.9:1 shape.
 */
@RunWith(RobolectricTestRunner.class)
public class AdverBottomConstainerTest {

    @Test
    public void layoutReportsWhetherTheHeightIsEnough() {
        AdverBottomConstainer container = new AdverBottomConstainer(RuntimeEnvironment.getApplication());
        final List<Boolean> checks = new ArrayList<>();
        container.setHeightTsNotEnoughListener(new AdverBottomConstainer.HeightNotEnoughListener() {
            @Override
            public void onHeightChecked(boolean isHeightEnough) {
                checks.add(isHeightEnough);
            }
        });

        // At 380 wide, a 1.9:1 shape needs 380 / 1.9 = 200 of height, so 200 is just enough and
        // 100 is not.
        container.measure(View.MeasureSpec.makeMeasureSpec(380, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // Each layout follows a measure with the same size, so the measured and laid-out heights
        // agree for the check.
        container.layout(0, 0, 380, 200);
        container.measure(View.MeasureSpec.makeMeasureSpec(380, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 380, 100);

        assertEquals(List.of(true, false), checks);
    }
}
