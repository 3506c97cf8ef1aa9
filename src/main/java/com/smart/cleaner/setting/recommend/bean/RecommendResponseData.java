/*
 * A serializable holder for the list of result-page cards as RecommendDisplayBean objects.
 */
package com.smart.cleaner.setting.recommend.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendResponseData implements Serializable{

    public List<RecommendDisplayBean> resultPageCardsList;

}
