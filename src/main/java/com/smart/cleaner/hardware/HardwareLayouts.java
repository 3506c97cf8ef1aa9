package com.smart.cleaner.hardware;

import com.smart.phone.cleaner.R;

/**
 * Device info layouts. Each field is the aapt id of the resource of the same name.
 */
public final class HardwareLayouts {

    public static final int hardware_activity_info = R.layout.hardware_activity_info;
    public static final int hardware_item_base_info = R.layout.hardware_item_base_info;
    public static final int hardware_item_more_info = R.layout.hardware_item_more_info;
    public static final int hardware_item_run_status = R.layout.hardware_item_run_status;

    private HardwareLayouts() {
    }
}
