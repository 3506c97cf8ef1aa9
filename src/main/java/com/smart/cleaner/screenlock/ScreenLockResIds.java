/*
 * Three resource ids kept as fixed integers; they hold only while the build assigns those same
 * ids.
 */
package com.smart.cleaner.screenlock;

public final class ScreenLockResIds {
    public static final int lock_screen_mode_time = 2130903062;
    public static final int lock_screen_mode_value = 2130903063;
    public static final int screenlock_week_array = 2130903073;
}
