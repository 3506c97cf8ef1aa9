/*
 * Empty marker interface declaring no methods for implementers to supply.
 */
package com.smart.cleaner.screenlock.monitor;

public interface MonitorMarker {
}
