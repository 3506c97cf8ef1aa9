/*
 * Radio-style row that inflates an icon and a text and sets the text from the
 * ReLockModeRadioButton text attribute. It mirrors the row's selected state onto the icon, so the
 * icon's look follows selection.
 */
package com.smart.applock.module.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StyleableResources;

public class ReLockModeRadioButton extends LinearLayout implements RadioModeMarker {

    private ImageView radioIcon;
    private TextView radioText;

    public ReLockModeRadioButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ReLockModeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ReLockModeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr){
        View.inflate(context, LayoutRes.view_relock_mode_radio_button, this);
        radioIcon = (ImageView)findViewById(IdRes.radio_icon);
        radioText = (TextView)findViewById(IdRes.radio_text);

        TypedArray array = context.obtainStyledAttributes(attrs, StyleableResources.ReLockModeRadioButton, defStyleAttr, defStyleAttr);
        if(null != array){
            final String text = array.getString(StyleableResources.ReLockModeRadioButton_text);
            // Only a text attribute that is present overwrites the layout's own text.
            if(null != text){
                radioText.setText(text);
            }

            array.recycle();
        }
    }

    /**
     * Returns the label as currently shown, whether it came from the attribute, the layout or
     * setText.
     */
    public CharSequence getText(){
        return radioText.getText();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Syncs the icon with the row's selected state once XML inflation finishes.
        radioIcon.setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Keeps the icon's selected state equal to the row's, so a selector drawable on the icon
        // switches along with the row.
        radioIcon.setSelected(selected);
    }

    public void setText(final String text){
        radioText.setText(text);
    }
}
