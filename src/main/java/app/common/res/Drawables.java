package app.common.res;

import com.smart.phone.cleaner.R;

/** Drawable resource ids the base screens use. */
public final class Drawables {
    private Drawables() {
    }

    public static final int icon_back_gray = R.drawable.icon_back_gray;
}
