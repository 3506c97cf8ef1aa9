package com.smart.applock.module.ui.widget.locker.numberpwd;

/** Told whether a complete PIN matched the stored one. */
public interface PasswordCheckedListener {
    void checked(boolean checked);
}
