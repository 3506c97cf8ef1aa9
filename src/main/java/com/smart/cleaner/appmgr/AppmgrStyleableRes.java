package com.smart.cleaner.appmgr;

import com.smart.phone.cleaner.R;

/** styleable resource ids read by the code, taken from aapt's R. */
public final class AppmgrStyleableRes {
    private AppmgrStyleableRes() {
    }

    public static final int[] CategoryTabStrip = R.styleable.CategoryTabStrip;
    public static final int CategoryTabStrip_appmgr_cts_is_average = R.styleable.CategoryTabStrip_appmgr_cts_is_average;
}
