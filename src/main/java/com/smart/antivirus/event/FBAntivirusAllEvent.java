/*
 * Reports one detected threat as a Bundle-based event, encoding whether it was removed and the
 * isInBackStuff flag into a single action code.
 */
package com.smart.antivirus.event;

import android.os.Bundle;

import com.smart.antivirus.sdkwrapper.AntiVirusInfo;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.ReportEvent;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;

public class FBAntivirusAllEvent extends ReportEvent {

    public String action;
    public String app_name;
    public String virus_name;
    public String virus_describe;

    public static void reportAllEvent(AntiVirusInfo info, boolean isInBackStuff, boolean isHadRemove) {
        // A null info sends nothing.
        if (info == null) return;
        FBAntivirusAllEvent event = new FBAntivirusAllEvent();
        // Action codes: a removed threat gives "2" with isInBackStuff and "1" without; a threat
        // not removed gives "4" and "3".
        if (isHadRemove) {
            event.action = isInBackStuff ? "2" : "1";
        } else {
            event.action = isInBackStuff ? "4" : "3";
        }
        // The app name is looked up from the package name at report time rather than taken from
        // info.
        event.app_name = PackageUtils.getAppName(BaseApplication.getContext(), info.packageName);
        event.virus_describe = info.getDescription();
        event.virus_name = info.virusName;
        DataReporter.getReporter().report(event);
    }


    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        try {
            bundle.putString("action", action);
            bundle.putString("app_name", app_name);
            bundle.putString("virus_name", virus_name);
            bundle.putString("virus_describe", virus_describe);
        } catch (Exception e) {
        }
        return bundle;
    }
}
