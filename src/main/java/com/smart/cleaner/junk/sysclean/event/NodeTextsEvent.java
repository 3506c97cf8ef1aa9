/*
 * Builds the JSON payload of the space_nodetexts analytics event. It uses a failing node and a
 * reason given at construction, plus a content string that callers may set on the public field
 * before toJson runs.
 */
package com.smart.cleaner.junk.sysclean.event;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class NodeTextsEvent extends ReportEvent{
    private String EVENT_NAME = "space_nodetexts";
    private String FAIL_NODE = "failnode";
    private String FAIL_REASON = "failreason";
    private String CONTENT = "content";
    private String CONTENT1 = "content1";
    private String CONTENT2 = "content2";

    private String failnode;
    private String failreason;
    public String content = "";
    private String content1 = "";
    private String content2 = "";

    public NodeTextsEvent(String _failnode, String _failreason) {
        failnode = _failnode;
        failreason = _failreason;
    }


	/**
	 * A JSONException is caught, so the returned string holds whatever keys were added before it;
	 * a null failnode or failreason makes put drop that key instead of writing null. When the
	 * debug flag is on, the payload is also logged.
	 */
	@Override
    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("eventname", EVENT_NAME);
            obj.put(FAIL_NODE, failnode);
            obj.put(FAIL_REASON, failreason);
            obj.put(CONTENT, content);
            obj.put(CONTENT1, content1);
            obj.put(CONTENT2, content2);
        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        if (DebugFlag.isEnabled()){
            Logger2.logMessage("SPACE_NODETEXTS" , obj.toString());
        }

        return obj.toString();
    }
}
