package com.smart.cleaner.delegate;

import static org.junit.Assert.assertEquals;

import com.smart.cleaner.cleanmodule.CleanerModuleInfo;
import com.smart.cleaner.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Module calls between parts, through the factories CleanApplication registers. */
@RunWith(RobolectricTestRunner.class)
public class DelegateHubTest {
    @Test
    public void cleanerModuleAnswersInTheBundleItsCallerReads() {
        assertEquals(MainActivity.class.getName(), CleanerModuleInfo.getCleanerResult());
    }

    @Test(expected = DelegateException.class)
    public void callToAnUnregisteredModuleOrActionFails() throws DelegateException {
        DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 999, null);
    }
}
