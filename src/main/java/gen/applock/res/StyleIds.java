package gen.applock.res;

import com.smart.phone.cleaner.R;

/** style resource ids read by the code, taken from aapt's R. */
public final class StyleIds {
    private StyleIds() {
    }

    public static final int MyAlertDialogStyleL = R.style.MyAlertDialogStyleL;
    public static final int TimingScanDialog = R.style.TimingScanDialog;
}
