/*
 * Abstract base for small dropdown popups. The constructor inflates the subclass layout into
 * contentView and calls initViews once. show then toggles a PopupWindow anchored below a given
 * view.
 */
package com.smart.applock.module.ui.window;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.smart.antivirus.DimenRes;

public abstract class BasePopupWindow {

    protected View contentView;
    protected Context context;
    protected PopupWindow popupWindow;


    public BasePopupWindow(Context context) {
        this.context = context;
        // getLayoutId and initViews run inside this constructor, before any subclass constructor
        // body or field initializer, so they may rely only on context and contentView.
        contentView = View.inflate(context, getLayoutId(), null);
        initViews();
    }

    protected abstract int getLayoutId();

    protected View findView(int viewId) {
        return contentView.findViewById(viewId);
    }

    protected abstract void initViews();

    /**
     * Acts as a toggle: a call while the popup is showing only dismisses it. Each fresh show
     * builds a new PopupWindow with the fixed dimension width and content height, offset by x and
     * y below the anchor.
     */
    public void show(View anchor, int x, int y) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow = new PopupWindow(contentView, context.getResources().getDimensionPixelOffset(DimenRes.window_setting_popup_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            // A non-null background lets the platform close the popup on outside touches and back.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(anchor, x, y);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
