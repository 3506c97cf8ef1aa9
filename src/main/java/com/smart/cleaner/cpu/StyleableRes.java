package com.smart.cleaner.cpu;

import com.smart.phone.cleaner.R;

/**
 * Attributes of ColorNumView. Each field is the aapt id of the resource of the same name.
 */
public final class StyleableRes {

    public static final int[] Cpu_Color_Num = R.styleable.Cpu_Color_Num;
    public static final int Cpu_Color_Num_dl_cpu_bg_color = R.styleable.Cpu_Color_Num_dl_cpu_bg_color;
    public static final int Cpu_Color_Num_dl_cpu_num = R.styleable.Cpu_Color_Num_dl_cpu_num;

    private StyleableRes() {
    }
}
