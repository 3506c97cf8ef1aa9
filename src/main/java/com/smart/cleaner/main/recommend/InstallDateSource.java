/*
 * Marker interface with no methods, implemented by InstallDateManager.
 */
package com.smart.cleaner.main.recommend;

public interface InstallDateSource {
}
