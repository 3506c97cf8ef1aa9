/*
 * Holds fixed integer ids for array resources, so other code can refer to them by name.
 */
package com.smart.cleaner.boost;

public final class ArrayResIds {
	public static final int lock_screen_mode_time = 2130903062;

	public static final int lock_screen_mode_value = 2130903063;

	public static final int boost_tips_array = 2130903052;
	public static final int boost_tips_more_array = 2130903053;
}
