/*
 * A serializable record of a function number and name whose equality and hash rest on the number
 * alone.
 */
package com.smart.cleaner.setting.recommend.bean;

import java.io.Serializable;

/**
 * 推荐功能基础数据实体
 */
public class RecommendInfoBean implements Serializable {

    /**
     *  功能编号
     */
    public String functionNumber;

    /**
     * 功能名称
     */
    public String functionName;


    @Override
    public boolean equals(Object o) {
        // Names are ignored, so two beans with the same number are equal; a null functionNumber on
        // this bean throws NullPointerException.
        if(o instanceof RecommendInfoBean){
            return functionNumber.equals(((RecommendInfoBean) o).functionNumber);
        }
        return false;
    }


    @Override
    public int hashCode() {
        return functionNumber.hashCode();
    }

    @Override
    public String toString() {
        return "RecommendInfoBean{" +
                "functionNumber='" + functionNumber + '\'' +
                ", functionName='" + functionName + '\'' +
                '}';
    }
}
