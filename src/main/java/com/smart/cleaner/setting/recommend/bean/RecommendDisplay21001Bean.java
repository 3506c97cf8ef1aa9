/*
 * A RecommendDisplayBean subclass that can be created empty or as a copy of another bean. It logs
 * its creation while DebugFlag is enabled, and its doAction returns null.
 */
package com.smart.cleaner.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

public class RecommendDisplay21001Bean extends RecommendDisplayBean{
    public RecommendDisplay21001Bean(){

    }

    /**
     * 创建一个 推荐实例.
     * @param displayBean 默认属性
     */
     public RecommendDisplay21001Bean(RecommendDisplayBean displayBean){
        // Copies twelve fields by reference from displayBean; others, such as backgroundColorId,
        // keep their defaults, and a null argument throws NullPointerException.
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
        // Runs after the copy so the logged code is the source bean's; the message, tagged
        // RecommendManager, is the class's simple name followed by that code.
        if(DebugFlag.isEnabled()){
            Logger2.log("RecommendManager",RecommendDisplay21001Bean.class.getSimpleName()+"=create==="+code);
        }
    }
    @Override
    public Intent doAction(Activity activity) {
        // Returns null, so no Intent is produced for this card.
        return null;
    }
}
