package com.smart.cleaner.hardware;

import static org.junit.Assert.assertTrue;

import com.smart.phone.cleaner.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Device info: the storage row shows the internal size and the CPU row the number of cores. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {
    @Test
    public void storageAndCpuRowsShowTheirValues() throws Exception {
        List<String> shown = Launcher.texts(Launcher.open(DeviceInfoActivity.class.getName()));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.matches("Internal [0-9.]+[KMGT]?B")));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.matches("robolectric [0-9]+ cores")));
    }
}
