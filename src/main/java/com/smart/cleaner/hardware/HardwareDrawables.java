package com.smart.cleaner.hardware;

import com.smart.phone.cleaner.R;

/**
 * Device info drawables. Each field is the aapt id of the resource of the same name.
 */
public final class HardwareDrawables {

    public static final int hardware_boost_onetab_right = R.drawable.hardware_boost_onetab_right;
    public static final int hardware_list_pop = R.drawable.hardware_list_pop;
    public static final int hardware_list_push = R.drawable.hardware_list_push;

    private HardwareDrawables() {
    }
}
