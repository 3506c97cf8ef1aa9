/*
 * Two-step tip overlay on a translucent dark background. The factory passes a page name that tags
 * its analytics events. Construction inflates both tip layouts, shows the first, hides the second
 * and reports a page event. The first tap switches to the second tip and reports another event. A
 * later tap, or the back key, calls dismiss on the shared CustomToast.
 */
package com.smart.cleaner.setting.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.util.CustomToast;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

public class PermissionTipsView extends FrameLayout implements View.OnClickListener {

    private View firstTipView;
    private View secondTipView;
    private String pageName;

    public static PermissionTipsView create(Context context, String pageName) {
        return new PermissionTipsView(context, pageName);
    }

    private PermissionTipsView(Context context, String pageName) {
        super(context);
        this.pageName = pageName;
        initView(context);
    }

    private void initView(Context context) {
        // setBackground exists only from API 16; older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(new ColorDrawable(ResourceUtil.getColor(R.color.main_black_color_30)));
        } else {
            setBackgroundDrawable(new ColorDrawable(ResourceUtil.getColor(R.color.main_black_color_30)));
        }
        firstTipView = createFirstTipView(context);
        firstTipView.setVisibility(VISIBLE);
        addView(firstTipView);
        secondTipView = createSecondTipView(context);
        secondTipView.setVisibility(GONE);
        addView(secondTipView);
        setOnClickListener(this);
        // Reported once per construction, tagged with pageName.
        PageEvent event = new PageEvent(pageName, "2023",
                "1", "2");
        DataReporter.getInstance().report(event);
    }

    @Override
    public void onClick(View v) {
        // Without both tip views there is no step to show, so a tap only dismisses.
        if (firstTipView == null || secondTipView == null) {
            CustomToast.getInstance().dismiss();
            return;
        }
        // The second tip's visibility is the only step state: GONE means the first tip is still
        // up, so this tap advances and later taps dismiss.
        if (secondTipView.getVisibility() == GONE) {
            firstTipView.setVisibility(GONE);
            secondTipView.setVisibility(VISIBLE);
            PageEvent event = new PageEvent(pageName, "2024",
                    "1", "2");
            DataReporter.getInstance().report(event);
        } else {
            CustomToast.getInstance().dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for both the down and the up event of the back key, and the event is still passed
        // on rather than consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            CustomToast.getInstance().dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    private View createFirstTipView(Context context) {
        // Inflated with no parent, so the root's XML layout attributes are dropped; the params
        // below centre it, wrap its width and fill the height.
        View view = LayoutInflater.from(context).inflate(R.layout.main_lay_perm_tips1, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Same centring and sizing as the first tip, using the second layout.
     */
    private View createSecondTipView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_lay_perm_tips2, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        return view;
    }
}
