/*
 * Shows a guide dialog in the quick-notify dialog theme whose content text closes it when tapped.
 * onCreate inflates the layout, removes the window decor's padding and sets the window layout
 * width to the screen width minus a margin on each side.
 */
package com.smart.cleaner.notify.quick.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.smart.antivirus.DimenRes;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import com.smart.phone.cleaner.R;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

public class GuideDialog extends Dialog {

    private Window window;

    public GuideDialog(Context context) {
        super(context, R.style.qnb_dialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.qnb_dialog_guide);
        window = getWindow();

        View decors = window.getDecorView();
        if (decors != null){
            decors.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null){
                // Example: a 1080px screen with a 40px margin gives 1080 - 80 = 1000px.
                int width = DensityUtils.getScreenWidth(getContext()) - ResourceUtil.getDimensionPixelOffset(DimenRes.quick_notify_guide_width_margin)*2;
                lp.width = width;
            }
        }

        ((TextView)findViewById(IdRes.tv_content)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() runs any cancel listener and then dismisses the dialog.
                cancel();
            }
        });
    }

}
