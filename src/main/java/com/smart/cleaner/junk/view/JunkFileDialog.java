/*
 * Offers four choices for opening the file set with setmFilePath in another app. Each choice's
 * click picks a MIME type, builds an open intent for the stored path and that type with
 * FileIntentUtils, and starts it through ActivityUtil; the dialog stays open afterwards. The
 * window is sized to 80% of the screen width, and the stored context is released on detach.
 */
package com.smart.cleaner.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkStyleRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.config.FileDeleter.FileIntentUtils;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DensityUtils;

// 单独的文件dialog
public class JunkFileDialog extends Dialog implements View.OnClickListener {

    private Window mWindow; // 当前window

    /**
     * Set this before any choice is clicked; it goes into the open intent unchanged.
     */
    private String mFilePath;
    /**
     * Keeps the last chosen type; a click on a view whose id matches none of the four reuses the
     * previous value, which is null before any match.
     */
    private String mMiMEType;

    private TextView mTv_text;
    private TextView mTv_audio;
    private TextView mTv_video;
    private TextView mTv_file;

    private Context mContext;

    public JunkFileDialog(Context context) {
        super(context, JunkStyleRes.Junk_AlertDialogTheme);

        mContext = context;
    }

    /**
     * @see android.view.View
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == JunkViewIds.tv_text) {
            mMiMEType = "text/plain";
        } else if (viewId == JunkViewIds.tv_audio) {
            mMiMEType = "audio/*";
        } else if (viewId == JunkViewIds.tv_video) {
            mMiMEType = "video/*";
        } else if (viewId == JunkViewIds.tv_file) {
            mMiMEType = "image/*";
        }
        Intent intent = FileIntentUtils.getOpenFileIntent(mFilePath, mMiMEType);
        // The intent is started with the context given to the constructor, not the dialog's themed
        // context.
        ActivityUtil.startIntentSafely(mContext, intent);
    }

    /**
     * @see android.app.Dialog
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext()); // 获取LayoutInflater对象
        // Inflated with a null parent and then set as content, so the choices are looked up on
        // this view directly.
        View view = layoutInflater.inflate(JunkLayoutRes.junk_dialog_junk_file, null); // 加载布局文件

        setContentView(view); // 填充布局

        mWindow = getWindow();
        View decorView = mWindow.getDecorView();
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = mWindow.getAttributes();
            // Example: a 720 px wide screen gives a window width of 720 * 8.0 / 10.0 = 576 px.
            if (params != null) {
                // 宽度为屏幕的80%
                params.width = (int) ((double) DensityUtils.getScreenWidth(getContext()) * 8.0 / 10.0);
            }
        }

        setCanceledOnTouchOutside(true); // 点击dialog之外关闭dialog

        mTv_text = view.findViewById(JunkViewIds.tv_text);
        mTv_audio = view.findViewById(JunkViewIds.tv_audio);
        mTv_video = view.findViewById(JunkViewIds.tv_video);
        mTv_file = view.findViewById(JunkViewIds.tv_file);

        mTv_text.setOnClickListener(this);
        mTv_audio.setOnClickListener(this);
        mTv_video.setOnClickListener(this);
        mTv_file.setOnClickListener(this);
    }

    /**
     * 释放context引用
     *
     * @see android.app.Dialog
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Dropping the reference lets the context be collected once the dialog is gone; nothing
        // restores it on a later show.
        mContext = null;
    }

    /**
     * set file path
     *
     * @param filePath file path
     */
    public void setmFilePath(String filePath) {
        this.mFilePath = filePath;
    }
}
