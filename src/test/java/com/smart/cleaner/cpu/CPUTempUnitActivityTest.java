/*
 * Opens the unit screen, taps its second row, and checks both the stored unit and the CPU module's
 * conversion. The cooler tests set cool state directly through CpuCoolState before opening the
 * cooler. One of them reuses the first test to switch units while the cooler is open. The other
 * sets a cloud display bean and presses back.
 */
package com.smart.cleaner.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.phone.cleaner.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The CPU cooler's temperature unit: the screen lists both units, and a tap stores the chosen one, in which temperatures then show. */
@RunWith(RobolectricTestRunner.class)
public class CPUTempUnitActivityTest {
    @Test
    public void tappingFahrenheitStoresIt() throws Exception {
        CPUTempUnitActivity screen = (CPUTempUnitActivity) Launcher.open(CPUTempUnitActivity.class.getName());
        RecyclerView list = screen.findViewById(IdRes.recycler_view);
        // Measured with unspecified specs and laid out, so the list creates the row views that
        // getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        // Child 1 is the second row, the one the test name calls Fahrenheit.
        list.getChildAt(1).findViewById(IdRes.content_layout).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, CpuCoolState.getTempUnit());
        Bundle temp = new Bundle();
        temp.putInt("temp", 37);
        // 37 °C is 98.6 °F, so the expected "99°F" is that value rounded, not cut.
        assertEquals("99°F", DelegateHub.getInstance().call("com.clean.earth.module.cpu", 3, temp).getString("result"));
    }

    @Test
    public void aRecentCoolShowsItsReductionInTheChosenUnit() throws Exception {
        // a cool started 10 s ago took 3 °C, that is 5 °F, off
        CpuCoolState.setCoolTime(System.currentTimeMillis() - 10000);
        CpuCoolState.setReduceCelsius(3);
        CpuCoolState.setReduceFahrenheit(5);
        Activity cooler = Launcher.open(CPUCheckActivity.class.getName());

        // Runs the whole unit test here, so the cooler, already open, is checked after Fahrenheit
        // is stored.
        tappingFahrenheitStoresIt();
        assertTrue(Launcher.texts(cooler).toString(), Launcher.texts(cooler).contains("Cooled by 5°F"));
    }

    @Test
    public void backOnTheResultLeavesTheCoolerWhenTheLastAdIsNotReady() throws Exception {
        // the cloud shows the CPU result's interstitial at last
        CloudControlCache.getInstance().setDisplayBean(new Gson().fromJson(
                "{\"resultPageControl\":{\"interstitalAdShowMode\":\"00001\"}}", CloudControlDisplayBean.class));
        // A cool time ten seconds in the past, as in the previous test.
        CpuCoolState.setCoolTime(System.currentTimeMillis() - 10000);
        Activity cooler = Launcher.open(CPUCheckActivity.class.getName());

        cooler.onBackPressed();
        assertTrue(cooler.isFinishing());
    }
}
