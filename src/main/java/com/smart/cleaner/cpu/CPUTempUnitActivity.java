/*
 * Lets the user pick a temperature unit from two list items, 0 for Celsius and 1 for Fahrenheit,
 * each marked by whether it matches the unit stored in CpuCoolState. onCreate builds the items
 * before the RecyclerView because the adapter is given that list. The stored unit may change while
 * the screen is open, so onDestroy reads it again and compares it with the unit saved at creation.
 * When they differ, it shows a message naming the new unit.
 */
package com.smart.cleaner.cpu;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.cpu.adapter.TempUnitAdapter;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.cpu.model.TempUnitItem;
import app.lock.core.LayoutRes;
import com.smart.cleaner.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class CPUTempUnitActivity extends BaseActivity {
    /**
     * Holds exactly two items, for units 0 and 1; at most one is marked selected.
     */
    private List<TempUnitItem> unitItems;
    /**
     * Saved once at creation and never updated, so onDestroy can tell whether the stored unit
     * changed while the screen was open.
     */
    private int selectedUnit;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.cpu_activity_setting_temp_unit);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setDisplayShowHomeEnabled(true);
        setActionBarTitleRes(StringRes.cpu_setting_unit_temp_select);
        initUnitItems();
        initRecyclerView();
    }

    private void initUnitItems() {
        this.selectedUnit = CpuCoolState.getTempUnit();
        this.unitItems = new ArrayList<>();
        // If the stored unit is neither 0 nor 1, neither item is marked selected.
        this.unitItems.add(new TempUnitItem(0, this.selectedUnit == 0));
        this.unitItems.add(new TempUnitItem(1, 1 == this.selectedUnit));
    }

    @Override
    protected void onDestroy() {
        // Tell the user which unit is now in use if it was changed on this screen
        int mCurrentUnitIndex = CpuCoolState.getTempUnit();
        // An empty result means no message; it stays empty when the unit is unchanged or the new
        // value is neither 0 nor 1.
        String result = "";
        if (this.selectedUnit != mCurrentUnitIndex) {
            // For example, if the screen opened with 1 and the stored unit is now 0, the message
            // names degrees Celsius.
            if (mCurrentUnitIndex == 0) {
                String unitSetTo = ResourceUtil.getStringOrEmpty(StringRes.cpu_degrees_celsius);
                result = ResourceUtil.getString(StringRes.cpu_setting_unit_temp_set_result, unitSetTo);
            } else if (mCurrentUnitIndex == 1) {
                String unitSetTo = ResourceUtil.getStringOrEmpty(StringRes.cpu_degrees_fahrenheit);
                result = ResourceUtil.getString(StringRes.cpu_setting_unit_temp_set_result, unitSetTo);
            }
        }
        if (!TextUtils.isEmpty(result)) {
            showMessage(result);
        }
        // The message is shown before super.onDestroy, while the activity has not yet been torn
        // down.
        super.onDestroy();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(IdRes.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The unit items must already be built, which is why onCreate runs initUnitItems first.
        recyclerView.setAdapter(new TempUnitAdapter(this.unitItems, this));
    }

    /**
     * Public, so code that holds this activity can read the same entry that BaseActivity stores in
     * reportEntrys.
     */
    public String getPageEntry() {
        return reportEntrys.pageEntry;
    }
}
