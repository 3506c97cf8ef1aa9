/*
 * Handles an install-referrer broadcast while it is being constructed. If the Intent action is
 * INSTALL_REFERRER, it URL-decodes the "referrer" extra, takes the utm_source value from its
 * &-separated key=value pairs and reports it through DataReporter as a GPInstallEvent. Any
 * exception along the way, and a blank value, goes to onReferrerError, which does nothing.
 */
package com.smart.cleaner.base.utils.analytics;

import android.content.Context;
import android.content.Intent;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.GPInstallEvent;

import java.net.URLDecoder;

/**
 * 功能描述：
 * 监听GP安装回调
 *
 */
public class InstallReferrerParser {

    private Intent intent;/*安装信息*/


    /**
     * All parsing and reporting run inside this constructor, so creating an instance is the whole
     * operation.
     */
    public InstallReferrerParser(Context context, Intent intent) {
        this.intent = intent;
        handleInstallReferrer();
    }

    /**
     * 从安装广播中获取参数
     *
     * @return GP参数 utm_source
     * @throws Exception 异常
     */
    private String getUtmSource() throws Exception {
        String referrer = intent.getStringExtra("referrer");
        String decodedReferrer = URLDecoder.decode(referrer, "UTF-8");
        String[] params = decodedReferrer.split("&");
        for (String item : params) {
            // Example: "utm_source=abc&utm_medium=x" returns "abc". A "utm_source" pair with no
            // '=' throws here, and handleInstallReferrer catches it.
            String[] lineParam = item.split("=");
            if ("utm_source".equals(lineParam[0].trim())) {
                return lineParam[1].trim();
            }
        }
        //  if not referrer info,then something wrong can't report install event
        throw new Exception("empty referrer info");
    }


    private void handleInstallReferrer() {
        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        try {
            String referrer = getUtmSource();
            reportReferrer(referrer);
        } catch (Exception e) {
            onReferrerError(e);
        }
    }

    private void reportReferrer(String referrer) {
        if (referrer == null || referrer.trim().isEmpty()) {
            onReferrerError(new Exception("invalid referrer string"));
            return;
        }
        DataReporter.getReporter().report(new GPInstallEvent(referrer));
    }

    private void onReferrerError(Exception e) {
    }

}
