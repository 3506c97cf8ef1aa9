/*
 * Recommendation subtype with an adOrder slot. It is made from that slot only or by copying the
 * twelve display fields of an existing bean.
 */
package com.smart.cleaner.setting.recommend.bean;

public class AdvertiseItem21 extends RecommendDisplayBean {
    public int adOrder;

    public AdvertiseItem21(int adOrder) {
        this.adOrder = adOrder;
    }

    /**
     * Reference-typed fields end up shared with the source bean rather than duplicated.
     */
    public AdvertiseItem21(RecommendDisplayBean bean,int adOrder) {
        this.adOrder = adOrder;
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
