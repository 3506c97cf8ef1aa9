/*
 * Holds fixed ids for two menu resources so they can be referenced by constant.
 */
package app.lock.core;

public final class MenuResources {

    public static final int back_view_right_window_wrapper = 0x7f0d0000;

    public static final int main_menu = 0x7f0d0008;
}
