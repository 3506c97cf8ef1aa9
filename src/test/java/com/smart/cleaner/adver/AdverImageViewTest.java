package com.smart.cleaner.adver;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad image view, made in code, takes the ad's 1.9:1 shape from the width it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class AdverImageViewTest {

    @Test
    public void viewMadeInCodeIsAsHighAsItsWidthOverOnePointNine() {
        AdverImageView view = new AdverImageView();

        view.measure(View.MeasureSpec.makeMeasureSpec(380, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(201, view.getMeasuredHeight());
    }
}
