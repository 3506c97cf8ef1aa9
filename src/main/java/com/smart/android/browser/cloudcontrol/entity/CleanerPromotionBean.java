/*
 * Carries two string settings for a cleaner promotion, an entry switch and a URL, both kept
 * unparsed as strings. Nothing here validates them, so callers must handle null or unexpected
 * values themselves.
 */
package com.smart.android.browser.cloudcontrol.entity;

public class CleanerPromotionBean {
    private String proEntrySwitch;
    private String proGpUrl;

    public String getProEntrySwitch() {
        return proEntrySwitch;
    }

    public String getProGpUrl() {
        return proGpUrl;
    }

    public void setProEntrySwitch(String proEntrySwitch) {
        this.proEntrySwitch = proEntrySwitch;
    }

    public void setProGpUrl(String proGpUrl) {
        this.proGpUrl = proGpUrl;
    }

    @Override
    public String toString() {
        return "CleanerPromotionBean{" +
                "proEntrySwitch='" + proEntrySwitch + '\'' +
                ", proGpUrl='" + proGpUrl + '\'' +
                '}';
    }
}
