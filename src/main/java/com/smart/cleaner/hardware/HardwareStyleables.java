package com.smart.cleaner.hardware;

import com.smart.phone.cleaner.R;

/**
 * Attributes of CircleDegreeView. Each field is the aapt id of the resource of the same name.
 */
public final class HardwareStyleables {

    public static final int[] CircleDegreeView = R.styleable.CircleDegreeView;
    public static final int CircleDegreeView_circle_bg_color = R.styleable.CircleDegreeView_circle_bg_color;
    public static final int CircleDegreeView_circle_color = R.styleable.CircleDegreeView_circle_color;
    public static final int CircleDegreeView_circle_line_width = R.styleable.CircleDegreeView_circle_line_width;

    private HardwareStyleables() {
    }
}
