/*
 * Inflates the menu layout into a full-screen frame that is attached to the activity's content
 * view on show and detached on dismiss. Clicks on the listed items, the shadow and the parent
 * container are all passed to the UiController, which decides what to do. The controller calls
 * back in to mark switch items as selected, to enable or dim items for the current tab, and to
 * show a toast with an item's new state.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.phone.cleaner.R;

/**
 * The browser's "more" menu, laid over the page from the bottom. Every item's click goes to the
 * controller (menuPopuOnItemClick); the switch items show whether they are on.
 */
public class CommonMenu extends FrameLayout implements View.OnClickListener {

    /**
     * The shadow is listed too, so a tap outside the items reaches the controller like any item
     * click.
     */
    static final int[] ITEMS = {
            R.id.bookmarks_button_id, R.id.history_button_id, R.id.download_button_id,
            R.id.save_button_id, R.id.search_button_id, R.id.refresh_button_id,
            R.id.incognito_common_menu_id, R.id.noImage_common_menu_id, R.id.font_size_button_id,
            R.id.eye_protect_toolbar_id, R.id.ad_block_toolbar_id, R.id.user_agent_id,
            R.id.setting_button_id, R.id.exit_button_id, R.id.commen_menu_shadow,
    };

    private final Activity mActivity;
    private UiController mUiController;
    private Toast mToast;

    public CommonMenu(Activity activity) {
        super(activity);
        mActivity = activity;
        LayoutInflater.from(activity).inflate(R.layout.common_menu, this, true);
        for (int id : ITEMS) {
            View v = findViewById(id);
            // Ids missing from the layout are skipped, so the layout may leave out any item.
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        View parent = findViewById(R.id.commen_menu_parent);
        if (parent != null) {
            parent.setOnClickListener(this);
        }
    }

    public void setUiController(UiController controller) {
        mUiController = controller;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until setUiController has been called.
        if (mUiController != null) {
            mUiController.menuPopuOnItemClick(v);
        }
    }

    public boolean isShowing() {
        // Both attachment and visibility are checked, since a menu that has not been shown yet is
        // visible but has no parent.
        return getParent() != null && getVisibility() == VISIBLE;
    }

    /** Lays the menu over the activity's content. */
    public void show() {
        // Added only once. Later calls just make it visible, and dismiss detaches it so the next
        // show adds it again.
        if (getParent() == null) {
            ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Marks a switch item on or off. */
    public void updateMenuItemState(int id, boolean on) {
        View v = findViewById(id);
        if (v != null) {
            v.setSelected(on);
        }
    }

    /** Brings every item up to date for the tab shown. */
    public void updateCommonMenuState(Tab tab) {
        BrowserSettings s = BrowserSettings.getInstance();
        updateMenuItemState(R.id.incognito_common_menu_id, tab != null && tab.isPrivateBrowsingEnabled());
        updateMenuItemState(R.id.noImage_common_menu_id, !s.loadImages());
        updateMenuItemState(R.id.eye_protect_toolbar_id, s.getNightMode());
        updateMenuItemState(R.id.ad_block_toolbar_id, s.getAdBlockEnabled());
        updateMenuItemState(R.id.user_agent_id, s.getUserAgent() == Controller.USER_AGENT_COMPUTER);
        // Save, search and refresh need a loaded web page, so they are off when there is no tab or
        // a native page is shown.
        boolean webPage = tab != null && !tab.isNativePage();
        setEnabled(R.id.save_button_id, webPage);
        setEnabled(R.id.search_button_id, webPage);
        setEnabled(R.id.refresh_button_id, webPage);
    }

    private void setEnabled(int id, boolean enabled) {
        View v = findViewById(id);
        if (v != null) {
            v.setEnabled(enabled);
            // Disabled items are dimmed to 40 % opacity as well as made unclickable.
            v.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    /** Shows "item: on/off" after a switch item was used. */
    public void showTextViewToast(int id, boolean on) {
        // The item's selected state is updated first, so the menu and the toast agree.
        updateMenuItemState(id, on);
        View v = findViewById(id);
        // An item that is not a TextView gives an empty label, leaving only " : " and the state.
        CharSequence label = v instanceof TextView ? ((TextView) v).getText() : "";
        String state = mActivity.getString(on ? R.string.toolbox_menu_on : R.string.toolbox_menu_off);
        if (mToast != null) {
            // Cancelling the previous toast stops quick taps from queuing one toast after another.
            mToast.cancel();
        }
        mToast = Toast.makeText(mActivity, label + " : " + state, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
