package com.smart.cleaner.boost.color;

import androidx.annotation.DrawableRes;

/**
 * Holds drawable resource ids.
 */
public final class DrawableIds {

    /**
     * This is a blank final set in the static block, so it is read at run time and is not inlined
     * into callers.
     */
    @DrawableRes
    public static final int ic_launcher;

    // Assigned at class initialization, not as a compile-time constant.
    static {
        // This must be the only assignment to ic_launcher. A second one, or none, fails to
        // compile.
        ic_launcher = 2131623938;
    }

}
