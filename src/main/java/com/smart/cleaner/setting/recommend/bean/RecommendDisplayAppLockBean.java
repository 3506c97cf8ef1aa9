/*
 * A card variant copied from a generic RecommendDisplayBean with an extra resultPrompt text and no
 * navigation from doAction.
 */
package com.smart.cleaner.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

public class RecommendDisplayAppLockBean extends RecommendDisplayBean {

    /**
     * Not set by either constructor, so it is null until assigned.
     */
    public String resultPrompt;

    public RecommendDisplayAppLockBean() {
    }

    /**
     * Copies twelve fields without logging; tyle, backgroundColorId and canScroll keep their
     * defaults.
     */
    public RecommendDisplayAppLockBean(RecommendDisplayBean bean) {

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

    }

    @Override
    public Intent doAction(Activity activity) {
        return null;
    }

}
