/*
 * A card variant copied from a generic RecommendDisplayBean that turns off the base class's
 * target-based navigation.
 */
package com.smart.cleaner.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

public class RecommendDisplay21003Bean extends RecommendDisplayBean {

    public RecommendDisplay21003Bean() {
    }

    /**
     * Copies twelve fields only; tyle, backgroundColorId and canScroll stay 0, 0 and true, and a
     * null bean throws NullPointerException.
     */
    public RecommendDisplay21003Bean(RecommendDisplayBean bean) {

        this.type = bean.type;
        this.code = bean.code;
        this.contentId = bean.contentId;
        this.icon = bean.icon;
        this.title = bean.title;
        this.content = bean.content;
        this.btnContent = bean.btnContent;
        this.order = bean.order;
        this.language = bean.language;
        this.resultPageType = bean.resultPageType;
        this.iconDefaultId = bean.iconDefaultId;
        this.target = bean.target;

        // Only when DebugFlag is enabled; placed after the copy so the log shows the copied code.
        if (DebugFlag.isEnabled()) {
            Logger2.log("RecommendManager", RecommendDisplay21003Bean.class
                    .getSimpleName() + "=create===" + code, new Object[0]);
        }
    }

    /**
     * Returns null whatever target holds.
     */
    @Override
    public Intent doAction(Activity activity) {
        return null;
    }

}
