/*
 * A row view for the disk clean-up screen that inflates a layout with an icon, a title, a count
 * text, a progress view and an arrow. It switches among display states kept in an int: 2 is
 * scanning, 1 is ready to clean, 3 is scan ended with a text, and -1 means no state has been set
 * yet. The click handler installed by setClick reads that state when a click arrives, so clicks
 * are ignored while scanning.
 */
package com.smart.cleaner.fullDiskCleanUp.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.phone.cleaner.R;

public class FullDiskCleanItemView extends FrameLayout {

    private ImageView icon;
    private TextView title;
    private TextView fileCountText;
    private View progressView;
    private View arrowView;
    /**
     * Stays -1 until one of the state setters runs. The presenter reads it through getState to
     * tell when scanning is over.
     */
    private int state = -1;

    private void initViews() {
        // Inflating with this view as parent makes the layout root child 0, which setClick relies
        // on.
        LayoutInflater.from(getContext()).inflate(R.layout.main_layout_full_disk_item, this, true);
        icon = (ImageView) findViewById(R.id.iv_icon_left);
        title = (TextView) findViewById(R.id.tv_title);
        fileCountText = (TextView) findViewById(R.id.tv_file_number);
        progressView = findViewById(R.id.progress);
        arrowView = findViewById(R.id.iv_arrow);
    }

    /**
     * Hides the count and arrow and shows progress; while the state is 2, setClick's handler
     * swallows clicks.
     */
    public void setScanningState() {
        state = 2;
        fileCountText.setVisibility(GONE);
        arrowView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
    }

    public FullDiskCleanItemView(Context context) {
        super(context);
        initViews();
    }

    public int getState() {
        return state;
    }

    public FullDiskCleanItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FullDiskCleanItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setReadyToClean() {
        state = 1;
        fileCountText.setVisibility(VISIBLE);
        fileCountText.setText(R.string.junk_clean);
        arrowView.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
    }

    /**
     * The listener goes on the inflated child, not on this frame, and checks state only at click
     * time, so later state changes need no re-registration. With no child the call does nothing,
     * and a null action makes clicks no-ops.
     */
    public void setClick(final Runnable action) {
        if (getChildCount() == 0) {
            return;
        }

        View view = getChildAt(0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (state == 2) {
                    return; // still scanning
                }
                if (null != action) {
                    action.run();;
                }
            }
        });
    }

    /**
     * Unlike setReadyToClean, the count text here is supplied by the caller, such as a formatted
     * size.
     */
    public void setStateScanEnd(String text) {
        state = 3;
        fileCountText.setText(text);
        fileCountText.setVisibility(VISIBLE);
        arrowView.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
    }

    public void setIconAndTitle(int resId, String text) {
        icon.setImageResource(resId);
        title.setText(text);
    }
}
