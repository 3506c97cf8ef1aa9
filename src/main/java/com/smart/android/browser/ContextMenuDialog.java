package com.smart.android.browser;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.smart.phone.cleaner.R;

/**
 * The long-press menu of an image: view it, open its link here, in a new tab or in the
 * background, or copy the link. The choice goes to Controller.onContextItemSelected.
 */
public class ContextMenuDialog extends Dialog implements View.OnClickListener {

    private static final int[] ITEMS = {
            R.id.view_image_context_menu_id, R.id.open_context_menu_id,
            R.id.open_newtab_context_menu_id, R.id.open_newtab_background_context_menu_id,
            R.id.copy_link_context_menu_id,
    };

    private final Controller mController;

    public ContextMenuDialog(Activity activity, Controller controller, WebView.HitTestResult result) {
        super(activity);
        mController = controller;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.context_menu_dialog);
        setCanceledOnTouchOutside(true);
        for (int id : ITEMS) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    /** Shows the menu where the finger was. */
    public void show(int type, float x, float y) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = (int) x;
            lp.y = (int) y;
            window.setAttributes(lp);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        mController.onContextItemSelected(v.getId());
    }
}
