/*
 * Holds the toast animation style id, copied from R.style.
 */
package ext.common.res;

import com.smart.phone.cleaner.R;

/** Style resource ids. */
public final class Styles {
    private Styles() {
    }

    public static final int base_toast_anim = R.style.base_toast_anim;
}
