/*
 * Declares an empty interface with no methods, which UpdateDownloader implements.
 */
package com.smart.cleaner.setting.update;

public interface UpdateStateListener {
}
