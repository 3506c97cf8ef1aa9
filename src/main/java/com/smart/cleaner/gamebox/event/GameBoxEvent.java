/*
 * Builds and sends a game-boost analytics event: report fills the fields, logs them as JSON in
 * debug builds, and hands the event to the reporter, which reads it through toBundle.
 */
package com.smart.cleaner.gamebox.event;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

public class GameBoxEvent extends ReportEvent{

    public String eventName = "space_gameboost";

    public String entry;
    public String action;
    public String time;
    public String number;
    public String size;
    public String open;
    public String content;
    public String first;

    public static void report(String entry, String action, String first,String number,String size){

        // Action "1" is never reported.
        if ("1".equals(action)) {
            return;
        }

        GameBoxEvent gameBoxEvent = new GameBoxEvent();
        gameBoxEvent.entry = entry;
        gameBoxEvent.action = action;
        // Time is always "1" for events built here.
        gameBoxEvent.time = "1";
        gameBoxEvent.first = first;

        // Number is kept only for actions "7" and "8"; otherwise it stays null.
        if ("7".equals(action)
                || "8".equals(action)) {
            gameBoxEvent.number = number;
        }

        gameBoxEvent.size = size;

        if(DebugFlag.isEnabled()){
            Log.e("GameBoxEvent", new Gson().toJson(gameBoxEvent));
        }

        DataReporter.getInstance().report(gameBoxEvent);
    }

    /**
     * Puts each field under its own key; report never sets open or content, so they go in as null.
     */
    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();

        bundle.putString("eventname", eventName);
        bundle.putString("entry", entry);
        bundle.putString("action", action);
        bundle.putString("open", open);
        bundle.putString("time", time);
        bundle.putString("content", content);
        bundle.putString("number", number);
        bundle.putString("size", size);
        bundle.putString("first", first);

        return bundle;
    }
}
