/*
 * Feedback submission response that adds no fields; toString puts its class name in front of
 * BaseBean's string.
 */
package com.smart.cleaner.setting.feedback.bean;

import com.smart.cleaner.base.bean.BaseBean;

/**
 * 描述：反馈提交返回bean
 */
public class FeedbackSubmitResponseBean extends BaseBean {

    @Override
    public String toString() {
        return "FeedbackSubmitResponseBean{} " + super.toString();
    }
}
