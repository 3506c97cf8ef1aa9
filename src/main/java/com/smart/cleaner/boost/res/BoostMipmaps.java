package com.smart.cleaner.boost.res;

import com.smart.phone.cleaner.R;

/**
 * Boost mipmaps. Each field is the aapt id of the resource of the same name.
 */
public final class BoostMipmaps {

    public static final int ic_launcher = R.mipmap.ic_launcher;

    private BoostMipmaps() {
    }
}
