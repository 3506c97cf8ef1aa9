/*
 * Static helpers that build page-view events for the antivirus screens and send them through
 * DataReporter; each reads the report page id from AntivirusActivity at call time.
 */
package com.smart.antivirus.event;

import com.smart.antivirus.AntivirusActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;

import com.smart.applock.utils.Logger2;

public class AntivirusPageReporter {

    /**
     * Uses AntivirusActivity's current page code in the slot where reportResultPage takes the
     * entry from its caller.
     */
    public static void reportVirusResultPage(String action) {
        String pageId = AntivirusActivity.getPageCode();
        Logger2.debug("---->>", "病毒结果页页面埋点 :" + "pageId : " + pageId + "action : " + action);
        PageEvent event = new PageEvent(AntivirusActivity.getReportPageId(),
                pageId, action, "2");
        DataReporter.getReporter().report(event);
    }


    public static void reportFbPage(String action) {
        // Facebook page event with an empty third argument and "1" as the last argument.
        FBPageEvent event = new FBPageEvent(AntivirusActivity.getReportPageId(), action, "", "1");
        DataReporter.getReporter().report(event);
    }

    public static void reportResultPage(String action, String entry) {
        PageEvent event = new PageEvent(AntivirusActivity.getReportPageId(), entry, action, "2");
        DataReporter.getReporter().report(event);
    }
}
