/*
 * Describes a "space_screenlock" event whose fields are all strings. report copies the leaving and
 * entered page ids, a duration, the two open codes and the notification-permission flag into a new
 * event and logs its JSON under the tag "TAGS". toBundle and toJson expose the same eight keys.
 * getTime keeps a per entry-and-action counter in the "screenlock_datareport_time" preferences
 * file.
 */
package com.smart.cleaner.screenlock.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import lib.common.log.util.Logger;

import org.json.JSONObject;

public class ScreenLockEvent extends ReportEvent {
    @Expose
    @SerializedName("eventname")
    public String eventName = "space_screenlock";

    @Expose
    public String entry;
    @Expose
    public String action;
    @Expose
    public String open;
    @Expose
    public String time;
    @Expose
    public String content;
    @Expose
    public String open1;
    @Expose
    public String permissions;

    /**
     * Returns -1 if either argument is null or blank; otherwise reads the counter under
     * "entry_action" (default 0), adds one, stores it with apply and returns it, e.g. "a006","3"
     * gives 1 then 2 under key "a006_3".
     */
    private static int getTime(String entry, String action) {
        if (entry == null || action == null
                || entry.trim().isEmpty() || action.trim().isEmpty()) {
            return -1;
        }
        SharedPreferences sharedPreferences = SpaceApplication.getInstance()
                .getSharedPreferences("screenlock_datareport_time", Context.MODE_PRIVATE);
        String key = entry + "_" + action;
        int times = sharedPreferences.getInt(key, 0) + 1;
        sharedPreferences.edit().putInt(key, times).apply();
        return times;
    }

    /**
     * 锁屏上报
     *
     * @param entry         离开的页面id
     * @param action        进入的页面id
     * @param open          是否开启的状态
     * @param duration      使用时长
     * @param hasNotifyPerm 是否有通知使用权限
     */
    public static void report(
            String entry, String action, String[] open, Long duration,
            String hasNotifyPerm) {
        ScreenLockEvent event = new ScreenLockEvent();
        event.entry = entry;
        event.action = action;
        // time is always "1" here.
        event.time = "1";
        // A null duration leaves content null.
        if (duration != null) {
            event.content = String.valueOf(duration);
        }

        // open must hold exactly two codes: index 0 goes to open and index 1 to open1; null or any
        // other length leaves both null.
        if (open == null || open.length != 2) {
        } else {
            event.open = open[0];
            event.open1 = open[1];
        }

        event.permissions = hasNotifyPerm;
        // The JSON comes from the toJson override below.
        Logger.log("TAGS", event.toJson(), new Object[0]);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("eventname", this.eventName);
        bundle.putString("entry", this.entry);
        bundle.putString("action", this.action);
        bundle.putString("open", this.open);
        bundle.putString("time", this.time);
        bundle.putString("content", this.content);
        bundle.putString("open1", this.open1);
        bundle.putString("permissions", this.permissions);
        return bundle;
    }

    /**
     * Built by hand with org.json; putting a null value removes that key, so unset fields are
     * absent from the JSON, and if put throws, whatever was added so far is returned.
     */
    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventname", this.eventName);
            jsonObject.put("entry", this.entry);
            jsonObject.put("action", this.action);
            jsonObject.put("open", this.open);
            jsonObject.put("time", this.time);
            jsonObject.put("content", this.content);
            jsonObject.put("open1", this.open1);
            jsonObject.put("permissions", this.permissions);
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }
}
