/*
 * Wraps an image in a frame with a small close button pinned to the top-right corner, and keeps
 * the Uri the view was built for. The close button's click, or a direct call to remove, clears
 * both drawables and hides the view with GONE. If the creating context implements OnCloseListener,
 * remove then passes this view to it.
 */
package com.smart.cleaner.setting.feedback.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

/**
 * 描述：反馈图片
 */
public class ClosableImageView extends FrameLayout implements View.OnClickListener {

    public interface OnCloseListener {
        void onImageClosed(ClosableImageView closableImageView);
    }

    private ImageView closeView;

    private ImageView imageView;

    private OnCloseListener listener;

    public Uri imageUri;

    public ClosableImageView(Context context, Uri uri)
    {
        super(context);
        imageUri = uri;
        initViews();
        bindListener(context);
    }
    
    private void bindListener(Context context) {
        if (context instanceof OnCloseListener) {
            listener = (OnCloseListener)context;
        }
    }

    private void initViews() {
        int width = ResourceUtil.getDimensionPixelOffset(R.dimen.main_feedback_add_picture_iv_height);
        int margin = ResourceUtil.getDimensionPixelOffset(R.dimen.main_feedback_add_pic_padding);

        // The close button is a square twice the padding wide. Placed at the top-right corner, it
        // covers the margin plus an equal strip of the image's corner. For example, 8px padding
        // gives a 16px button over an image inset by 8px.
        int position = margin * 2;

        //初始化imageview
        imageView = new ImageView(getContext());
        LayoutParams imageLayoutParams = new LayoutParams(width, width);
        imageLayoutParams.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(imageLayoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        closeView = new ImageView(getContext());
        closeView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.main_sk_feedback_close_picture));
        LayoutParams layoutParams = new LayoutParams(position, position, Gravity.RIGHT | Gravity.TOP);
        closeView.setLayoutParams(layoutParams);
        closeView.setClickable(true);
        closeView.setOnClickListener(this);

        addView(imageView);
        addView(closeView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void onClick(View v) {
        remove();
    }

    /**
     * This can be called directly as well as from the close click. The listener is told only after
     * the drawables are cleared and the view is already GONE.
     */
    public void remove() {
        imageView.setImageDrawable(null);
        closeView.setImageDrawable(null);

        this.setVisibility(GONE);

        if(listener != null) {
            listener.onImageClosed(this);
        }
    }
}
