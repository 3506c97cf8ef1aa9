package ext.core.device.api.config;

import app.deviceinfo.AppConfig;

/**
 * Whether this is a test build.
 */
public class TestConfig {
    public static boolean isTest() {
        return AppConfig.isTest();
    }
}
