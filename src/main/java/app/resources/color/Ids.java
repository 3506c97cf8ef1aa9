package app.resources.color;

import com.smart.phone.cleaner.R;

/**
 * View ids of the accessibility windows. Each field is the aapt id of the resource of the same name.
 */
public final class Ids {

    public static final int appA = R.id.appA;
    public static final int appB = R.id.appB;
    public static final int appC = R.id.appC;
    public static final int appD = R.id.appD;
    public static final int appUnit = R.id.appUnit;
    public static final int battery_app_nums = R.id.battery_app_nums;
    public static final int battery_icon = R.id.battery_icon;
    public static final int battery_num = R.id.battery_num;
    public static final int circle2 = R.id.circle2;
    public static final int circle3 = R.id.circle3;
    public static final int cleanCancel = R.id.cleanCancel;
    public static final int cleanSize = R.id.cleanSize;
    public static final int cleanUnits = R.id.cleanUnits;
    public static final int iv_back = R.id.iv_back;
    public static final int toolbar = R.id.toolbar;

    private Ids() {
    }
}
