package com.smart.cleaner.batterysaver;

import com.smart.phone.cleaner.R;

/**
 * Battery saver colours. Each field is the aapt id of the resource of the same name.
 */
public final class BatterySaverColors {

    public static final int battery_blue = R.color.battery_blue;
    public static final int battery_des_gray = R.color.battery_des_gray;
    public static final int battery_title_gray = R.color.battery_title_gray;
    public static final int bsaver_content_green = R.color.bsaver_content_green;
    public static final int bsaver_content_red = R.color.bsaver_content_red;
    public static final int bsaver_content_yellow = R.color.bsaver_content_yellow;

    private BatterySaverColors() {
    }
}
