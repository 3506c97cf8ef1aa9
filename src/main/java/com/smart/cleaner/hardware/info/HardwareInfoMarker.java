/*
 * Declares an empty interface with no methods or constants.
 */
package com.smart.cleaner.hardware.info;

public interface HardwareInfoMarker {
}
