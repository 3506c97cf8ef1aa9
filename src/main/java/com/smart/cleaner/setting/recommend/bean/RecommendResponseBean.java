/*
 * A response wrapper extending BaseBean that carries a list of RecommendInfoBean entries.
 */
package com.smart.cleaner.setting.recommend.bean;

import com.smart.cleaner.base.bean.BaseBean;

import java.util.ArrayList;

public class RecommendResponseBean extends BaseBean {

    public ArrayList<RecommendInfoBean> data;

    @Override
    public String toString() {
        // Prints the list through its own toString.
        return "RecommendResponseBean{" +
                "data=" + data +
                '}';
    }
}
