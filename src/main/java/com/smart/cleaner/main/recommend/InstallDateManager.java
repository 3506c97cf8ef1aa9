package com.smart.cleaner.main.recommend;

public class InstallDateManager extends CardParamBase implements InstallDateSource{

    /**
     * volatile lets the double-checked creation in getInstance() publish a fully built instance.
     */
    private volatile static InstallDateManager instance;

    public static InstallDateManager getInstance() {
        if (instance == null) {
            synchronized (InstallDateManager.class) {
                if (instance == null) {
                    instance = new InstallDateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the date RecommendCardManager.setAppInstallDate stores in its "recommend_card_sp"
     * store. Returns 0 when no date is stored, and is never null.
     */
    public Long getInstallDate() {
        return RecommendCardManager.getInstance().getLong("app_install_date", 0);
    }
}
