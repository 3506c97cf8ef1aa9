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
     * Reads from the inherited "main_card_param_config" store. Returns 0 when no date is stored,
     * and is never null.
     */
    public Long getInstallDate() {
        return getLong("app_install_date", 0);
    }
}
