package com.smart.cleaner.appmgr;

import com.smart.phone.cleaner.R;

/** drawable resource ids read by the code, taken from aapt's R. */
public final class AppmgrDrawableRes {
    private AppmgrDrawableRes() {
    }

    public static final int appmgr_btn_green_bg = R.drawable.appmgr_btn_green_bg;
    public static final int appmgr_btn_unable = R.drawable.appmgr_btn_unable;
    public static final int appmgr_label_group_green_check = R.drawable.appmgr_label_group_green_check;
    public static final int sorttype_arrow_down = R.drawable.sorttype_arrow_down;
    public static final int sorttype_arrow_up = R.drawable.sorttype_arrow_up;
}
