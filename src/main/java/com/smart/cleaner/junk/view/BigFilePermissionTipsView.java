/*
 * Fills the screen with a tinted frame that holds two centered tip layouts, the first visible and
 * the second hidden. The first tap on the frame swaps to the second tip, and a later tap, or the
 * back key, dismisses the shared CustomToast instance. Instances come only from createView(),
 * because the constructor is private.
 */
package com.smart.cleaner.junk.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.util.CustomToast;
import com.smart.cleaner.util.ResourceUtil;

public class BigFilePermissionTipsView extends FrameLayout implements View.OnClickListener {

    // 全屏透明的Dialog，用于提示授权。(用于布局额外的view，而不是Dialog!)
    private View mTips1View;
    private View mTips2View;

    private String mEntry;


    private BigFilePermissionTipsView(Context context, String entry) {
        super(context);
        mEntry = entry;
        init(context);
    }

    public static BigFilePermissionTipsView createView(Context context, String entry) {
        return new BigFilePermissionTipsView(context, entry);
    }

    /**
     * Both tip layouts use wrap-content width, full height and centered gravity, so each is
     * centered horizontally inside the frame.
     */
    private View getViewTips1(Context context) {
        View tips1View = LayoutInflater.from(context).inflate(JunkLayoutRes.junk_lay_perm_tips1, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        tips1View.setLayoutParams(lp);
        return tips1View;
    }

    private View getViewTips2(Context context) {
        View tips2View = LayoutInflater.from(context).inflate(JunkLayoutRes.junk_lay_perm_tips2, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        tips2View.setLayoutParams(lp);
        return tips2View;
    }

    private void init(Context context) {
        // From API 16 on, setBackground is used, and older versions fall back to
        // setBackgroundDrawable with the same color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(new ColorDrawable(
                    ResourceUtil.getColor(ColorResourceIds.junk_black_color_30)));
        } else {
            setBackgroundDrawable(new ColorDrawable(
                    ResourceUtil.getColor(ColorResourceIds.junk_black_color_30)));
        }
        mTips1View = getViewTips1(context);
        mTips1View.setVisibility(VISIBLE);
        addView(mTips1View);
        mTips2View = getViewTips2(context);
        mTips2View.setVisibility(GONE);
        addView(mTips2View);
        // The listener sits on the frame itself, so taps that no child consumes reach onClick().
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key dismisses the toast but still passes the event on to the normal
            // dispatch.
            CustomToast.getInstance().dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // A two-step sequence: while the second tip is hidden, a tap only swaps the tips, and once
        // it shows, the next tap dismisses; if either view is missing, it dismisses at once.
        if (mTips1View != null && mTips2View != null) {
            if (mTips2View.getVisibility() == GONE) {
                mTips1View.setVisibility(GONE);
                mTips2View.setVisibility(VISIBLE);
            } else {
                CustomToast.getInstance().dismiss();
            }
        } else {
            CustomToast.getInstance().dismiss();
        }
    }
}
