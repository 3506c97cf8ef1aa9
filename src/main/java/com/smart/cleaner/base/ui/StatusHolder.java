/*
 * Mutable int status; isActive is true only for states 1, 3 and 4, so 0, 2 or any other value
 * reads as inactive.
 */
package com.smart.cleaner.base.ui;

public class StatusHolder {
    private int state;

    public StatusHolder(int state) {
        this.state = state;
    }

    public static StatusHolder of(int state) {
        return new StatusHolder(state);
    }

    public void setState(int s) {
        state = s;
    }

    public boolean isActive() {
        return state == 1 || state == 3 || state == 4;
    }

}
