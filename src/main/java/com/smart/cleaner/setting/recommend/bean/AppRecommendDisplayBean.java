/*
 * Recommendation card for another app whose button either launches that app or opens its store
 * page. state chooses the action doAction takes. updateActionState re-checks whether packageName
 * is installed and flips state and the button text to match. Both launch helpers return without
 * acting when the package name is empty or the activity is null or finishing.
 */
package com.smart.cleaner.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.ExternalIntents;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import app.res.drawable.StringRes;

public class AppRecommendDisplayBean extends RecommendDisplayBean {

    /**
     * Starts as OPEN, so a card counts as launchable until updateActionState finds the package
     * missing.
     */
    public RecommendStatus state = RecommendStatus.OPEN;
    public String packageName;//The package name of the APP
    public String tipName;

    public enum RecommendStatus {
        OPEN,
        DOWNLOAD
    }

    private static void openApp(Activity activity, String targetAppPkg) {
        if (TextUtils.isEmpty(targetAppPkg) || activity == null || activity.isFinishing())
            return;
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and then nothing happens.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(targetAppPkg);
        if (intent != null) {
            // NEW_TASK starts the other app in its own task rather than on this activity's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ExternalIntents.startIntentIfResolvable(activity, intent);
        }
    }

    private static void openGooglePlay(Activity activity, String targetAppPkg,
                                                           String referrer) {
        if (TextUtils.isEmpty(targetAppPkg) || activity == null || activity.isFinishing()) {
            return;
        }

        ExternalIntents.openPlayStoreDetails(activity, targetAppPkg, referrer);
    }

    /**
     * Starts the external activity itself and always returns null, so callers get no Intent to
     * launch. A state that is neither OPEN nor DOWNLOAD, such as null, does nothing.
     */
    @Override
    public Intent doAction(Activity act) {
        if(act == null || act.isFinishing()){
            return null;
        }
        if(state == RecommendStatus.OPEN){
            openApp(act,packageName);
        }else if(state == RecommendStatus.DOWNLOAD){
            // The referrer is passed as an already URL-encoded query fragment, so it must not be
            // encoded again.
            openGooglePlay(act, packageName,
                    "&referrer=utm_source%3Dcom.air.cleaner.booster.app%26utm_medium%3Dscan%2520results%26utm_content%3Dkeep%2520infected%2520files%2520away%2520from%2520you");
        }

        return null;
    }

    /**
     * Labels itself RecommendDisplayBean and prints title under the name label.
     */
    @Override
    public String toString() {
        return "RecommendDisplayBean{" +
                "icon=" + icon +
                ", name='" + title + '\'' +
                ", target=" + target +
                '}';
    }

    /**
     * Example: state DOWNLOAD with the package now installed becomes OPEN with the start text;
     * OPEN with the package removed becomes DOWNLOAD with the download text. When state already
     * matches the install status, btnContent is left unchanged.
     */
    public void updateActionState(){
        // Without a package name the install check is skipped and state stays as it is.
        if(TextUtils.isEmpty(packageName)){
            return;
        }
        if(state == RecommendStatus.DOWNLOAD ){
            if (PackageUtils.isInstalled(BaseApplication.getContext(), packageName)) {
                state = RecommendStatus.OPEN;
                btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_antivirus_recommend_start_scan);
            }
        }else if(state == RecommendStatus.OPEN){
            if (!PackageUtils.isInstalled(BaseApplication.getContext(),packageName) ) {
                state = RecommendStatus.DOWNLOAD;
                btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_antivirus_recommend_download);
            }
        }
    }

}
