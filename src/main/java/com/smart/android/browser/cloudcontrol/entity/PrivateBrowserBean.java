/*
 * Holds the promotion settings for the private browser section as one nested PrivatePromotionBean,
 * with plain getter and setter access and a debug string.
 */
package com.smart.android.browser.cloudcontrol.entity;

public class PrivateBrowserBean {
    private PrivatePromotionBean promotion;

    public PrivatePromotionBean getPromotion() {
        return promotion;
    }

    public void setPromotion(PrivatePromotionBean promotion) {
        this.promotion = promotion;
    }

    @Override
    public String toString() {
        return "PrivateBrowserBean{" +
                "promotion=" + promotion +
                '}';
    }
}
