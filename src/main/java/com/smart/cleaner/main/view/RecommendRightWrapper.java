/*
 * Hosts a header's right-side icon as a static image and an animated one, shown one at a time.
 * Constructors given attributes read an optional layout resource from the Header styleable,
 * falling back to base_header_right. The context-only constructor uses that default directly. Both
 * paths then bind the views by id, so a replacement layout must contain right_imgv and right_gif.
 * setShowStatic stores the mode and applies it to both views at once.
 */
package com.smart.cleaner.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.smart.phone.cleaner.R;

import app.resources.color.HeaderStyleables;

public class RecommendRightWrapper extends FrameLayout {
    private ImageView gifImageView;
    private boolean showStatic = true;
    private ImageView staticImageView;

    public RecommendRightWrapper(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.base_header_right, this);
        bindViews();
    }

    private void bindViews() {
        this.staticImageView = (ImageView) findViewById(R.id.right_imgv);
        this.gifImageView = (ImageView) findViewById(R.id.right_gif);
        ImageView imageView = (ImageView) findViewById(R.id.right_redtag);
    }

    private void initAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, HeaderStyleables.Header, defStyleAttr, 0);
        int layoutId;
        if (obtainStyledAttributes != null) {
            // Index 0 of HeaderStyleables.Header is the layout attribute; recycle releases the
            // TypedArray and has to follow its last read.
            layoutId = obtainStyledAttributes.getResourceId(0, R.layout.base_header_right);
            obtainStyledAttributes.recycle();
        } else {
            layoutId = R.layout.base_header_right;
        }
        // Inflating into this frame makes the layout's views children, which is what lets
        // bindViews find them by id.
        View.inflate(getContext(), layoutId, this);
        bindViews();
    }

    private void refreshVisibility() {
        // Keeps the two images exclusive: the gif shows exactly when the static image is hidden.
        setGifVisible(!this.showStatic);
        setStaticVisible(this.showStatic);
    }

    public ImageView getRightGifView() {
        return this.gifImageView;
    }

    public ImageView getRightStaticView() {
        return this.staticImageView;
    }

    public void setGifVisible(boolean visible) {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden image takes no layout space.
        this.gifImageView.setVisibility(visible ? 0 : 8);
    }

    public void setShowStatic(boolean showStatic) {
        this.showStatic = showStatic;
        refreshVisibility();
    }

    public void setStaticVisible(boolean visible) {
        this.staticImageView.setVisibility(visible ? 0 : 8);
    }

    public RecommendRightWrapper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet, 0);
    }

    public RecommendRightWrapper(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(context, attributeSet, defStyleAttr);
    }

    public RecommendRightWrapper(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initAttributes(context, attributeSet, defStyleAttr);
    }
}
