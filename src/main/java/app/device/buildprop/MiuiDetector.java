/*
 * Reports whether build.prop holds any of three MIUI-specific keys, rereading the file on every
 * call and answering false when it cannot be read.
 */
package app.device.buildprop;

import java.io.IOException;

public final class MiuiDetector {
    public static boolean isMiui() {
        boolean isMiui = false;
        try {
            BuildProp prop = BuildProp.create();
            // A null default means a key present with an empty value still counts, and the first
            // match found ends the check.
            if (prop.getProperty("ro.miui.ui.version.code",null) != null ||
                    prop.getProperty("ro.miui.ui.version.name",null) != null ||
                    prop.getProperty("ro.miui.internal.storage",null) != null) {
                isMiui = true;
            }
        } catch (IOException e) {
            // build.prop could not be read: treat the device as not MIUI
        }
        return isMiui;
    }
}
