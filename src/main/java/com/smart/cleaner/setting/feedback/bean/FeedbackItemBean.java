/*
 * Holds one feedback category's id and display name, plus a selection flag that the selection
 * dialog sets and clears in place.
 */
package com.smart.cleaner.setting.feedback.bean;

import java.io.Serializable;

/**
 * 描述：反馈条目
 */
public class FeedbackItemBean implements Serializable {
    public boolean isSelected = false;
    public int fbItemId;
    public String fbItemName;

    public FeedbackItemBean(int fbItemId, String fbItemName) {
        this.fbItemId = fbItemId;
        this.fbItemName = fbItemName;
    }
}
