/*
 * A full-width popup with a title, a value label and a slider. It edits either the shared text
 * zoom, through BrowserSettings, or the brightness of the activity's window, through DisplayUtil.
 * The slider starts at the current value, and each move writes the new value back at once and
 * updates the percent label. show places it over the bottom of the window, above the parent view.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.smart.android.browser.util.DisplayUtil;
import com.smart.phone.cleaner.R;

/**
 * A slider over the toolbar: type 0 sets the page text size (50 to 200 %), type 1 the screen
 * brightness of the browser window.
 */
public class BrowserProgressSeekbar extends PopupWindow {

    public static final int TYPE_FONT_SIZE = 0;

    private final Activity mActivity;
    private final View mParent;
    private final int mType;

    /**
     * Any type other than TYPE_FONT_SIZE is treated as brightness.
     */
    public BrowserProgressSeekbar(final Activity activity, View parent, final int type) {
        super(LayoutInflater.from(activity).inflate(R.layout.browser_progress_seekbar, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        mParent = parent;
        mType = type;
        // The transparent background together with outside-touchable lets a touch outside the
        // popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View content = getContentView();
        final TextView title = (TextView) content.findViewById(R.id.seekbar_title);
        final TextView value = (TextView) content.findViewById(R.id.seekbar_value);
        SeekBar bar = (SeekBar) content.findViewById(R.id.seekbar);
        if (type == TYPE_FONT_SIZE) {
            title.setText(R.string.font_size);
            // The bar runs 0 to 150 and maps to a zoom of 50 to 200 %; a zoom of 120 sits at
            // progress 70.
            bar.setMax(150);
            int zoom = BrowserSettings.getInstance().getTextZoom();
            bar.setProgress(zoom - 50);
            value.setText(zoom + "%");
        } else {
            title.setText(R.string.brightness);
            bar.setMax(100);
            // The brightness reading is scaled by 100 to match the 0 to 100 bar.
            int percent = (int) (DisplayUtil.getScreenBrightness(activity) * 100);
            bar.setProgress(percent);
            value.setText(percent + "%");
        }
        // The listener is attached only after the starting progress is set, so that initial
        // setProgress does not write the value back.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mType == TYPE_FONT_SIZE) {
                    int zoom = progress + 50;
                    // Writing the preference triggers BrowserSettings' change listener, which
                    // pushes the new zoom into every managed web view.
                    BrowserSettings.getInstance().setTextZoom(zoom);
                    value.setText(zoom + "%");
                } else {
                    // Clamped to at least 1 so the window brightness is never set to 0: progress 0
                    // gives 0.01 and progress 40 gives 0.4.
                    DisplayUtil.setScreenBrightness(mActivity, Math.max(1, progress) / 100f);
                    value.setText(progress + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public int getType() {
        return mType;
    }

    public void show() {
        if (mParent == null || mActivity.isFinishing()) {
            return;
        }
        // With bottom gravity the y offset lifts the popup by the parent's height from the
        // window's bottom edge.
        showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, mParent.getHeight());
    }
}
