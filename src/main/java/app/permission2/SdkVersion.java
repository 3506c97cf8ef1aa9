/*
 * Returns the device's Android API level from Build.VERSION.SDK_INT.
 */
package app.permission2;

import android.os.Build;

public class SdkVersion {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

}
