/*
 * Factory and fluent builder for the "space_prep_scan" event. createSpacePreScanEvent returns an
 * empty event, the setScantime chain fills up to four time strings, and sendEvent passes the event
 * to DataReporter's singleton. Only toJson is defined, and it writes the name and the four scan
 * times. Setters may be called in any order or repeated, and the last value wins.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件名称 space_prep_scan 的构建器
 */

public class SpacePreScanBuilder {

    public static SpacePreScanEvent createSpacePreScanEvent() {
        return new SpacePreScanEvent();
    }


    public static class SpacePreScanEvent extends ReportEvent {


        private String scantime;
        private String scantime1;
        private String scantime2;
        private String scantime3;

        private String mName = "space_prep_scan";

        public SpacePreScanEvent() {

        }

        @Override
        public String toJson() {
            // JSONObject.put with a null value removes the key, so any scan time left unset is
            // left out of the JSON.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("eventname", mName);
                jsonObject.put("scantime3", scantime3);
                jsonObject.put("scantime2", scantime2);
                jsonObject.put("scantime1", scantime1);
                jsonObject.put("scantime", scantime);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(e);
                }
            }
            return jsonObject.toString();
        }

        /**
         * Each setter returns this so calls can chain, e.g.
         * createSpacePreScanEvent().setScantime("a").setScantime3("b").sendEvent().
         */
        public SpacePreScanEvent setScantime(String scantime) {
            this.scantime = scantime;
            return this;
        }

        public SpacePreScanEvent setScantime1(String scantime1) {
            this.scantime1 = scantime1;
            return this;
        }

        public SpacePreScanEvent setScantime2(String scantime2) {
            this.scantime2 = scantime2;
            return this;
        }

        public SpacePreScanEvent setScantime3(String scantime3) {
            this.scantime3 = scantime3;
            return this;
        }

        /**
         * Sends the event as it stands, with no check on which times were set.
         */
        public void sendEvent() {
            DataReporter.getInstance().report(this);
        }
    }
}
