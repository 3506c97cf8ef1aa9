/*
 * Wraps one boolean flag, set by the constructor and read through getEnabled.
 */
package com.smart.cleaner.batterysaver.state;

public class BooleanState {
    boolean enabled;
    public BooleanState(boolean enabled) {
        this.enabled=enabled;
    }
    public boolean getEnabled(){
        return enabled;
    }
}
