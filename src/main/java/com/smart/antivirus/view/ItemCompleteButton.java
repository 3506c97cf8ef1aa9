/*
 * A frame that inflates its label layout into itself and lets callers set the label from a string
 * resource.
 */
package com.smart.antivirus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;

public class ItemCompleteButton extends FrameLayout {

    private TextView label;

    public ItemCompleteButton(Context context) {
        this(context, null);
    }

    public ItemCompleteButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCompleteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With this frame as parent and attachToRoot true, the inflated content becomes children
        // of this frame and the frame itself is returned, so the label lookup searches those
        // children.
        View layout = inflater.inflate(LayoutRes.antivirus_view_inflate_item_complete_btn, this, true);
        label = layout.findViewById(IdRes.tv_text);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setText(int id) {
        label.setText(id);
    }
}
