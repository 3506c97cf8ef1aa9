/*
 * Each method opens the antivirus activity by URL with a code and a type. If IntentUtil returns an
 * intent with a component, the method records that component's class name in EntrysRegistry,
 * together with the code, a type and the current cleaner result. reportScanResult takes its type
 * from the caller; the other two use fixed values.
 */
package clean.extrasupport;

import android.app.Activity;
import android.content.Intent;

import com.smart.antivirus.event.AntiVirusEventBuilder;
import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;
import com.smart.cleaner.cleanmodule.CleanerModuleInfo;
import com.smart.cleaner.util.IntentUtil;

/**
 * Activity 入口与事件上报
 */
public class ActivityReports {

    /** 查杀病毒入口 */
    public static void reportAntiVirus(Activity activity) {
        Intent intent = IntentUtil.startActivityByUrl(activity,
                IntentUtil.ActivityUrls.antivirusUrl,
                "1002", "5");
        // Nothing is recorded when the start call returns null or an intent without a component.
        if (null != intent && null != intent.getComponent()) {
            String name = intent.getComponent().getClassName();
            // The registry type here is AntiVirusEventBuilder.defaultType, not the "5" passed to
            // the launch above.
            EntrysRegistry.putEntrysWithBackKey(name, "1002", AntiVirusEventBuilder.defaultType, CleanerModuleInfo.getCleanerResult());
        }
    }

    /** 空间查杀入口 */
    public static void reportSpaceEntry(Activity activity) {
        Intent intent = IntentUtil.startActivityByUrl(activity,
                IntentUtil.ActivityUrls.antivirusUrl,
                "1012", "11");
        if (null != intent && null != intent.getComponent()) {
            String name = intent.getComponent().getClassName();
            EntrysRegistry.putEntrysWithBackKey(name, "1012", "11", CleanerModuleInfo.getCleanerResult());
        }
    }

    /** 扫描结果页事件上报 */
    public static void reportScanResult(Activity activity, String type) {
        Intent intent = IntentUtil.startActivityByUrl(activity,
                IntentUtil.ActivityUrls.antivirusUrl,
                "5013", type);
        if (null != intent && null != intent.getComponent()) {
            String name = intent.getComponent().getClassName();
            EntrysRegistry.putEntrysWithBackKey(name, "5013", type, CleanerModuleInfo.getCleanerResult());
        }
    }
}
