/*
 * Shows a title-less dialog from a fixed layout, sized to the screen width less a margin, with one
 * button that dismisses it. onActivityCreated does all setup once the view exists: it wires the
 * button, clears the window background, sets the width and sends a show report. The button sends a
 * second report as it closes the dialog.
 */
package com.smart.cleaner.fullDiskCleanUp.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.util.DensityUtils;
import com.smart.phone.cleaner.R;

public class FullDiskDescDialog extends DialogFragment {
    public FullDiskDescDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the current theme while removing the title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.main_layout_full_disk_first_dialog, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        // Without an activity the screen width cannot be read, so the dialog closes instead;
        // exceptions from dismiss are ignored.
        if (null == activity) {
            try {
                this.dismiss();
            } catch (Exception e) {
            }

            return;
        }

        View rootView = getView();
        if (null != rootView) {

            View button = rootView.findViewById(R.id.button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismiss failures are swallowed so the report below still runs.
                    try {
                        FullDiskDescDialog.this.dismiss();
                    } catch (Exception e) {
                    }
                    FBPageEvent.fullReport("","advancedcleandialog","2","","2");
                }
            });

        }

        Dialog dialog = getDialog();
        if (dialog != null) {

            Window window = dialog.getWindow();
            if (window != null) {
                // Clears the window's default background so only the inflated layout is drawn.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                int width = DensityUtils.getScreenWidth(activity);

                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {

                    // If the screen is 1080 px wide and dp2px returns 72 for 24 dp, the dialog
                    // becomes 1008 px wide.
                    params.width = width - DensityUtils.dp2px(24.0F);
                    window.setAttributes(params);
                }
            }
        }
        // Sent on each setup with last argument "1"; the button's report differs only by "2".
        FBPageEvent.fullReport("","advancedcleandialog","2","","1");

    }
}
