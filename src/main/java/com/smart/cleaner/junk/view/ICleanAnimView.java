/*
 * Declares the contract for a clean animation view: showing and dismissing it, supplying icons or
 * junk items, setting a timeout and a checked size, and reporting completion through a
 * CleanAnimaFlameView.AnimEndCallback.
 */
package com.smart.cleaner.junk.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.smart.cleaner.junk.engine.bean.JunkChildItem;

import java.util.List;

public interface ICleanAnimView {
    void show(boolean isCacheHasPermission, Drawable drawable);

    /**
     * The two setViewList overloads take either one image resource id or a list of prepared
     * ImageViews.
     */
    void setViewList(int imageResId);

    void setViewList(List<ImageView> iconList);

    void dismiss();

    boolean isShow();

    void setTimeout(long timeOut);

    boolean isAddToWindow();

    void cleanEnd();

    void setComplishCallback(CleanAnimaFlameView.AnimEndCallback callback);

    void setJunkChildTypeList(List<JunkChildItem> list);

    void clearJunkChildTypeQueue();

    void setJunkCheckSize(long junkCheckSize);

    boolean isCacheHasPermission();

    void startCleanAnimation(int cleanerType);
}
