package com.smart.cleaner.boost.color;

import com.smart.phone.cleaner.R;

/**
 * Boost engine dimensions. Each field is the aapt id of the resource of the same name.
 */
public final class BoostEngineResIds {

    public static final int boostengine_bubble_radius = R.dimen.boostengine_bubble_radius;
    public static final int boostengine_icon_radius = R.dimen.boostengine_icon_radius;
    public static final int boostengine_rocket_circle_view_margin_top = R.dimen.boostengine_rocket_circle_view_margin_top;
    public static final int boostengine_rocket_size = R.dimen.boostengine_rocket_size;
    public static final int boostengine_rocket_translationY = R.dimen.boostengine_rocket_translationY;

    private BoostEngineResIds() {
    }
}
