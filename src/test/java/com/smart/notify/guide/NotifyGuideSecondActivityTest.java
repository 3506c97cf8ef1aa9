/*
 * Opens the second notification guide page with nothing blocked beforehand and checks that its
 * count text reads 0.
 */
package com.smart.notify.guide;

import static org.junit.Assert.assertTrue;

import com.smart.phone.cleaner.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The second notification guide page shows how many apps were blocked. */
@RunWith(RobolectricTestRunner.class)
public class NotifyGuideSecondActivityTest {
    @Test
    public void showsTheBlockedAppCount() throws Exception {
        List<String> texts = Launcher.texts(Launcher.open(NotifyGuideSecondActivity.class.getName()));
        // The whole sentence must match exactly, with the count 0 formatted into it.
        assertTrue(texts.toString(), texts.contains("Notifications from 0 apps will be blocked"));
    }
}
