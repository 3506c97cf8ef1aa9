package base.ui.res;

import com.smart.phone.cleaner.R;

/**
 * Colour resource ids of the base UI.
 */
public final class BaseColors {
    public static final int base_gray1 = R.color.base_gray1;

    private BaseColors() {
    }
}
