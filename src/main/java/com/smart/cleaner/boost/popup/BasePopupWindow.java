/*
 * Base for anchored drop-down menus. The constructor inflates the subclass layout and calls
 * initViews to bind children, and each show builds a fresh PopupWindow offset by the measured
 * content width. Calling show while the popup is open closes it instead, so show acts as a toggle.
 */
package com.smart.cleaner.boost.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.smart.cleaner.util.DensityUtils;

/**
 * 弹窗基础类 — 封装 PopupWindow 的基本创建流程（加载布局、测量宽度、显示/隐藏），
 * 使子类只需关注内容定制。
 */
public abstract class BasePopupWindow {

    // ===== Abstract =====

    /** 返回 popup 布局的资源 ID */
    protected abstract int getLayoutId();

    /** 通过 {@link #findChildView} 绑定 popup 内部的子 View 事件 */
    protected abstract void initViews();

    // ===== Fields =====

    protected Context context;
    /**
     * Subclasses pass it the chosen item index; null means no one is notified.
     */
    protected OnOptionSelectedListener listener;
    private ViewGroup contentView;
    private PopupWindow popupWindow;
    private String title;
    private String subtitle;

    public BasePopupWindow(Context context) {
        this.context = context;
        // initViews runs inside the superclass constructor, before subclass field initializers, so
        // subclass fields assigned there must not have initializers or they are reset afterwards.
        initView();
    }

    // ===== Views =====

    protected View findChildView(int viewId) {
        return contentView.findViewById(viewId);
    }

    // ===== Setters =====

    public BasePopupWindow setTitle(String title) {
        this.title = title;
        return this;
    }

    public BasePopupWindow setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    // ===== Popup lifecycle =====

    public void show(View anchor) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        int measuredWidth = measureContentWidth();
        // -2 is WRAP_CONTENT and true makes the window focusable; the measured width only sets the
        // horizontal offset.
        popupWindow = new PopupWindow(contentView, -2, -2, true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background is what lets outside touches and back dismiss the popup on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // x offset = anchor width / 2 - content width / 1.8: an anchor of 200 px and content of
        // 360 px give 100 - 200 = -100, shifting the popup left of the anchor's start.
        popupWindow.showAsDropDown(anchor, (int) ((anchor.getWidth() / 2) - (measuredWidth / 1.8f)), 0);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // ===== Initialization =====

    private void initView() {
        contentView = (ViewGroup) View.inflate(context, getLayoutId(), null);
        initViews();
    }

    /**
     * 测量内容视图的合适宽度（取所有子项最大宽度，上限为屏幕 80%）。
     */
    private int measureContentWidth() {
        // Requires context to be an Activity, since the screen width comes from its window
        // manager.
        DisplayMetrics dm = new DisplayMetrics();
        Activity act = (Activity) context;
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int maxWidth = 0;
        float totalPadding = 12.0f;
        int childCount = contentView.getChildCount();

        if (childCount == 0) {
            return 360;
        }

        for (int i = 0; i < childCount; ++i) {
            View child = contentView.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) child;
                // A nested group is treated as one row: its children's widths are summed, plus 12
                // dp of padding; plain children get 10 px extra.
                int groupWidth = DensityUtils.dip2px(context, totalPadding);

                for (int j = 0; j < group.getChildCount(); ++j) {
                    View subChild = group.getChildAt(j);
                    subChild.measure(widthSpec, heightSpec);
                    groupWidth += subChild.getMeasuredWidth();
                }
                maxWidth = Math.max(maxWidth, groupWidth);
            } else {
                child.measure(widthSpec, heightSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + 10);
            }
        }

        // Capped at 80% of the screen width, e.g. 864 px on a 1080 px screen.
        return Math.min(maxWidth, (int) ((double) dm.widthPixels * 0.8));
    }

    /** 弹窗内菜单选项的选择回调。 */
    public interface OnOptionSelectedListener {

        /** 菜单项被选中时回调。 */
        void onSelected(int index);
    }
}
