/*
 * Holds the last charging state in a lazily created singleton shared by the whole process.
 */
package com.smart.cleaner.screenlock;

/**
 * Whether the phone is charging, as last reported by the battery listeners.
 */
public class ChargingStatus {

    private static volatile ChargingStatus instance;

    /**
     * Volatile, so a state set by a listener on one thread is seen by readers on other threads. It
     * is false until first set.
     */
    private volatile boolean charging;

    private ChargingStatus() {
    }

    public static ChargingStatus getInstance() {
        if (instance == null) {
            synchronized (ChargingStatus.class) {
                if (instance == null) {
                    instance = new ChargingStatus();
                }
            }
        }
        return instance;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public boolean isCharging() {
        return charging;
    }
}
