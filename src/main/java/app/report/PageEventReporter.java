/*
 * Turns page, action and stay-time calls into ApplockPageEvent and ApplockPageTimeEvent objects,
 * sends them through DataReporter, and logs them when DebugFlag is enabled. Most helpers funnel
 * into reportPageEvent and differ only in which of its three string slots they fill and with what
 * fixed values.
 */
package app.report;

import app.lock.core.AppLockHelper;
import com.smart.applock.utils.Logger2;
import com.smart.applock.module.event.bean.ApplockPageEvent;
import com.smart.applock.module.event.bean.ApplockPageTimeEvent;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;

/**
 * Helper for reporting page/page-action events.
 */
public class PageEventReporter {
    public static void reportPageAction(String page_id, String content, String action){
        // The action lands in the fourth slot, and the third is left empty.
        reportPageEvent(page_id, content,"",action);
    }

    public static void reportSwitchPage(String page_id, boolean action){
        reportPageEvent(page_id,"","1",action?"1":"2");
    }

    public static void reportPageContent(String page_id, String action){
        // reportPageView(p) arrives here and yields an event with content "", action "1" and
        // action1 "".
        reportPageEvent(page_id,"","1",action);
    }

    public static void reportPageState(String page_id, String action){
        // The state string goes into the content slot and both action slots stay empty, so
        // reportPageState("a504", "1001") sends content "1001".
        reportPageEvent(page_id,action,"","");
    }

    public static void reportPageEvent(String page_id,String content,String action,String action1){

        // Every event sent through this method gets the current origin from AppLockHelper as its
        // first field.
        ApplockPageEvent event = new ApplockPageEvent(AppLockHelper.getOrigin(),page_id,content, action,action1);
        DataReporter.getInstance().report(event);
        if (DebugFlag.isEnabled()){
            // The fourth value is labelled content1 in the log, but it is the action1 slot.
            Logger2.logFormat(AppLockHelper.TAG,"pageID= %1$s , content= %2$s ,action= %3$s,content1= %4$s ",page_id,content, action,action1);
        }
    }

    public static void reportSpaceApps(String content,String content1){
        // Uses a fixed first argument and the six-argument constructor, instead of the origin that
        // reportPageEvent uses.
        ApplockPageEvent pageEvent=new ApplockPageEvent("space_applock_apps","","",content, "",content1);
        DataReporter.getInstance().report(pageEvent);
        if (DebugFlag.isEnabled()){
            Logger2.logFormat(AppLockHelper.TAG,"content= %1$s ,content1= %2$s ",content,content1);
        }
    }

    public static void reportPageFlag(String page_id, String action,boolean isActivation){
        // The action goes into content, and isActivation becomes "1" or "2" in the fourth slot.
        reportPageEvent(page_id,action,"",isActivation?"1":"2");
    }

    /**
     * report page view
     * @param page_id The page id
     */
    public static void reportPageView(String page_id){
        reportPageContent(page_id,"");
    }

    public static void reportPageResult(String page_id, boolean action) {
        // true sends state "10002" and false sends "10001".
        if (action) {
            reportPageState(page_id,"10002");
        } else {
            reportPageState(page_id,"10001");
        }
    }

    /**
     * report view stay time.
     */
    public static void reportPageStay(String entry, String page, String stayTime, String type) {
        ApplockPageTimeEvent pageTimeEvent = new ApplockPageTimeEvent();
        pageTimeEvent.entry = entry;
        pageTimeEvent.page = page;
        pageTimeEvent.stayTime = stayTime;
        pageTimeEvent.type = type;
        // Stay-time events bypass reportPageEvent and carry the caller's entry rather than the
        // current origin.
        DataReporter.getInstance().report(pageTimeEvent);
        if (DebugFlag.isEnabled()) {
            Logger2.logFormat(AppLockHelper.TAG,"entry= %1$s , page= %2$s ,stayTime= %3$s,type= %4$s ",entry,page,stayTime,type);
        }
    }

    public static void reportPageSwitch(String type, boolean action, boolean isSafe) {
        // Maps action to content "10002" or "10001", and isSafe to "1" or "2" in the fourth slot.
        if (action) {
            reportPageAction(type,"10002",isSafe ? "1": "2");
        } else {
            reportPageAction(type,"10001",isSafe ? "1": "2");
        }
    }
}
