/*
 * Menu popup for the boost screen with a whitelist entry and an add-one-tap-shortcut entry. Clicks
 * open PWLActivity or create the shortcut, report an FBPageEvent carrying the popup's title and
 * subtitle, tell the listener the item index, and then always close the popup. The add entry is
 * disabled, with a different icon, once the shortcut exists.
 */
package com.smart.cleaner.boost.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostActivity;
import com.smart.cleaner.boost.BoostLayouts;
import app.res.color.DrawableRes;
import com.smart.cleaner.boost.PWLActivity;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.boost.core.OneTapShortcutManager;
import com.smart.cleaner.boost.view.RedPointDrawable;
import com.smart.cleaner.util.ActivityUtil;

/**
 * 一键加速弹窗菜单 — 提供白名单、添加一键加速快捷方式等选项，
 * 并上报用户操作事件。
 */
public class BoostMenuPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Assigned in initViews during the superclass constructor, so these fields are declared
     * without initializers.
     */
    private View addButton;
    private ImageView shortcutIcon;

    public BoostMenuPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return BoostLayouts.boost_item_menu_popup_window;
    }

    @Override
    protected void initViews() {
        View redPoint = findChildView(ViewIdConstants.air_accelerate_red_point);
        // setBackground exists only from API 16; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            redPoint.setBackground(new RedPointDrawable());
        } else {
            redPoint.setBackgroundDrawable(new RedPointDrawable());
        }

        ((TextView) findChildView(ViewIdConstants.white_list_text_one)).setOnClickListener(this);
        // Has a click listener but no onClick branch, so tapping it only dismisses the popup.
        findChildView(ViewIdConstants.boost_list_text_two_lay).setOnClickListener(this);
        addButton = findChildView(ViewIdConstants.boost_list_text_three_lay);
        addButton.setOnClickListener(this);
        shortcutIcon = (ImageView) findChildView(ViewIdConstants.boost_shortcut_added);
        updateShortcutState();
    }

    private void updateShortcutState() {
        // Called at setup and after adding, so the entry cannot add the shortcut twice from this
        // menu.
        if (OneTapShortcutManager.hasShortcut(OneTapShortcutManager.TAG)) {
            addButton.setEnabled(false);
            shortcutIcon.setImageResource(DrawableRes.boost_onetab_right);
        } else {
            addButton.setEnabled(true);
            shortcutIcon.setImageResource(DrawableRes.boost_onetab_add);
        }
    }

    @Override
    public void show(View anchor) {
        super.show(anchor);
    }

    public void addOneTapShortcut() {
        OneTapShortcutManager.getInstance().enableOneTap();
        // Refreshing here keeps addButton disabled if this same menu object is shown again, since
        // show reuses the inflated views.
        updateShortcutState();
        OneTapShortcutManager.showToast();
        FBPageEvent event = new FBPageEvent(getSubtitle(), getTitle(), "23", "2", "120");
        DataReporter.getInstance().report(event);
    }

    private void openWhiteList() {
        FBPageEvent event = new FBPageEvent(getSubtitle(), getTitle(), "19", "2");
        DataReporter.getInstance().report(event);
        Intent intent = new Intent(context, PWLActivity.class);
        intent.putExtra("PWLActivity", getTitle());
        Context context = this.context;
        // Requires the popup's context to be a BoostActivity; the result arrives there with
        // request code 1.
        ActivityUtil.startIntentForResultSafely((BoostActivity) context, intent, 1);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIdConstants.white_list_text_one) {
            openWhiteList();
            if (listener != null) {
                // Index 0 is sent for the whitelist and 2 for the add entry; 1 is never sent by
                // this class.
                listener.onSelected(0);
            }
        } else if (viewId == ViewIdConstants.boost_list_text_three_lay) {
            addOneTapShortcut();
            if (listener != null) {
                listener.onSelected(2);
            }
        }
        dismiss();
    }
}
