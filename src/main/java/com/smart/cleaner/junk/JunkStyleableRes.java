/*
 * Copies R.styleable entries for four custom attribute sets. Each int[] field holds the attribute
 * id array of one declare-styleable, and each int field is an index into the array whose name
 * prefixes it.
 */
package com.smart.cleaner.junk;

import com.smart.phone.cleaner.R;

/**
 * Resource ids (styleable) read by the junk pages.
 */
public class JunkStyleableRes {
    /**
     * The array field refers to the same array object as R.styleable, not a copy, so writing to
     * its elements would also change what R holds.
     */
    public static final int[] Junk_FilePathTab = R.styleable.Junk_FilePathTab;
    public static final int Junk_FilePathTab_junk_pathtab_imageview_width = R.styleable.Junk_FilePathTab_junk_pathtab_imageview_width;
    public static final int Junk_FilePathTab_junk_pathtab_textview_margin = R.styleable.Junk_FilePathTab_junk_pathtab_textview_margin;
    public static final int Junk_FilePathTab_junk_pathtab_textview_size = R.styleable.Junk_FilePathTab_junk_pathtab_textview_size;
    public static final int[] Junk_PopView = R.styleable.Junk_PopView;
    public static final int Junk_PopView_junk_pop_color = R.styleable.Junk_PopView_junk_pop_color;
    /**
     * Pair each index only with the array named by its prefix, since index i means element i of
     * whichever array was passed to obtainStyledAttributes.
     */
    public static final int Junk_PopView_junk_pop_druation = R.styleable.Junk_PopView_junk_pop_druation;
    public static final int[] Junk_ScanViewNew = R.styleable.Junk_ScanViewNew;
    public static final int Junk_ScanViewNew_junk_scan_pop_proba = R.styleable.Junk_ScanViewNew_junk_scan_pop_proba;
    public static final int Junk_ScanViewNew_junk_scan_pop_radius = R.styleable.Junk_ScanViewNew_junk_scan_pop_radius;
    public static final int Junk_ScanViewNew_junk_scan_rotate_druation = R.styleable.Junk_ScanViewNew_junk_scan_rotate_druation;
    public static final int Junk_ScanViewNew_junk_scan_stroke_width = R.styleable.Junk_ScanViewNew_junk_scan_stroke_width;
    public static final int[] Junk_auto3d = R.styleable.Junk_auto3d;
    public static final int Junk_auto3d_junk_auto3d_textSize = R.styleable.Junk_auto3d_junk_auto3d_textSize;
}
