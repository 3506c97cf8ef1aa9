/*
 * Builds and sends three kinds of deep-clean analytics events, each a ReportEvent handed to
 * DataReporter by its own sendEvent. The static create methods and each class's static report
 * helpers build an event, fill it through chained setters that return the same instance, and send
 * it in one call. DeepCleanAllEvent and DeepCleanMoreEvent both build up a comma-separated content
 * string across repeated setContent calls, so several junk items or packages end up in one event.
 * The STYPE constants are scan-type codes used by all three classes. DeepCleanAllEvent and
 * DeepCleanNewEvent expose their fields through toBundle, and DeepCleanMoreEvent exposes its
 * fields through toJson.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;
import android.text.TextUtils;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.engine.bean.JunkChildModel;
import com.smart.cleaner.junk.engine.bean.JunkGroup;
import com.smart.cleaner.junk.engine.bean.JunkModel;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**深度清理构造器
 */
public class DeepCleanEventBuilder {
    /**
     * Scan-type codes written into the scantype field; DeepCleanNewEvent's constructor joins all
     * four into one comma list.
     */
    public static String STYPE_APP_CACHE = "1";
    public static String STYPE_APP_REDIUS = "2";
    public static String STYPE_APP_UNSTALL = "3";
    public static String STYPE_BIG_FILE = "4";

    /**
     * 创建全局的事件
     */
    public static DeepCleanAllEvent createDeepCleanAllEvent() {
        return new DeepCleanAllEvent();
    }

    /**
     * 创建更多深度清理的事件
     */
    public static DeepCleanMoreEvent createDeepCleanMoreEvent() {
        return new DeepCleanMoreEvent();
    }

    /**
     * 创建new深度清理的事件
     *
     * @param entry 入口，例如 DeepCleanNewEvent.ENTRY_TYPE_JUNK_CLEAN_FINISH_ACTIVITY_RECOMMEND
     */
    public static DeepCleanNewEvent createDeepCleanNewEvent(String entry) {
        // The entry is stored as given, and the new event starts with all four scan types already
        // set.
        return new DeepCleanNewEvent(entry);
    }


    /**
     * 深度清理全局事件
     */
    public static class DeepCleanAllEvent extends ReportEvent {
        public static final String ACTION_SCAN_START = "1";    //  扫描开始
        public static final String ACTION_SCAN_FINISH = "2";   //  扫描结束
        public static final String ACTION_BTN_CLEAN = "3";     //  "清理"按钮点击
        public static final String ACTION_EXPAND = "4";        //  展开点击
        public static final String ACTION_COLLAPSE = "5";      //  收起点击
        public static final String ACTION_CLEAN_DIALOG_OK = "6";
        public static final String ACTION_CLEAN_DIALOG_CANCLE = "7";
        public static final String ACTION_LEFT_BACK = "8";     //  左上角返回按钮被点击
        public static final String ACTION_BACK = "9";          //  返回点击
        public static final String ACTION_HOME = "10";         //  home键点击
        public static final String ACTION_BTN_UNINSTALLAPP = "11";         //  垃圾项的卸载按钮点击

        public static final String ACTION_DIALOG_UNINSTALLAPP_OK = "12";      //  卸载对话框OK点击
        public static final String ACTION_DIALOG_UNINSTALLAPP_CANCLE = "13";  //  卸载对话框取消点击
        public static final String ACTION_UNINSTALLAPP_OK = "14";             //  卸载完成

        /**
         * Holds every content entry added to this event; it is created on the first setContent
         * call and never cleared, so content reflects all entries added so far.
         */
        public StringBuffer contentStringBuffer = null;
        private String mName;
        private String scantype;        // 扫描类型 1-应用缓存；2-应用剩余；3-卸载应用；4-大文件
        private String action;          // 1-扫描start；2-扫描finish；3-"清理"按钮点击；4-展开；5-收起；6-清理对话框OK点击；7-清理对话框取消点击；8-左上角返回按钮点击；9-返回键点击；10-home键点击
        private String scantime;        // 扫描时间
        private String cleansize;       // 清理大小
        private String scansize;        // 扫描大小
        private String cleantime;       // 清理时间
        private String content;         // 前缀-名称-size，多个以,分隔

        public DeepCleanAllEvent() {
            mName = "space_deep_clean_all";
        }

        public void sendEvent() {
            // Call this after all chained setters, so the reporter receives the finished event.
            DataReporter.getInstance().report(this);
        }

        @Override
        public String toJson() {
            return "";
        }

        @Override
        public Bundle toBundle() {
            // Every field is put even when unset, so unset fields go into the bundle as null
            // strings.
            Bundle bundle = new Bundle();
            bundle.putString("eventname", mName);
            bundle.putString("scantype", scantype);
            bundle.putString("action", action);
            bundle.putString("scantime", scantime);
            bundle.putString("cleansize", cleansize);
            bundle.putString("scansize", scansize);
            bundle.putString("cleantime", cleantime);
            bundle.putString("content", content);
            return bundle;
        }


        public DeepCleanAllEvent setCleansize(String cleansize) {
            this.cleansize = cleansize;
            return this;
        }

        public DeepCleanAllEvent setScantype(String scantype) {
            this.scantype = scantype;
            return this;
        }

        public DeepCleanAllEvent setAction(String action) {
            this.action = action;
            return this;
        }

        public DeepCleanAllEvent setScantime(String scantime) {
            this.scantime = scantime;
            return this;
        }

        public DeepCleanAllEvent setScansize(String scansize) {
            this.scansize = scansize;
            return this;
        }

        public DeepCleanAllEvent setContent(String name, long totalSize) {
            // Uses an empty prefix, so each entry from this overload starts with a dash.
            setContent("", name, totalSize);
            return this;
        }

        public DeepCleanAllEvent setContent(String prefix, String name, long totalSize) {
            // The buffer is created lazily, and each call after the first adds a comma before its
            // entry. Example: setContent("pkg", "App", 100) then setContent("", "Cache", 512)
            // gives content "pkg-App-100,-Cache-512".
            if (null == contentStringBuffer) {
                contentStringBuffer = new StringBuffer();
            }
            if (contentStringBuffer.length() > 0) {
                contentStringBuffer.append(",");
            }
            contentStringBuffer.append(prefix).append("-").append(name).append("-").append(totalSize);
            content = contentStringBuffer.toString();
            return this;
        }

        public DeepCleanAllEvent setContent(InstalledPackageInfo installPkgInfo) {
            if (installPkgInfo != null) {
                // The package name becomes the prefix, the app name becomes the name and totalSize
                // becomes the size; a null info adds nothing.
                setContent(installPkgInfo.packageName, installPkgInfo.appName, installPkgInfo.totalSize);
            }
            return this;
        }

        public DeepCleanAllEvent setContent(List<JunkChildItem> _items) {
            // A null or empty list leaves content unchanged, and null elements are skipped.
            if (_items == null || _items.size() == 0)
                return this;

            for (JunkChildItem _item : _items) {
                if (null != _item) {
                    setContent(_item);
                }
            }
            return this;
        }

        public DeepCleanAllEvent setContent(ArrayList<InstalledPackageInfo> _items) {
            if (_items == null || _items.size() == 0)
                return null;

            // Each package is added through the single-package overload, which skips null entries.
            Iterator<InstalledPackageInfo> _iterator = _items.iterator();
            while (_iterator.hasNext()) {
                InstalledPackageInfo _value = _iterator.next();
                setContent(_value);
            }
            return this;
        }

        public DeepCleanAllEvent setContent(JunkChildItem _item) {
            if (null != _item) {
                // StringBuffer would append a null prefix as the text null, so empty or null
                // prefixes go through the two-argument overload, which writes an empty prefix
                // instead.
                if (TextUtils.isEmpty(_item.prefix))
                    setContent(_item.name, _item.size);
                else
                    setContent(_item.prefix, _item.name, _item.size);
            }
            return this;
        }

        /**
         * 上报清理子项事件
         *
         * @param prefix: 作为内容上报的垃圾子项
         * @param action: DeepCleanAllEvent.ACTION 内的子项
         */
        public static void reportDeepCleanAllEvent(JunkChildItem prefix, String scantype, String action) {
            // A null item adds no content, so this still sends an event carrying only the scan
            // type and action.
            createDeepCleanAllEvent()
                    .setContent(prefix)
                    .setScantype(scantype)
                    .setAction(action)
                    .sendEvent();
        }

        /**
         * 上报清理子项事件
         *
         * @param action:
         *            DeepCleanAllEvent.ACTION 内的子项
         */
        public static void reportDeepCleanAllEvent(String scantype, String action) {
            createDeepCleanAllEvent()
                    .setScantype(scantype)
                    .setAction(action)
                    .sendEvent();
        }

        /**
         * 上报卸载应用OK后的事件
         */
        public static void reportDeepCleanAllEventUninstallAppOk(InstalledPackageInfo info) {
            // Without a package nothing is sent. The package's totalSize is reported both inside
            // content and as cleansize.
            if (info == null) {
                return;
            }
            createDeepCleanAllEvent()
                    .setContent(info)
                    .setCleansize(info.totalSize + "")
                    .setScantype(STYPE_APP_UNSTALL)
                    .setAction(DeepCleanAllEvent.ACTION_UNINSTALLAPP_OK)
                    .sendEvent();
        }

        // 扫描开始上报日志
        public static void reportScanStartDeepCleanAllEvent() {
            // Sends four separate scan-start events, one per scan type, in the order cache,
            // residual, uninstall, big file.
            DeepCleanAllEvent.reportDeepCleanAllEvent(STYPE_APP_CACHE, DeepCleanAllEvent.ACTION_SCAN_START);
            DeepCleanAllEvent.reportDeepCleanAllEvent(STYPE_APP_REDIUS, DeepCleanAllEvent.ACTION_SCAN_START);
            DeepCleanAllEvent.reportDeepCleanAllEvent(STYPE_APP_UNSTALL, DeepCleanAllEvent.ACTION_SCAN_START);
            DeepCleanAllEvent.reportDeepCleanAllEvent(STYPE_BIG_FILE, DeepCleanAllEvent.ACTION_SCAN_START);
        }

        public static void reportScanEndDeepCleanAllEvent(JunkGroup junkGroup, String scantime, long cleansize, ArrayList<InstalledPackageInfo> unstallAppInfos) {
            // The cleansize argument is written to the scansize field, and the event's cleansize
            // stays unset.
            DeepCleanAllEvent scanEndEvent = createDeepCleanAllEvent()
                    .setScansize(cleansize + "")
                    .setScantime(scantime)
                    .setAction(DeepCleanAllEvent.ACTION_SCAN_FINISH);
            // A null group is handled like group type 6: content comes from unstallAppInfos and
            // the scan type is uninstall.
            if (null != junkGroup) {
                // 分组类型 6 按卸载应用上报
                if (6 == junkGroup.groupType) {
                    // The group's children are ignored here, and content is built from the
                    // uninstalled-app list.
                    scanEndEvent.setContent(unstallAppInfos);
                    scanEndEvent.setScantype(DeepCleanEventBuilder.STYPE_APP_UNSTALL);
                } else {
                    // Group types 0, 1 and 7 map to cache, residual and big file. Any other type
                    // leaves scantype null but still adds the children as content. Example:
                    // groupType 7 with two children gives scantype 4 and two comma-joined entries.
                    if (0 == junkGroup.groupType) {
                        scanEndEvent
                                .setScantype(STYPE_APP_CACHE);
                    } else if (1 == junkGroup.groupType) {
                        scanEndEvent.setScantype(STYPE_APP_REDIUS);
                    } else if (7 == junkGroup.groupType) {
                        scanEndEvent.setScantype(STYPE_BIG_FILE);
                    }
                    scanEndEvent.setContent(junkGroup.getChildren());
                }
            } else {
                scanEndEvent.setContent(unstallAppInfos);
                scanEndEvent.setScantype(STYPE_APP_UNSTALL);
            }
            scanEndEvent.sendEvent();
        }
    }

    /**
     * 深度清理更多的事件
     */
    public static class DeepCleanMoreEvent extends ReportEvent {
        public static final String ACTITON_SCAN_END = "1"; //  扫描结束
        public static final String ACTITON_CHECK = "2";    //  单项选中
        public static final String ACTITON_UN_CHECK = "3"; //  取消选中
        public static final String ACTITON_CLEAN = "4";    //  点击"清理"按钮
        private String name;
        private String scantype;
        private String action;
        /**
         * Starts as an empty string so the content key is present in toJson even when nothing is
         * added; JSONObject.put drops a key whose value is null, which applies to an unset
         * scantype or action.
         */
        private String content = "";     //  包-名称-size

        /**
         * Holds all content entries joined by commas; content is refreshed from it on every
         * setContent call.
         */
        StringBuilder stringBuilder = new StringBuilder();

        public DeepCleanMoreEvent() {
            setName("space_deep_clean_more");
        }

        public void sendEvent() {
            DataReporter.getInstance().report(this);
        }

        @Override
        public String toJson() {
            JSONObject jsonObject = new JSONObject();
            // A put failure is only logged in debug builds; fields put before the failure still
            // appear in the returned JSON.
            try {
                jsonObject.put("eventname", name);
                jsonObject.put("scantype", scantype);
                jsonObject.put("action", action);
                jsonObject.put("content", content);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(e);
                }
            }
            return jsonObject.toString();
        }

        public DeepCleanMoreEvent setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * The first scan type set wins. Example: setScantype("2") then setScantype("4") leaves
         * scantype 2, so loops over mixed items report the type of the first matching item.
         */
        public DeepCleanMoreEvent setScantype(String scantype) {
            /** 类型只初始化一次 */
            if (this.scantype != null) {
                return this;
            }
            this.scantype = scantype;
            return this;
        }

        public DeepCleanMoreEvent setAction(String action) {
            this.action = action;
            return this;
        }

        public DeepCleanMoreEvent setContent(String content) {
            // A comma goes only between entries. Example: adding "a" and then "" gives "a,".
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",").append(content);
            } else {
                stringBuilder.append(content);
            }
            this.content = stringBuilder.toString();
            return this;
        }

        public DeepCleanMoreEvent setInstalledPackageInfo(InstalledPackageInfo installPkgInfo) {
            if (installPkgInfo != null) {
                setContent(installPkgInfo.packageName + "-" + installPkgInfo.appName + "-" + "-" + installPkgInfo.totalSize);
            }
            return this;
        }

        public DeepCleanMoreEvent setPackageInfos(List<InstalledPackageInfo> _items) {
            // The list must not be null. The scan type is set on every pass, but only the first
            // call takes effect, and an empty list leaves scantype unset.
            for (InstalledPackageInfo _item : _items) {
                setInstalledPackageInfo(_item);
                setScantype(DeepCleanEventBuilder.STYPE_APP_UNSTALL);
            }
            return this;
        }

        public DeepCleanMoreEvent setJunkModel(JunkModel _model) {
            // _model must not be null. Both the cache info and the sdcard result must be present
            // or nothing is added, even for a category that uses only one of them. Categories 2
            // and 8 report the sdcard result with an empty prefix, category 1 reports the cache
            // info, and other categories add nothing.
            if (null == _model.getCacheInfo()) return this;
            if (null == _model.getSdcardResult()) return this;
            switch (_model.getCategoryType()) {
                case 2:
                case 8:
                    setContent("-" + _model.getSdcardResult().getDisplayName() + "-" + _model.getSdcardResult().getPath() + "-" + _model.getSdcardResult().getSize());
                    break;
                case 1:
                    setContent(_model.getCacheInfo().getPackageName() + "-" + _model.getCacheInfo().getAppName() + "-" + _model.getCacheInfo().getPackageName() + "-" + _model.getCacheInfo().getPath());
                    break;
            }
            return this;
        }

        public DeepCleanMoreEvent setJunkSubChildType(JunkChildModel _item) {
            // Entries without cache info are skipped. Index 2 marks the app cache type and adds
            // summary-title-path-size, index 5 only marks the big-file type and adds no content,
            // and other indexes change nothing.
            if (null == _item.cacheInfo)
                return this;
            switch (_item.index) {
                case 2:
                    setScantype(DeepCleanEventBuilder.STYPE_APP_CACHE);
                    setContent(_item.summary + "-" + _item.title + "-" + _item.cacheInfo.getPath() + "-" + _item.size);
                    break;
                case 5:
                    setScantype(DeepCleanEventBuilder.STYPE_BIG_FILE);
                    break;
                default:
                    break;
            }
            return this;
        }

        public DeepCleanMoreEvent setJunkChildType(JunkChildItem _item) {
            // Requires junkModel and its sdcard result. Types 3 and 5 set the residual and
            // big-file scan types, but the -name-path-size entry is added for any type.
            if (null == _item.junkModel || null == _item.junkModel.getSdcardResult())
                return this;
            switch (_item.type) {
                case 3:
                    setScantype(DeepCleanEventBuilder.STYPE_APP_REDIUS);
                    break;
                case 5:
                    setScantype(DeepCleanEventBuilder.STYPE_BIG_FILE);
                    break;
                default:
                    break;
            }
            setContent("-" + _item.name + "-" + _item.junkModel.getSdcardResult().getPath() + "-" + _item.size);
            return this;
        }

        public DeepCleanMoreEvent setJunkChildList(List<JunkChildItem> _items) {
            // The list must not be null, and type 2 items need a non-null child list. Types 3 and
            // 5 are reported directly, type 2 descends into its child models, and other types are
            // ignored.
            for (JunkChildItem _item : _items) {
                switch (_item.type) {
                    case 3:
                    case 5:
                        setJunkChildType(_item);
                        break;
                    case 2:
                        setJunkSubChildList(_item.getChildren());
                        break;
                }
            }
            return this;
        }

        public DeepCleanMoreEvent setJunkSubChildList(List<JunkChildModel> _items) {
            for (JunkChildModel _item : _items) {
                setJunkSubChildType(_item);
            }
            return this;
        }
    }

    /**
     * 深度清理new事件
     */
    public static class DeepCleanNewEvent extends ReportEvent {
        public static final String ACTION_SCAN_START = "1";               //  扫描开始
        public static final String ACTION_SCAN_FINISH = "2";              //  扫描结束
        public static final String ACTION_SCANNING_LEFT_BACK = "3";       //  扫描中左上角返回按钮点击
        public static final String ACTION_SCANNING_BACK = "4";            //  返回键点击
        public static final String ACTION_SCANNING_HOME = "5";            //  home键点击

        public static final String ENTRY_TYPE_JUNK_CLEAN_FINISH_ACTIVITY_RECOMMEND = "3"; //完成界面推荐导致扫描

        private String mName;
        private String scantype;             // 扫描类型 1-应用缓存；2-应用剩余；3-卸载应用；4-大文件 多个,分隔
        private String entry;
        private String action;
        private String loading;             // 当扫描action为finish时，需要上报此字段，1-未加载完；2-加载完
        private String scantime;            // 扫描时间
        private String total;               // 垃圾项的总大小

        public DeepCleanNewEvent(String entry) {
            mName = "space_deep_cleannew";
            this.entry = entry;
            // No setter changes scantype, so every event of this class reports all four types
            // together.
            scantype = new StringBuffer()
                    .append(STYPE_APP_CACHE)
                    .append(",")
                    .append(STYPE_APP_REDIUS)
                    .append(",")
                    .append(STYPE_APP_UNSTALL)
                    .append(",")
                    .append(STYPE_BIG_FILE)
                    .toString();
        }

        public void sendEvent() {
            DataReporter.getInstance().report(this);
        }

        @Override
        public String toJson() {
            return "";
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString("eventname", mName);
            bundle.putString("scantype", scantype);
            bundle.putString("entry", entry);
            bundle.putString("action", action);
            bundle.putString("loading", loading);
            bundle.putString("scantime", scantime);
            bundle.putString("total", total);
            return bundle;
        }

        public DeepCleanNewEvent setEntry(String entry) {
            this.entry = entry;
            return this;
        }

        public DeepCleanNewEvent setAction(String action) {
            this.action = action;
            return this;
        }

        public DeepCleanNewEvent setLoading(String loading) {
            this.loading = loading;
            return this;
        }

        public DeepCleanNewEvent setScantime(String scantime) {
            this.scantime = scantime;
            return this;
        }

        public DeepCleanNewEvent initDeepCleanNewEventScanEnd(boolean loading, String scantime, long total) {
            this.action = ACTION_SCAN_FINISH;
            // true means loading has finished and maps to 2, false maps to 1, matching the loading
            // field codes.
            if (loading)
                this.loading = "2";
            else
                this.loading = "1";
            this.scantime = scantime;
            // total is sent as a decimal string; for example 1048576 becomes "1048576".
            this.total = String.valueOf(total);
            return this;
        }

        // 上报扫描事件
        public static void reportScanDeepCleanNewEventLog(String entry, String action) {
            // Only entry, action and the fixed scan types are set; loading, scantime and total go
            // out as null.
            createDeepCleanNewEvent(entry)
                    .setAction(action)
                    .sendEvent();
        }

        // 上报正在扫描事件
        public static void reportScanningDeepCleanNewEventLog(String entry, String action, long time) {
            // time is sent as its decimal string, in whatever unit the caller passes.
            createDeepCleanNewEvent(entry)
                    .setAction(action)
                    .setScantime(String.valueOf(time))
                    .sendEvent();
        }

        // 上报扫描结束事件
        public static void reportScanEndDeepCleanNewEventLog(String entry, long scantime, boolean loading, long total) {
            // Sets the finish action, loading code, scan time and total in one call before
            // sending.
            createDeepCleanNewEvent(entry)
                    .initDeepCleanNewEventScanEnd(loading, String.valueOf(scantime), total)
                    .sendEvent();
        }
    }
}
