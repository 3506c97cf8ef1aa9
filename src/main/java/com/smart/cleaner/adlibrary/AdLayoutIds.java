package com.smart.cleaner.adlibrary;

import com.smart.phone.cleaner.R;

/**
 * Layouts of the ad library; each field is the aapt id of the layout of the same name.
 */
public final class AdLayoutIds {

    private AdLayoutIds() {
    }

    public static final int layout_ad_container = R.layout.layout_ad_container;
    public static final int ad_layout = R.layout.ad_layout;
    public static final int ad_layout_fb = R.layout.ad_layout_fb;
    public static final int layout_main_native = R.layout.layout_main_native;
    public static final int layout_main_native_fb = R.layout.layout_main_native_fb;
    public static final int layout_result_native = R.layout.layout_result_native;
    public static final int layout_result_native_fb = R.layout.layout_result_native_fb;
}
