/*
 * Install-card subtype that copies only seven display fields from the source bean. type, target,
 * language, resultPageType and iconDefaultId are not copied, and pkg stays null until it is set.
 */
package com.smart.cleaner.setting.recommend.bean;

public class AppInstallDisplayBean extends RecommendDisplayBean {

    public AppInstallDisplayBean(RecommendDisplayBean bean) {
        this.title = bean.title;
        this.content = bean.content;
        this.icon = bean.icon;
        this.contentId = bean.contentId;
        this.order = bean.order;
        this.btnContent = bean.btnContent;
        this.code = bean.code;
    }

    public String pkg;

}
