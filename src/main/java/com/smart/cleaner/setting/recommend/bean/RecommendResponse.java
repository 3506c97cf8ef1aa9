/*
 * A response wrapper extending BaseBean that carries a RecommendResponseData payload.
 */
package com.smart.cleaner.setting.recommend.bean;

import com.smart.cleaner.base.bean.BaseBean;

public class RecommendResponse extends BaseBean{
    public RecommendResponseData data;
}
