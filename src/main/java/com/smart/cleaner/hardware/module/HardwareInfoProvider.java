/*
 * Reads CPU temperature and memory figures through DelegateHub: each static method sends one
 * request code to either the cpu or the boost module and reads the "result" key from the returned
 * Bundle. No state is kept, so every call queries the module again. When the call throws
 * DelegateException, the method prints the trace and returns its default, an empty string or zero;
 * the hardware card hides its CPU status layout when the temperature comes back as zero.
 */
package com.smart.cleaner.hardware.module;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

public class HardwareInfoProvider {

    //CPU
    public static String formatCpuTemp(int temp) {
        // Stays empty if the delegate call fails, so the card then shows no temperature text.
        String result = "";
        try {
            // The raw temperature goes in under the "temp" key and the formatted text comes back;
            // this is the only request here that sends arguments.
            Bundle hub = new Bundle();
            hub.putInt("temp", temp);
            Bundle callResult = DelegateHub.getInstance().call("com.clean.earth.module.cpu",
                    3, hub);
            result = callResult.getString("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getCpuTempLow() {
        int result = 0;
        try {
            Bundle callResult = DelegateHub.getInstance().call("com.clean.earth.module.cpu",
                    0, null);
            result = callResult.getInt("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getCpuTempHigh() {
        int result = 0;
        try {
            Bundle callResult = DelegateHub.getInstance().call("com.clean.earth.module.cpu",
                    1, null);
            result = callResult.getInt("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A result of 0, whether read or from a failed call, makes updateCpuCard hide the CPU status
     * layout.
     */
    public static int getCpuTemp() {
        int result = 0;
        try {
            Bundle callResult = DelegateHub.getInstance().call("com.clean.earth.module.cpu",
                    2, null);
            result = callResult.getInt("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return result;
    }

    //BOOST
    public static int getMemoryPercent() {
        // Read as an int, while the total and free sizes below are read as longs with getLong.
        int result = 0;
        try {
            Bundle callResult = DelegateHub.getInstance().call("com.clean.earth.module.boost",
                    0, null);
            result = callResult.getInt("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long getTotalMemory() {
        long result = 0;
        try {
            Bundle callResult = DelegateHub.getInstance().call("com.clean.earth.module.boost",
                    1, null);
            result = callResult.getLong("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long getFreeMemory() {
        long result = 0;
        try {
            Bundle callResult = DelegateHub.getInstance().call("com.clean.earth.module.boost",
                    2, null);
            result = callResult.getLong("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return result;
    }

}
