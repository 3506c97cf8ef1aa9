/*
 * Constants that mirror the generated R.layout ids of the base UI's permission guide windows and
 * views, kept in one holder class that is never instantiated.
 */
package base.ui.res;

import com.smart.phone.cleaner.R;

/**
 * Layouts of the base UI's permission guide.
 */
public final class BaseLayouts {
    public static final int base_permission_guide_window2 = R.layout.base_permission_guide_window2;
    public static final int base_permission_guide_window_l2 = R.layout.base_permission_guide_window_l2;
    public static final int base_view_permission_guide2 = R.layout.base_view_permission_guide2;
    public static final int base_view_permission_guide_l2 = R.layout.base_view_permission_guide_l2;

    private BaseLayouts() {
    }
}
