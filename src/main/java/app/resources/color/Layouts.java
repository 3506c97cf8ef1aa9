package app.resources.color;

import com.smart.phone.cleaner.R;

/**
 * Layouts of the accessibility windows. Each field is the aapt id of the resource of the same name.
 */
public final class Layouts {

    public static final int cleanwindow_layout = R.layout.cleanwindow_layout;
    public static final int layout_air_battery_window = R.layout.layout_air_battery_window;

    private Layouts() {
    }
}
