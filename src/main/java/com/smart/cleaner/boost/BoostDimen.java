package com.smart.cleaner.boost;

import com.smart.phone.cleaner.R;

/**
 * Boost dimensions. Each field is the aapt id of the resource of the same name.
 */
public final class BoostDimen {

    public static final int boost_clean_value_size_complete = R.dimen.boost_clean_value_size_complete;

    private BoostDimen() {
    }
}
