package com.smart.cleaner.boost.color;

import com.smart.phone.cleaner.R;

/**
 * Boost engine drawables. Each field is the aapt id of the resource of the same name.
 */
public final class BoostDrawables {

    public static final int boostengine_acc_icon = R.drawable.boostengine_acc_icon;
    public static final int boostengine_add_white_list = R.drawable.boostengine_add_white_list;
    public static final int boostengine_center_icon = R.drawable.boostengine_center_icon;
    public static final int boostengine_rocket_tail_mask = R.drawable.boostengine_rocket_tail_mask;

    private BoostDrawables() {
    }
}
