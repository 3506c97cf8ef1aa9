package com.smart.cleaner.boost.color;

import com.smart.phone.cleaner.R;

/**
 * Attributes of the boost engine rocket views. Each field is the aapt id of the resource of the same name.
 */
public final class StyleableIds {

    public static final int[] BoostEngineRocketBackgroundView = R.styleable.BoostEngineRocketBackgroundView;
    public static final int BoostEngineRocketBackgroundView_rb_lineColor = R.styleable.BoostEngineRocketBackgroundView_rb_lineColor;
    public static final int BoostEngineRocketBackgroundView_rb_lineMaxLengthPer = R.styleable.BoostEngineRocketBackgroundView_rb_lineMaxLengthPer;
    public static final int BoostEngineRocketBackgroundView_rb_lineMinLength = R.styleable.BoostEngineRocketBackgroundView_rb_lineMinLength;
    public static final int BoostEngineRocketBackgroundView_rb_lineNum = R.styleable.BoostEngineRocketBackgroundView_rb_lineNum;

    private StyleableIds() {
    }
}
