/*
 * Collects string codes for clean, antivirus, deep clean, screen lock and related space reports,
 * declared as constants on a map-based bean that adds no members of its own. Entry codes differ
 * from the boost bean's: the device button is "13" here but "7" there, so each bean's constants go
 * with its own events. Scan type codes repeat within this class. For example, "3" is both leftover
 * cache and app to uninstall, and "4" is both big file and ad cache.
 */
package com.smart.cleaner.base.utils.DataReport.bean;

/**
 * Every constant is a String, so it fits the inherited HashMap<String, String> directly as a
 * value.
 */
public class DataReportCleanBean extends DataReportBaseBean {

  /**
   * 进入类型
   */
  /**
   * 进入方式-首页文字点击
   */
  public static final String ENTRY_TYPE_HOME_TEXT = "2";
  /**
   * 进入方式-通知栏点击
   */
  public static final String ENTRY_TYPE_NOTIFICATION_BAR = "3";
  /**
   * 进入类型-设备按钮点击
   */
  public static final String ENTRY_TYPE_DEVICE_CLICK_BUTTON = "13";
  /**
   * 进入类型-我的-历史信息
   */
  public static final String ENTRY_TYPE_ME_HISTORY = "8";
  /**
   * 病毒查杀完成页
   */
  public static final String ENTRY_TYPE_ANTIVIRUS = "10";
  /**
   * 空间加速完成页
   */
  public static final String ENTRY_TYPE_BOOSTFINISH = "9";
  /**
   * CPU降温结果页
   */
  public static final String ENTRY_TYPE_CPUCHECK = "11";
  /**
   * 快捷方式
   */
  public static final String ENTRY_TYPE_QUICKSHORT = "19";
  /**
   * 推送
   */
  public static final String ENTRY_TYPE_VELVOTRA = "14";
  /**
   *快捷栏
   */
  public static final String ENTRY_TYPE_QUICK_NOTIFICATION_BAR = "15";

  /**
   * 入口事件上报
   */
  public static final String EVENT_GP_INSTALL = "space_entry";
  /**
   * 空间扫描过程事件上报
   */
  public static final String EVENT_SPACE_PREP_SCAN = "space_prep_scan";
  // 页面停留时间
  public static final String EVENT_ANTIVIRUS_PAGE_TIME = "space_pagetime";
  /**
   * 病毒查杀
   */
  public static final String EVENT_ANTIVIRUS = "space_antivirus_new";
  /**
   * 深度清理
   */
  public static final String EVENT_DEEP_CLEAN = "space_deep_clean";
  /**
   * Each suffix on the space_deep_clean stem makes a separate event name rather than an action
   * code.
   */
  public static final String EVENT_DEEP_CLEAN_NEW = "space_deep_cleannew";
  public static final String EVENT_DEEP_CLEAN_MORE = "space_deep_clean_more";
  public static final String EVENT_DEEP_CLEAN_ALL = "space_deep_clean_all";
  /**
   * 清理事件
   */
  public static final String EVENT_SPACE_CLEAN = "space_clean";
  /**
   * These clean variants are distinct event names, and none of them shares EVENT_SPACE_CLEAN's
   * value.
   */
  public static final String EVENT_SPACE_CLEAN_ALL = "space_clean_all";
  public static final String EVENT_SPACE_CLEAN_NO = "space_clean_no";
  public static final String EVENT_BIG_FILE = "space_big_file";

  /**
   * Screen lock has both a plain and a _new event name, kept as separate values.
   */
  public static final String EVENT_SCREEN_LOCK = "space_screenlock";
  public static final String EVENT_SCREEN_LOCK_NEW = "space_screenlock_new";
  public static final String EVENT_CLEAN_MORE = "space_clean_more";
  /**
   * Antivirus more and all follow the same stem-plus-suffix pattern as the deep clean names.
   */
  public static final String EVENT_ANTIVIRUS_MORE = "space_antivirus_more";
  public static final String EVENT_ANTIVIRUS_ALL = "space_antivirus_all";
  public static final String EVENT_APPLOCK = "space_applock";
  public static final String EVENT_SPACE_GAMEBOOST = "space_gameboost";
  /**
   * 扫描开始
   */
  public static final String ACTION_SCAN_START = "1";
  /**
   * 扫描完成
   */
  public static final String ACTION_SCAN_FINISH = "2";
  /**
   * 清理结束
   */
  public static final String ACTION_CLEAN_END = "6";
  /**
   * The auto action codes do not follow scan-then-clean order: auto scan start is 9, auto clean
   * end 10, auto scan finish 11 and auto clean start 13.
   */
  public static final String ACTION_ONE_KEY_CLEAN = "12";
  public static final String ACTION_AUTO_CLEAN_START = "13";
  public static final String ACTION_AUTO_CLEAN_END = "10";
  public static final String ACTION_AUTO_SCAN_START = "9";
  public static final String ACTION_AUTO_SCAN_FINISH = "11";
  // 扫描方式：正常扫描
  public static final String SCAN_NORMAL = "1";
  // 扫描方式：预扫描
  public static final String SCAN_PRESCAN = "2";
  // 扫描类型：系统缓存
  public static final String SCAN_TYPE_SYSCACHE = "1";
  // 扫描类型：sd上app缓存
  public static final String SCAN_TYPE_SDCACHE = "2";
  // 扫描类型：应用残留缓存
  public static final String SCAN_TYPE_LEFTCACHE = "3";
  // 扫描类型：拟卸载app
  public static final String SCAN_TYPE_APPUNINSTALL = "3";
  // 扫描类型：拟卸载app缓存
  public static final String SCAN_TYPE_APPCACHE = "1";
  // 扫描类型：拟卸载app残留
  public static final String SCAN_TYPE_APPLEFT = "2";
  // 扫描类型：大文件
  public static final String SCAN_TYPE_BIGFLE = "4";
  // 扫描类型：广告缓存
  public static final String SCAN_TYPE_ADVCACHE = "4";
  // 扫描类型：APK安装包
  public static final String SCAN_TYPE_APKCACHE = "5";
  // 进程扫描
  public static final String SCAN_TYPE_PROCESS = "7";
  // 临时文件
  public static final String SCAN_TYPE_TEMPFILE = "8";
  // 日志文件
  public static final String SCAN_TYPE_LOGFILE = "9";
  //所有缩略图
  public static final String SCAN_TYPE_ALLTHUMBNAIL = "12";
}
