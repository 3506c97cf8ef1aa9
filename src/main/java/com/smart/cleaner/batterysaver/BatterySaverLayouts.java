/*
 * Gives the battery saver screens named constants for their layout resource ids, copied from
 * R.layout.
 */
package com.smart.cleaner.batterysaver;

import com.smart.phone.cleaner.R;

/**
 * Battery saver layouts. Each field is the aapt id of the resource of the same name.
 */
public final class BatterySaverLayouts {

    public static final int bsaver_activity_com = R.layout.bsaver_activity_com;
    public static final int bsaver_activity_full_detail = R.layout.bsaver_activity_full_detail;
    public static final int bsaver_com_clean_layout = R.layout.bsaver_com_clean_layout;
    public static final int bsaver_item_header = R.layout.bsaver_item_header;
    public static final int bsaver_item_item = R.layout.bsaver_item_item;
    public static final int bsaver_item_item_v7 = R.layout.bsaver_item_item_v7;
    public static final int layout_charging_protect = R.layout.layout_charging_protect;
    public static final int layout_permi_check_dialog = R.layout.layout_permi_check_dialog;

    /**
     * Private constructor, so the class only holds constants and is never built.
     */
    private BatterySaverLayouts() {
    }
}
