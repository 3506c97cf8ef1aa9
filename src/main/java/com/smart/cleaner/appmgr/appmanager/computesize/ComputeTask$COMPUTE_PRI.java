/*
 * Declares three priority levels, LOW, NORMAL and HIGH, in ascending ordinal order.
 */
package com.smart.cleaner.appmgr.appmanager.computesize;

public enum ComputeTask$COMPUTE_PRI {

    LOW,
    NORMAL,
    HIGH,

}
