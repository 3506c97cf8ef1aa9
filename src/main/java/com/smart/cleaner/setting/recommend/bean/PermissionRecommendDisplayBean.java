/*
 * A recommendation bean for the permission check card that adds a cacheSize field and whose action
 * produces no Intent.
 */
package com.smart.cleaner.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

/**
 * 与“检查权限”对应的展示类数据
 */
public class PermissionRecommendDisplayBean extends RecommendDisplayBean {
    public long cacheSize;

    public PermissionRecommendDisplayBean() {
    }

    /**
     * 创建一个 推荐实例.
     *
     * @param displayBean 默认属性
     */
    public PermissionRecommendDisplayBean(RecommendDisplayBean displayBean) {
        // Copies twelve fields by reference from the given bean; fields not listed here, such as
        // backgroundColorId and cacheSize, keep their defaults, and a null argument throws
        // NullPointerException.
        type = displayBean.type;
        code = displayBean.code;
        contentId = displayBean.contentId;
        icon = displayBean.icon;
        title = displayBean.title;
        content = displayBean.content;
        btnContent = displayBean.btnContent;
        order = displayBean.order;
        language = displayBean.language;
        resultPageType = displayBean.resultPageType;
        iconDefaultId = displayBean.iconDefaultId;
        target = displayBean.target;
    }

    @Override
    public Intent doAction(Activity activity) {
        // Returns null, so callers get no Intent to start.
        return null;
    }
}
