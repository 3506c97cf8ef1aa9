/*
 * Starts both cloud requests and waits until their answers are stored before asserting. The stored
 * values appear only later, so the test polls rather than checking at once.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.smart.cleaner.adlibrary.support.CacheConfig;
import com.smart.cleaner.util.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** The requests CleanApplication makes at start: the ad config and the update info. */
@RunWith(RobolectricTestRunner.class)
public class CloudConfigManagerTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void adLimitsAndUpdateInfoAreStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudConfigManager.INSTANCE.requestUpdateInfo(app);
        CloudConfigManager.INSTANCE.requestCloudConfig(app);
        // Polls until both stores are filled: an ad show count of 6 and a non-empty update info
        // string.
        StubServerRule.await(() -> CacheConfig.INSTANCE.getConfigAdShowCount(app) == 6
                && !PreferenceUtil.getVersionUpdateInfo().isEmpty());
        assertEquals(6, CacheConfig.INSTANCE.getConfigAdShowCount(app));
        assertEquals(2, CacheConfig.INSTANCE.getConfigAdClickCount(app));
        // The stored update info is checked as raw JSON text for its versionCode entry.
        assertTrue(PreferenceUtil.getVersionUpdateInfo().contains("\"versionCode\":106000200"));
    }
}
