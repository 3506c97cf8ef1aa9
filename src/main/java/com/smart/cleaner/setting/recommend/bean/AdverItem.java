/*
 * Recommendation subtype built from an existing bean by copying its twelve display fields one by
 * one. Reference-typed fields end up shared with the source, and a null source throws
 * NullPointerException.
 */
package com.smart.cleaner.setting.recommend.bean;

public class AdverItem extends RecommendDisplayBean {

    public AdverItem(RecommendDisplayBean bean) {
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

}
