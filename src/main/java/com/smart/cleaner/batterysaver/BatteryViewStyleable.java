/*
 * Re-exports the BatteryView styleable from R: the attribute array to pass to
 * obtainStyledAttributes, and the index of each attribute in the TypedArray that call returns.
 */
package com.smart.cleaner.batterysaver;

import com.smart.phone.cleaner.R;

/**
 * Attributes of BatteryView. Each field is the aapt id of the resource of the same name.
 */
public final class BatteryViewStyleable {

    /**
     * The array of attribute ids; a view passes it to obtainStyledAttributes and then reads each
     * value with one of the index constants below.
     */
    public static final int[] BatteryView = R.styleable.BatteryView;
    /**
     * This and the following ints are indexes into the TypedArray obtained with BatteryView, not
     * resource ids. Their names must match the attributes exactly as declared in the resources.
     */
    public static final int BatteryView_bv_big_cornor = R.styleable.BatteryView_bv_big_cornor;
    public static final int BatteryView_bv_content_bg_color = R.styleable.BatteryView_bv_content_bg_color;
    public static final int BatteryView_bv_content_color = R.styleable.BatteryView_bv_content_color;
    public static final int BatteryView_bv_edge_color = R.styleable.BatteryView_bv_edge_color;
    public static final int BatteryView_bv_edge_thickness = R.styleable.BatteryView_bv_edge_thickness;
    public static final int BatteryView_bv_head_color = R.styleable.BatteryView_bv_head_color;
    public static final int BatteryView_bv_head_cornor = R.styleable.BatteryView_bv_head_cornor;
    public static final int BatteryView_bv_head_height = R.styleable.BatteryView_bv_head_height;
    public static final int BatteryView_bv_head_width = R.styleable.BatteryView_bv_head_width;
    public static final int BatteryView_bv_mid_cornor = R.styleable.BatteryView_bv_mid_cornor;
    public static final int BatteryView_bv_padding = R.styleable.BatteryView_bv_padding;
    public static final int BatteryView_bv_padding_color = R.styleable.BatteryView_bv_padding_color;
    public static final int BatteryView_bv_show_ligntning = R.styleable.BatteryView_bv_show_ligntning;
    public static final int BatteryView_bv_show_text = R.styleable.BatteryView_bv_show_text;
    public static final int BatteryView_bv_small_cornor = R.styleable.BatteryView_bv_small_cornor;
    public static final int BatteryView_bv_text_color = R.styleable.BatteryView_bv_text_color;
    public static final int BatteryView_bv_text_size = R.styleable.BatteryView_bv_text_size;
    public static final int BatteryView_bv_vol = R.styleable.BatteryView_bv_vol;

    /**
     * Private constructor, so the class only holds constants.
     */
    private BatteryViewStyleable() {
    }
}
