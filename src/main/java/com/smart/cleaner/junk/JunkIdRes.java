/*
 * Copies seven R.id values into one class. Each field equals the view id of the same name, and it
 * stops compiling once no resource file declares that id.
 */
package com.smart.cleaner.junk;

import com.smart.phone.cleaner.R;

/**
 * View ids of the deep clean rows.
 */
public class JunkIdRes {
    public static final int image_loading = R.id.image_loading;
    public static final int iv_arrow = R.id.iv_arrow;
    public static final int iv_depth_clean_icon = R.id.iv_depth_clean_icon;
    public static final int rl_depth_clean_icon = R.id.rl_depth_clean_icon;
    public static final int tv_depth_clean_sort_junk_size = R.id.tv_depth_clean_sort_junk_size;
    public static final int tv_depth_clean_sort_name = R.id.tv_depth_clean_sort_name;
    public static final int tv_junk_advanced_description = R.id.tv_junk_advanced_description;
}
