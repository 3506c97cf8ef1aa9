/*
 * Holds fixed integer resource identifiers. The one assigned in the static block is not a
 * compile-time constant, so it is not inlined into other classes.
 */
package com.smart.cleaner.colors;

public final class ResourceIds {

    public static final int velvotra_menu_intercept;

    public static final int main_menu = 2131558408;

    public static final int back_view_right_window_wrapper = 2131558400;

    static {
        velvotra_menu_intercept = 2131558410;
    }
}
