/*
 * Shows a device information list. It uses parallel label and value arrays, camera megapixel
 * strings read from CameraHelper into static fields, and a sensor list, all passed to
 * HardwareAdapter as tagged pairs. onCreate loads the camera strings first and then builds the
 * list. Page open, back press, time on page and reaching the list bottom are reported through
 * DataReporter under page id "5020".
 */
package com.smart.cleaner.hardware;

import androidx.core.util.Pair;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.base.utils.system.SystemInfo;
import com.smart.cleaner.hardware.adapter.HardwareAdapter;
import com.smart.cleaner.hardware.info.CameraHelper;
import com.smart.cleaner.hardware.info.DeviceInfoProvider;
import com.smart.cleaner.hardware.model.DetailedInfo;
import com.smart.cleaner.hardware.model.DetailedInfo.DetailItem;
import com.smart.cleaner.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoActivity extends BaseActivity {

    /**
     * Cleared after the first bottom report, so that event is sent at most once per activity
     * instance.
     */
    private boolean canReportBottom = true;

    /**
     * item labels and values
     */
    public String[] labels = {
            ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_brand),
            ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_model),
            ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_cpu),
            ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_ram),
            ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_storage),
            ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_android_version),
            ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_rear_camera),
            ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_front_camera),
            ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_resolution)
    };

    /**
     * Must stay index-aligned with labels. It is built at construction, before onCreate, so the
     * camera entries hold whatever the static fields hold then; buildInfoItems overwrites
     * entries 6 to 8.
     */
    public String[] values = {
            Build.BRAND,//品牌
            Build.MODEL,//型号
            DeviceInfoProvider.getCpuSummary(),//cpu
            DeviceInfoProvider.getMemorySize(),//ram
            DeviceInfoProvider.getStorageInfo(),//存储
            Build.VERSION.RELEASE,//安卓版本
            backCameraMegapixels,//后置相机
            frontCameraMegapixels,//前置相机
            "0x0"//屏幕分辨率
    };

    private RecyclerView recyclerView;
    private HardwareAdapter adapter;

    /**
     * Stands in for a camera reading that comes back empty.
     */
    private String fallbackValue = "";
    /**
     * Static, so the fields are shared across instances. The values initializer reads them at
     * construction, which means it sees results left by an earlier load, or null before any load.
     */
    private static String backCameraMegapixels, frontCameraMegapixels;

    private void loadCameraMegapixels() {
        // Each branch reads only the camera indices it needs: type 3 reads 0 and 1, type 1 reads
        // only 1, type 2 reads only 0, and type 0 reads none. A camera that is not read gets "".
        // Any other type leaves both fields as they were.
        int cameraType = CameraHelper.getCameraType();
        if (cameraType == 3) {
            String backCameraMP = CameraHelper.getMegapixels(0);
            String frontCameraMP = CameraHelper.getMegapixels(1);
            backCameraMegapixels = !TextUtils.isEmpty(backCameraMP) ? backCameraMP : fallbackValue;
            frontCameraMegapixels = !TextUtils.isEmpty(frontCameraMP) ? frontCameraMP : fallbackValue;

        } else if (cameraType == 1) {
            String frontCameraMP = CameraHelper.getMegapixels(1);
            frontCameraMegapixels = !TextUtils.isEmpty(frontCameraMP) ? frontCameraMP : fallbackValue;
            backCameraMegapixels = "";

        } else if (cameraType == 2) {
            String backCameraMP = CameraHelper.getMegapixels(0);
            backCameraMegapixels = !TextUtils.isEmpty(backCameraMP) ? backCameraMP : fallbackValue;
            frontCameraMegapixels = "";

        } else if (cameraType == 0) {
            backCameraMegapixels = "";
            frontCameraMegapixels = "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(HardwareLayouts.hardware_activity_info);
        // Must run before initRecyclerView, which reads the camera strings through
        // buildInfoItems.
        loadCameraMegapixels();

        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        setActionBarTitleRes(HardwareStrings.hardware_base_info);

        // Runs after setContentView, because it looks up the RecyclerView in that layout.
        initRecyclerView();

        // Page-open event. onStopExtra reports the time spent on the page under the same id.
        PageEvent pageEvent = new PageEvent(getPageEntry(), "5020", "", "1");
        DataReporter.getInstance().report(pageEvent);
    }


    private void initRecyclerView() {
        recyclerView = findViewById(HardwareIds.device_recycler_view);
        // ReachBottomListener can find the last visible position only through a
        // LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HardwareAdapter(DeviceInfoActivity.this, buildInfoItems(), getPageEntry());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ReachBottomListener());
    }

    @Override
    protected void onStopExtra() {
        PageTimeEvent pageEvent = new PageTimeEvent(getPageEntry(), "5020", String.valueOf(getElapsedTime()));
        DataReporter.getInstance().report(pageEvent);
        super.onStopExtra();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            // The inner listener holds a reference to this activity, so it is detached on destroy.
            recyclerView.clearOnScrollListeners();
        }
    }

    /**
     * 上报到达列表底部事件
     */
    class ReachBottomListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (!canReportBottom) return;
            // The bottom check runs only once scrolling has stopped.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Stays -1 when the layout manager is not linear.
                int lastVisibleItemPosition = -1;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                // First condition: the last adapter item is at least partly visible. For example,
                // with 10 items it requires position 9.
                if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    recyclerView.getLayoutManager().getChildCount();
                    View lastView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                    int lastViewBottom = lastView.getBottom();
                    // The event fires only if the bottom edge of the last attached child is at or
                    // above this padded bottom, and that child is the last adapter item.
                    int recycleViewBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                    int lastViewPosition = recyclerView.getLayoutManager().getPosition(lastView);
                    recyclerView.getLayoutManager().getItemCount();
                    if ((lastViewBottom <= recycleViewBottom)) {
                        if ((lastViewPosition == recyclerView.getLayoutManager().getItemCount() - 1) && canReportBottom) {
                            canReportBottom = false;
                            PageEvent pageEvent = new PageEvent(getPageEntry(), "5020", "11", "");
                            DataReporter.getInstance().report(pageEvent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one DetailItem per label and refreshes entries 6 to 8 with the current camera strings
     * and the screen resolution, also writing them back into values. It returns three pairs: keys
     * 0 and 1 share one DetailedInfo instance, and key 2 carries the sensor list.
     */
    public List<Pair<Integer, Object>> buildInfoItems() {
        List<Pair<Integer, Object>> dataList = new ArrayList<>();
        DetailedInfo info = new DetailedInfo();
        ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_info);
        info.items = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            DetailItem item = new DetailItem();
            item.name = labels[i];
            item.value = values[i];
            // Entries 6 and 7 were copied at construction, possibly before loadCameraMegapixels
            // ran, and entry 8 holds only the "0x0" placeholder, so all three are replaced here.
            if (i == 6) {
                item.value = values[i] = backCameraMegapixels;
            } else if (i == 7) {
                item.value = values[i] = frontCameraMegapixels;
            } else if (i == 8) {
                item.value = values[i] = SystemInfo.getResolution(this);
            }
            info.items.add(i, item);
        }
        dataList.add(new Pair(0, info));
        dataList.add(new Pair(1, info));
        List sensorList = DeviceInfoProvider.getSensorInfoList(getApplicationContext());
        dataList.add(new Pair(2, sensorList));
        return dataList;
    }


    /*****************************data report******************************************/

    public String getPageEntry() {
        // onBackClick also writes to this same reportEntrys object.
        return reportEntrys.pageEntry;
    }

    @Override
    public boolean onBackClick() {
        PageEvent pageEvent = new PageEvent(getPageEntry(), "5020", "1", "2");
        DataReporter.getInstance().report(pageEvent);
        // Records this page id as preEntry before the base class handles the back press.
        reportEntrys.preEntry = "5020";
        return super.onBackClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds rows from the list built in onCreate. It does not rebuild the list, so device
        // values are not re-read.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
