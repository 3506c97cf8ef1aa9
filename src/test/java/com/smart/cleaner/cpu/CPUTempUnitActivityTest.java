package com.smart.cleaner.cpu;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.delegate.DelegateHub;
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
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(1).findViewById(IdRes.content_layout).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, CpuCoolState.getTempUnit());
        Bundle temp = new Bundle();
        temp.putInt("temp", 37);
        assertEquals("99°F", DelegateHub.getInstance().call("com.clean.earth.module.cpu", 3, temp).getString("result"));
    }
}
