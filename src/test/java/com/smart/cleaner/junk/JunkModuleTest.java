/*
 * Tests the junk module's size query through DelegateHub after a real scan. sizeOfType sends call
 * code 10000 with a junkSizeType and reads junkSize back. The test first opens JunkActivity and
 * waits for its clean button, since the answer reflects the last scan.
 */
package com.smart.cleaner.junk;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.smart.cleaner.delegate.DelegateHub;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The junk module that other parts call under "com.clean.earth.module.junk". */
@RunWith(RobolectricTestRunner.class)
public class JunkModuleTest {

    private static long sizeOfType(int type) throws Exception {
        Bundle args = new Bundle();
        args.putInt("junkSizeType", type);
        return DelegateHub.getInstance().call("com.clean.earth.module.junk", 10000, args).getLong("junkSize");
    }

    @Test
    public void sizeByTypeAnswersTheLastScan() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        JunkCleanTest.write(new File(root, ".adcache/a.bin"), 30000);
        JunkActivity junk = (JunkActivity) Launcher.open(JunkActivity.class.getName());
        JunkCleanTest.waitFor(() -> junk.findViewById(R.id.clean_now).getVisibility() == View.VISIBLE);

        // The standard junk holds the ad folder and this app's own small cache; no process junk.
        assertEquals(30L, sizeOfType(1) / 1000);
        // With this junk, type 14 must answer the same total as type 1.
        assertEquals(sizeOfType(1), sizeOfType(14));
    }
}
