/*
 * Holds string codes for boost and CPU reports, declared as constants on a map-based bean that
 * adds no fields or methods of its own. Codes are scoped per field group: ENTRY_CPU_QUICK_NOTIFY
 * and ENTRY_TYPE_NEW_HOME_CIRCLE are both "5", and ACTION_SCAN_START equals
 * ACTION_SCREEN_START_BOOST ("1"). A code therefore has meaning only alongside the event name it
 * is reported with.
 */
package com.smart.cleaner.base.utils.DataReport.bean;

public class DataReportBoostBean extends DataReportBaseBean {

  /**
   * 进入类型
   */
  /**
   * 空间CPU硬件加速
   */
  public static final String ENTRY_CPU_HARDWARE = "2";
  /**
   * 空间CPU顶部文字
   */
  public static final String ENTRY_CPU_HOME_TEXT = "1";
  /**
   * 通知栏
   */
  public static final String ENTRY_CPU_NOTIFY = "3";
  /**
   * 快捷通知栏
   */
  public static final String ENTRY_CPU_QUICK_NOTIFY = "5";

  /**
   * 主页常驻球
   */
  public static final String ENTRY_TYPE_NEW_HOME_CIRCLE = "5";
  /**
   * 主页文字点击
   */
  public static final String ENTRY_TYPE_HOME_TEXT = "2";
  /**
   * 通知栏点击
   */
  public static final String ENTRY_TYPE_NOTIFICATION_BAR = "3";
  /**
   * 快捷中Booster按钮点击
   */
  public static final String ENTRY_TYPE_QUICKBOOST = "4";
  /**
   * 设备按钮点击
   */
  public static final String ENTRY_TYPE_DEVICE_CLICK_BUTTON = "7";
  /**
   * 锁屏
   */
  public static final String ENTRY_TYPE_SCREEN_LOCK = "6";
  /**
   * 快捷通知栏
   */
  public static final String ENTRY_TYPE_QUICK_NOTIFICATION_BAR = "10";
  /**
   * 病毒查杀结果界面
   */
  public static final String ENTRY_TYPE_ANTIVIRUS_RESULT = "12";
  /**
   * 其他加速入口
   */
  public static final String ENTRY_TYPE_BOOST_OTHER = "8";
  /**
   * 垃圾清理结果界面
   */
  public static final String ENTRY_TYPE_JUNK_RESULT = "11";
  /**
   * CPU降温结果界面
   */
  public static final String ENTRY_TYPE_CPU_RESULT = "13";

  /**
   * 加速事件
   */
  // 事件名称
  public static final String EVENT_SPACE_NAME = "space_boost";
  /**
   * CPU counterpart of EVENT_SPACE_NAME; the action codes below do not say which event they belong
   * to.
   */
  public static final String EVENT_SPACE_CPU = "space_cpu";
  /**
   * The ACTION_SCREEN_* codes reuse "1" and "2" from the scan actions, so only the event name
   * tells them apart.
   */
  public static final String EVENT_SPACE_SCREEN_BOOST = "space_screen_boost";
  /**
   * 加速事件子类型
   */
  // 动作：扫描开始
  public static final String ACTION_SCAN_START = "1";
  // 动作：扫描完成
  public static final String ACTION_SCAN_FINISH = "2";
  // 动作：扫描中返回
  public static final String ACTION_SCAN_BACK = "4";
  // 动作：扫描中Home
  public static final String ACTION_SCAN_HOME = "5";
  // 动作：开始加速
  public static final String ACTION_SCREEN_START_BOOST = "1";
  // 动作：显示Toast
  public static final String ACTION_SCREEN_SHOW_TOAST = "2";
  // 动作：加速
  public static final String ACTION_SPEED = "7";

  /**
   * This event name starts with air_, unlike the space_ names above.
   */
  public static final String EVENT_SUPER_BOOST_MORE_NAME = "air_boost_more";
}
