/*
 * Holds fixed integer ids for menu resources, one per toolbar or menu, so other code can refer to
 * them by constant name.
 */
package com.smart.cleaner.boost;

public final class MenuResIds {
    public static final int boost_menu_toolbar = 2131558402;

    public static final int boost_menu_wl_toolbar = 2131558403;

    public static final int gameboost_menu_toolbar = 2131558406;

    public static final int main_menu = 2131558408;

    public static final int back_view_right_window_wrapper = 2131558400;
}
