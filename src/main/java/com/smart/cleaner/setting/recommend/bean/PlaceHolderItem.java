/*
 * A placeholder card that keeps only the order of the item it stands in for.
 */
package com.smart.cleaner.setting.recommend.bean;

/**
 * Recommend item place holder
 */
public class PlaceHolderItem extends  RecommendDisplayBean {
    public PlaceHolderItem(RecommendDisplayBean item) {
       this.order = item.order;
    }
}
