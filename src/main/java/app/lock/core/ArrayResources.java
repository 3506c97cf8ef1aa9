/*
 * Holds array resource ids; AppLockHelper.getLockTimeIndex reads lock_screen_mode_time.
 */
package app.lock.core;

public final class ArrayResources {

    public static final int lock_screen_mode_time = 0x7f030016;
    public static final int lock_screen_mode_value = 0x7f030017;
}
