package com.smart.cleaner.notify.dialog.dialogui;

/**
 * Description: 弹框内容视图的标记接口，不含任何方法
 *
 */
public interface DialogContentMarker {
}
