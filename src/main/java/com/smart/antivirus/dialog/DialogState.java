package com.smart.antivirus.dialog;

/**
 * Dialog状态类
 */
public class DialogState {
  /** 标记存在弹框，在关闭时置为false */
  public static boolean showing;
}
