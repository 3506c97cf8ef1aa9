package com.smart.cleaner.cpu;

import com.smart.phone.cleaner.R;

/**
 * CPU cooler drawables. Each field is the aapt id of the resource of the same name.
 */
public final class CpuDrawables {

    public static final int ad_close = R.drawable.ad_close;
    public static final int cpu_banner = R.drawable.cpu_banner;
    public static final int cpu_fans_v2 = R.drawable.cpu_fans_v2;
    public static final int icon_cpu_scan01 = R.drawable.icon_cpu_scan01;
    public static final int icon_cpu_scan02 = R.drawable.icon_cpu_scan02;
    public static final int icon_cpu_scan_line = R.drawable.icon_cpu_scan_line;
    public static final int result_complete_icon = R.drawable.result_complete_icon;

    private CpuDrawables() {
    }
}
