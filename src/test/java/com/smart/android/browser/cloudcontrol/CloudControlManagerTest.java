/*
 * Calls the cloud control manager singleton directly while the stub server rule is active, then
 * checks the parsed response code and the nested private browser promotion url.
 */
package com.smart.android.browser.cloudcontrol;

import static org.junit.Assert.assertEquals;

import com.smart.android.browser.cloudcontrol.entity.CleanerBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** The browser's promotion settings come from the configured server. */
@RunWith(RobolectricTestRunner.class)
public class CloudControlManagerTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void cleanerBrowserPromotionIsFetched() {
        // The bean is returned straight from this call, so nothing is awaited before reading it.
        CleanerBean bean = CloudControlManager.getInstance().getCleanerCloudControl();
        assertEquals(200, bean.getCode());
        assertEquals("market://details?id=com.example.privatebrowser",
                bean.getData().getPrivateBrowser().getPromotion().getProGpUrl());
    }
}
