/*
 * Holds one flag for whether the gray-control lock screen shows. It reads false when not set.
 */
package com.smart.cleaner.setting.control.bean;

import java.io.Serializable;

public class GrayControlScreenLockBean implements Serializable {
    public boolean show;

    @Override
    public String toString() {
        return "GrayControlScreenLockBean{" +
                "show=" + show +
                '}';
    }
}
