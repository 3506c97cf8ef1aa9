package com.smart.cleaner;

import android.content.Context;

/**
 * Loads the stored gray-release switches into GrayConfig.
 */
public final class GrayStateLoader {

    private GrayStateLoader() {
    }

    public static void loadGrayStates(Context context) {
        GrayConfig.loadGrayStates(context);
    }
}
