/*
 * Builds and sends the antivirus analytics event. Static helpers fill an AntivirusNewEvent through
 * chained setters and hand it to DataReporter, which serializes it with toJson into a flat JSON
 * object of string codes. Scan results can be folded in through setList, which counts scan and
 * recommendation items and joins their text into the comma-separated content field. Because
 * setList rewrites number, any explicit setNumber must be called after it, as both report helpers
 * do.
 */
package com.smart.antivirus.event;

import com.smart.antivirus.AntivirusActivity;
import com.smart.antivirus.FileScanActivity;
import com.smart.antivirus.result2.AntivirusResultPresenter;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.util.multitype.ItemModel;
import com.smart.antivirus.result.ScanItem;
import com.smart.mig.commonframework.base.BaseApplication;

import common.framework.util.net.SystemUtil;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AntiVirusEventBuilder {
    /**
     * Passed as the first flag by reportScanAction, giving "1" while true and "2" otherwise.
     */
    public static boolean enabled = true;
    public static String defaultType = "5";
    public static String defaultAction = "1";

    /**
     * File-scan report: first is always "2", result "2" and type "5"; entry falls back to "9"
     * while FileScanActivity has no current status.
     */
    public static void reportFileScan(String action, long time, int number) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug("---->>", "文件扫描埋点 : action --->  " + action);
        }
        // setList(null) sets number to "0", so the trailing setNumber is what puts the caller's
        // count into the event.
        DataReporter.getReporter().report(
                createNewEvent(false)
                        .setAction(action)
                        .setResult("2")
                        .setEntry(FileScanActivity.currentScanStatus == null ?
                                "9" : FileScanActivity.currentScanStatus)
                        .setScantime(time + "")
                        .setList(null)
                        .setType("5")
                        .setNumber(number + ""));
    }

    /**
     * Scan-action report with action "11"; result is "1" on success and "5" otherwise, and entry
     * and scan time are read from static fields of AntivirusActivity and AntivirusResultPresenter
     * at call time.
     */
    public static void reportScanAction(boolean isSuccess, String type, int number) {
        DataReporter.getReporter().report(
                createNewEvent(enabled).setAction("11")
                        .setResult(isSuccess ? "1" : "5")
                        .setEntry(AntivirusActivity.funEntryCode)
                        .setScantime(AntivirusResultPresenter.scanTime + "")
                        .setList(null)
                        .setType(type)
                        .setNumber(number + ""));
    }

    public static AntivirusNewEvent createNewEvent(boolean first) {
        return new AntivirusNewEvent(first);
    }

    public static AntivirusAllEvent createAllEvent() {
        return new AntivirusAllEvent();
    }

    public static class AntivirusNewEvent extends ReportEvent {
        public String mName = "space_antivirus_new";
        /**
         * Evaluated once, when the event object is built: "1" if a network is available then, else
         * "2".
         */
        public String net = SystemUtil.isNetworkAvailable(BaseApplication.getContext().getApplicationContext()) ?
                "1" : "2";
        public final String first;
        public String entry;
        public String reslut;
        public String scantime;
        public String action;
        public String number;
        public String content;
        public String type;
        /**
         * Accumulates text across setContent calls; content always mirrors its latest value.
         */
        StringBuilder stringBuilder = new StringBuilder();

        public AntivirusNewEvent(boolean first) {
            this.first = first ? "1" : "2";
        }

        /**
         * @param entry 入口
         */
        public AntivirusNewEvent setEntry(String entry) {
            this.entry = entry;
            return this;
        }

        public AntivirusNewEvent setNet(String net) {
            this.net = net;
            return this;
        }

        public AntivirusNewEvent setResult(String result) {
            this.reslut = result;
            return this;
        }

        public AntivirusNewEvent setScantime(String scantime) {
            this.scantime = scantime;
            if (DebugFlag.isEnabled()) {
                Logger2.debug("---->>", "scantime :" + scantime);
            }
            return this;
        }

        public AntivirusNewEvent setAction(String action) {
            this.action = action;
            return this;
        }

        public AntivirusNewEvent setNumber(String number) {
            this.number = number;
            return this;
        }

        /**
         * Counts only ScanItem and RecommendDisplayBean entries, skipping nulls, and overwrites
         * number with that count; for example, two scan items and one recommendation give "3", and
         * a null list gives "0". The list is copied before iterating, so the loop reads the copy.
         */
        public AntivirusNewEvent setList(List list) {
            if (list == null) {
                list = new ArrayList<>();
                setNumber(list.size() + "");
            } else {
                list = new ArrayList<>(list);
            }
            int number = 0;
            for (ItemModel object : (List<ItemModel>) list) {
                if (object == null) continue;
                if (object instanceof ScanItem) {
                    number++;
                    convertVirus(object);
                }
                if (object instanceof RecommendDisplayBean) {
                    number++;
                    convertReCommend(object);
                }
            }

            setNumber(number + "");
            return this;
        }


        private void convertVirus(ItemModel object) {
            ScanItem scanItem = (ScanItem) object;
            // A scan item without info adds nothing to content, although it has already been
            // counted.
            if (scanItem.info == null) return;
            // Each scan entry's text is the package name and app name joined by "+".
            setContent(scanItem.info.packageName + "+" + scanItem.info.getAppName());
        }

        private void convertReCommend(ItemModel object) {
            RecommendDisplayBean dataBean = (RecommendDisplayBean) object;
            setContent(dataBean.btnContent);
        }

        /**
         * Appends rather than replaces: calls with "a" and then "b" leave content as "a,b".
         */
        public AntivirusNewEvent setContent(String content) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",").append(content);
            } else {
                stringBuilder.append(content);
            }
            this.content = stringBuilder.toString();
            return this;
        }

        public AntivirusNewEvent setType(String type) {
            this.type = type;
            return this;
        }


        @Override
        public String toJson() {
            JSONObject obj = new JSONObject();
            try {
                obj.put("eventname", mName);
                obj.put("entry", entry);
                obj.put("net", net);
                obj.put("reslut", reslut);
                obj.put("number", number);
                obj.put("scantime", scantime);
                obj.put("content", content);
                obj.put("action", action);
                obj.put("first", first);
                // Only type is defaulted to an empty string; other null fields are left out,
                // because JSONObject.put with a null value stores no mapping.
                obj.put("type", type == null ? "" : type);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.logException(e);
                }
            }
            return obj.toString();
        }
    }
}
