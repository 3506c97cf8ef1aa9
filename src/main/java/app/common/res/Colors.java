package app.common.res;

import com.smart.phone.cleaner.R;

/** Colour resource ids the base screens use. */
public final class Colors {
    private Colors() {
    }

    public static final int base_title_text_color = R.color.base_title_text_color;
}
