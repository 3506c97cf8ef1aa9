package app.res.color;

import com.smart.phone.cleaner.R;

/**
 * View ids read by the quick-bar screens; each field is the aapt id of the same name.
 */
public final class QuickBarIds {

    private QuickBarIds() {
    }

    public static final int container = R.id.container;
    public static final int frameLayout = R.id.frameLayout;
    public static final int imageview = R.id.imageview;
    public static final int iv_back = R.id.iv_back;
    public static final int qnb_new = R.id.qnb_new;
    public static final int tv_content = R.id.tv_content;
}
