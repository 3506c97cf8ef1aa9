/*
 * Holds the promotion settings for the cleaner browser section as one nested bean, with plain
 * getter and setter access and a readable debug string.
 */
package com.smart.android.browser.cloudcontrol.entity;

public class CleanerBrowserBean {
    private CleanerPromotionBean promotion;

    public CleanerPromotionBean getPromotion() {
        return promotion;
    }

    public void setPromotion(CleanerPromotionBean promotion) {
        this.promotion = promotion;
    }

    @Override
    public String toString() {
        return "PrivateBrowserBean{" +
                "promotion=" + promotion +
                '}';
    }
}
