/*
 * Holds one dialog's user-behaviour record as public mutable fields: the type, from the TYPE_
 * constants, the action, from the ACTION_ constants, and a language.
 */
package com.smart.cleaner.junk.view.uninstall;

/**
 * 弹窗的用户行为类
 */

public class DialogStatusInfoc  {

    /**
     * 对话框的类型
     */
    public int dtype = 0;

    /**
     * 对话框类型，未知类型
     */
    public static final int TYPE_UNKNOW = 0;

    /**
     * 对话框类型，卸载残留
     */
    public static final int TYPE_UNINSTALL_REMAIN = 1;


    /**
     * 对话框上的用户行为
     */
    public int action = 3;


    /**
     * 取消按钮被点击
     */
    public static final int ACTION_CANCEL = 2;


    /**
     * 确定按钮被点击
     */
    public static final int ACTION_OK = 1;


    /**
     * Only dtype is set here. Action starts at 3, which is neither ACTION_OK nor ACTION_CANCEL,
     * and language starts empty.
     */
    public DialogStatusInfoc(int type) {
        dtype = type;
    }

    /**
     * 语言
     */
    public String language = "";
}
