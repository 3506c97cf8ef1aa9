/*
 * Title bar widget that inflates a layout holding a back icon, a title text and a right-side
 * container, then fills them from BackView XML attributes. applyAttributes first has
 * inflateRightWrapper put either a custom layout or the default right-text layout into the
 * container. Only when the default layout is used does applyRightText style that layout's text
 * view. Public setters change the title text, color and size, and the back icon's image,
 * visibility and click listener. The single-argument constructor reads no attributes, so its right
 * container stays empty.
 */
package com.smart.applock.module.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StyleableResources;
import com.smart.cleaner.util.DensityUtils;

public class LockBackView extends RelativeLayout {

    private TextView titleText;
    private ImageView titleBackIcon;

    private LinearLayout rightWrapper;

    public LockBackView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context){
        RelativeLayout.inflate(context, LayoutRes.back_view_window, this);
        titleBackIcon = (ImageView) findViewById(IdRes.title_back);
        titleText = (TextView) findViewById(IdRes.title_text);
        rightWrapper = (LinearLayout)findViewById(IdRes.title_right_wrapper);
    }

    /**
     * Inflates the layout named by right_wrapper_layout into rightWrapper, or the default
     * right-text layout when the array is null or the attribute is unset. Returns true whenever
     * the chosen id equals the default, so an explicit reference to the default layout also counts
     * as default.
     */
    private boolean inflateRightWrapper(TypedArray array){
        int rightWrapperViewResId = LayoutRes.back_view_default_right_text_wrapper;
        if(null != array){
            rightWrapperViewResId = array.getResourceId(StyleableResources.BackView_right_wrapper_layout, LayoutRes.back_view_default_right_text_wrapper);
        }

        View.inflate(getContext(), rightWrapperViewResId, rightWrapper);

        return rightWrapperViewResId == LayoutRes.back_view_default_right_text_wrapper;
    }

    public TextView getTitleTextView(){
        return titleText;
    }

    public void setBackIconVisible(int visible){
        titleBackIcon.setVisibility(visible);
    }

    public void setTitle(String title){
        if(null == titleText){
            return;
        }

        titleText.setText(title);
    }

    public void setTitleBackClickedListener(final OnClickListener clickedListener){
        titleBackIcon.setOnClickListener(clickedListener);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through getResources().
     */
    public void setTitleColor(int colorId){
        if(null == titleText){
            return;
        }

        titleText.setTextColor(getResources().getColor(colorId));
    }

    /**
     * The one-argument setTextSize reads size as sp, unlike the pixel size applied to the right
     * text.
     */
    public void setTitleSize(int size) {
        if (titleText == null) {
            return;
        }
        titleText.setTextSize(size);
    }

    public void setmBackIcon(Drawable mBackIcon) {
        titleBackIcon.setImageDrawable(mBackIcon);
    }

    public LockBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(context, attrs, 0);
    }

    /**
     * DensityUtils is initialized here, before applyRightText calls dp2px for its default size.
     * The array is recycled only after every attribute read, including the reads inside
     * applyRightText.
     */
    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr){
        DensityUtils.init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.BackView, defStyleAttr, 0);

        //是否使用默认的右侧布局
        final boolean isDefault = inflateRightWrapper(typedArray);

        if(null != typedArray){
            String text = typedArray.getString(StyleableResources.BackView_text);
            titleText.setText(text);

            if(isDefault){
                applyRightText(typedArray);
            }

            // Default 2 hides the back icon with GONE unless icon_visible is set.
            final int backIconVisible = typedArray.getInt(StyleableResources.BackView_icon_visible, 2);
            setVisibilityMode(titleBackIcon, backIconVisible);

            typedArray.recycle();
        }

    }

    /**
     * Maps attribute codes 0, 1 and 2 to VISIBLE, INVISIBLE and GONE; any other value falls back
     * to VISIBLE.
     */
    private void setVisibilityMode(final View viewToTurn, final int visibility){
        switch (visibility){
            case 0:
                viewToTurn.setVisibility(VISIBLE);
                break;
            case 1:
                viewToTurn.setVisibility(INVISIBLE);
                break;
            case 2:
                viewToTurn.setVisibility(GONE);
                break;
            default:
                viewToTurn.setVisibility(VISIBLE);
                break;
        }
    }

    public LockBackView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initViews(context);
        applyAttributes(context, attrs, defStyleAttr);
    }

    /**
     * The text view is looked up inside the default right layout; if it is absent, nothing is
     * styled.
     */
    private void applyRightText(TypedArray typedArray){
        TextView rightTextView = (TextView)findViewById(IdRes.back_view_default_right_text_view);
        if(null != rightTextView){
            final String rightText = typedArray.getString(StyleableResources.BackView_right_text);
            rightTextView.setText(rightText);

            // getDimension returns pixels; 0, which is also the value when the attribute is unset,
            // keeps the layout's own width.
            float width = typedArray.getDimension(StyleableResources.BackView_right_text_width, 0);
            if(width != 0){
                rightTextView.setWidth((int)width);
            }

            final int rightTextVisible = typedArray.getInt(StyleableResources.BackView_right_text_visible, 0);
            setVisibilityMode(rightTextView, rightTextVisible);
            // The value is already in pixels, so COMPLEX_UNIT_PX applies it without scaling it
            // twice; an unset size falls back to 14dp converted to px.
            float rightTextSize = typedArray.getDimension(StyleableResources.BackView_right_text_size, DensityUtils.dp2px(14.0F));
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
    }

}
