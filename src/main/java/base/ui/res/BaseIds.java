/*
 * View ids from the app's generated R class, republished as constants of the base UI package so
 * its permission guide code can reach those views through one holder class. Each constant equals
 * the matching R.id field and carries no logic.
 */
package base.ui.res;

import com.smart.phone.cleaner.R;

/**
 * View ids of the base UI's permission guide views.
 */
public final class BaseIds {
    public static final int indicator_first = R.id.indicator_first;
    public static final int indicator_view = R.id.indicator_view;
    public static final int permission_guide_view = R.id.permission_guide_view;
    public static final int ripple_image_view = R.id.ripple_image_view;
    public static final int root_view = R.id.root_view;
    public static final int scroll_part = R.id.scroll_part;
    public static final int set_part = R.id.set_part;
    public static final int set_part_indicator_view = R.id.set_part_indicator_view;
    public static final int spirit_switch_btn = R.id.spirit_switch_btn;
    public static final int status_tv = R.id.status_tv;
    public static final int title = R.id.title;
    public static final int title_icon = R.id.title_icon;

    /**
     * Private constructor, because the class only holds constants and is never instantiated.
     */
    private BaseIds() {
    }
}
