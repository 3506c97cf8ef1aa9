/*
 * Re-exports one style id from the app's generated R class.
 */
package app.core.res;

import com.smart.phone.cleaner.R;

/** Style resource ids. */
public final class StyleRes {
    private StyleRes() {
    }

    public static final int base_window_anim = R.style.base_window_anim;
}
