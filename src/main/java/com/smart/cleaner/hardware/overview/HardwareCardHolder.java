/*
 * Fills one RecyclerView item with three gauges, for RAM, storage and CPU temperature, each drawn
 * as a CircleDegreeView percent, a coloured percent label and a size or status text. bind() runs
 * the whole refresh: it loads the three level colours, then updates RAM, storage and CPU in that
 * order, reading values through HardwareInfoProvider, StorageUtil and JunkInfoProvider. The three
 * start buttons share one listener class, which reports clean and cool-down clicks and then opens
 * the boost, cleaner or CPU screen through a HardwareActions built with the page source. RAM and
 * storage colours follow usage thresholds; CPU colours follow temperature zones.
 */
package com.smart.cleaner.hardware.overview;

import com.smart.cleaner.util.StorageInfo;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.hardware.HardwareColors;
import com.smart.cleaner.hardware.HardwareIds;
import com.smart.cleaner.hardware.HardwareStrings;
import com.smart.cleaner.hardware.holder.BaseHolder;
import com.smart.cleaner.hardware.info.JunkInfoProvider;
import com.smart.cleaner.hardware.info.SystemPropertyReader;
import com.smart.cleaner.hardware.module.HardwareActionListener;
import com.smart.cleaner.hardware.module.HardwareActions;
import com.smart.cleaner.hardware.module.HardwareInfoProvider;
import com.smart.cleaner.hardware.view.CircleDegreeView;
import com.smart.cleaner.junk.config.filedeleter.JunkScanFlags;
import com.smart.cleaner.util.StorageInfo;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StorageUtil;

public class HardwareCardHolder extends BaseHolder {

    private Context context;
    private View itemView;
    private CircleDegreeView ramPercentView;
    private TextView ramPercentValue;
    private TextView ramSizeText;
    private CircleDegreeView storagePercentView;
    private TextView storagePercentValue;
    private TextView storageSizeText;
    private CircleDegreeView cpuPercentView;
    private TextView cpuPercentValue;
    private TextView cpuTempStatus;
    private TextView startBoostButton;
    private TextView startCleanButton;
    private TextView startCoolDownButton;
    private TextView storageLabel;
    private LinearLayout cpuStatusLayout;
    private String pageSource;
    /**
     * Low, middle and high colours in that order; filled by loadLevelColors() on each bind and
     * indexed directly by the update methods.
     */
    private int[] levelColors;
    private int currentPercent;
    /**
     * Storage totals summed across every source in updateStorageCard(); reset at the start of each
     * call so repeated binds do not add up.
     */
    private long usedMemory;
    private long totalMemory;
    private HardwareActionListener hardwareActions;

    public HardwareCardHolder(View view, Context context, String pageSource) {
        super(view, context);
        this.context = context;
        this.pageSource = pageSource;
        itemView = view;
        ramPercentView = itemView.findViewById(HardwareIds.ram_percent_view);
        ramPercentValue = itemView.findViewById(HardwareIds.ram_percent_value);
        ramSizeText = itemView.findViewById(HardwareIds.tv_ram_size);
        startBoostButton = itemView.findViewById(HardwareIds.tv_start_boost);
        storagePercentView = itemView.findViewById(HardwareIds.sd_percent_view);
        storagePercentValue = itemView.findViewById(HardwareIds.sd_percent_value);
        storageLabel = itemView.findViewById(HardwareIds.tv_storage);
        storageLabel.setSelected(true);
        storageSizeText = itemView.findViewById(HardwareIds.tv_storage_size);
        startCleanButton = itemView.findViewById(HardwareIds.tv_start_clean);
        cpuPercentView = itemView.findViewById(HardwareIds.cpu_percent_view);
        cpuPercentValue = itemView.findViewById(HardwareIds.cpu_percent_value);
        cpuTempStatus = itemView.findViewById(HardwareIds.tv_cpu_temp_status);
        cpuTempStatus.setSelected(true);
        startCoolDownButton = itemView.findViewById(HardwareIds.tv_start_cool_down);
        cpuStatusLayout = itemView.findViewById(HardwareIds.device_cpu_status);
        hardwareActions = new HardwareActions(this.pageSource);
    }

    private void updateRamCard() {
        currentPercent = HardwareInfoProvider.getMemoryPercent();
        long totalMemory = HardwareInfoProvider.getTotalMemory();
        long freeMemory = HardwareInfoProvider.getFreeMemory();
        String totalSize = SizeFormatter.format(totalMemory, "0.0");
        // Used RAM is total minus free, shown as "used/total" with the "0.0" pattern; the percent
        // shown comes separately from the boost module and is not computed from these sizes.
        long usedMemory = totalMemory - freeMemory;
        String remainSize = SizeFormatter.format(usedMemory, "0.0");
        int textColor = colorForPercent(currentPercent);
        ramPercentView.setColor(textColor);
        ramPercentValue.setTextColor(textColor);
        ramPercentView.setPercent(currentPercent);
        ramPercentValue.setText(currentPercent + "%");
        ramSizeText.setText(remainSize + "/" + totalSize);
    }

    private void updateStorageCard() {
        // Reset first because each storage source below adds into these fields.
        usedMemory = 0;
        totalMemory = 0;
        StorageInfo storageInfo = StorageUtil.getDataDirectoryStats();
        // Up to three sources are summed, and a source that is null or reports a zero total is
        // skipped; the third is read only when JunkScanFlags.skipJunkInfo is false.
        StorageInfo storageInfo2 = JunkInfoProvider.getAltJunkInfo();
        StorageInfo storageInfo3 = null;
        if (!JunkScanFlags.skipJunkInfo) {
            storageInfo3 = JunkInfoProvider.getJunkInfo();
        }
        if (storageInfo != null && 0 != storageInfo.total) {
            // The system's low-memory reserve does not count as free space
            long threshold = SystemPropertyReader.getLongProperty("sys.memory.threshold.low", 0);
            // Example: total 64 GB, free 10 GB, threshold 2 GB gives avail = min(10, 2) = 2, so
            // free becomes 8 and used 56 GB; with the default of 0 nothing is subtracted.
            long avail = Math.min(storageInfo.free, threshold);
            // Changes the free field on the StorageInfo object that StorageUtil returned.
            storageInfo.free -= avail;
            long usedMemory = storageInfo.total - storageInfo.free;
            this.usedMemory += usedMemory;
            totalMemory += storageInfo.total;
        }
        if (storageInfo2 != null && 0 != storageInfo2.total) {
            long usedMemory = storageInfo2.total - storageInfo2.free;
            this.usedMemory += usedMemory;
            totalMemory += storageInfo2.total;
        }
        if (storageInfo3 != null && 0 != storageInfo3.total) {
            long usedMemory = storageInfo3.total - storageInfo3.free;
            this.usedMemory += usedMemory;
            totalMemory += storageInfo3.total;
        }
        int usePercent;
        // A zero total, when every source was skipped, shows 0% instead of dividing by zero.
        // Example: 56 of 64 GB gives 100*56/64 = 87 by integer division, which falls in the middle
        // colour band.
        if (0 != totalMemory) {
            usePercent = (int) (100 * usedMemory / totalMemory);
        } else {
            usePercent = 0;
        }
        int textColor = colorForPercent(usePercent);
        storagePercentView.setColor(textColor);
        storagePercentValue.setTextColor(textColor);
        storagePercentView.setPercent(usePercent);
        storagePercentValue.setText(usePercent + "%");
        String remainSize = SizeFormatter.format(usedMemory, "0.0");
        String totalSize = SizeFormatter.format(totalMemory, "0.0");
        storageSizeText.setText(remainSize + "/" + totalSize);
    }

    private void reportCpuView() {
        PageEvent pageEvent = new PageEvent("5018", "5020", "6", "");
        DataReporter.getInstance().report(pageEvent);
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Clean and cool-down report an event before opening their screen; boost opens without
            // reporting.
            int id = v.getId();
            if (id == HardwareIds.tv_start_clean) {
                reportCleanClick(v.getId());
                openClean();
            } else if (id == HardwareIds.tv_start_boost) {
                openBoost();
            } else if (id == HardwareIds.tv_start_cool_down) {
                reportCoolDownClick(v.getId());
                openCoolDown();
            }
        }
    }

    private void openBoost() {
        if (hardwareActions != null) {
            hardwareActions.openBoost(context);
        }
    }

    private void openClean() {
        if (hardwareActions != null) {
            hardwareActions.openCleaner(context);
        }
    }

    private void openCoolDown() {
        if (hardwareActions != null) {
            hardwareActions.openCpu(context);
        }
    }

    private void reportCleanClick(int action) {
        if (hardwareActions != null) {
            hardwareActions.reportCleanClick(action);
        }
    }

    private void reportCoolDownClick(int action) {
        if (hardwareActions != null) {
            hardwareActions.reportCoolDownClick(action);
        }
    }

    private void bindClickListeners() {
        startBoostButton.setOnClickListener(new ButtonClickListener());
        startCleanButton.setOnClickListener(new ButtonClickListener());
        startCoolDownButton.setOnClickListener(new ButtonClickListener());
    }

    @Override
    public void bind(Object data) {
        super.bind(data);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
        bindClickListeners();
        // Must run before the three updates because they read levelColors, and updateCpuCard
        // indexes it without the try/catch that colorForPercent has.
        loadLevelColors();
        updateRamCard();
        updateStorageCard();
        updateCpuCard();

    }

    private void updateCpuCard() {
        int temp = HardwareInfoProvider.getCpuTemp();
        // Zero is also what the provider returns on failure; only a non-zero reading shows the
        // status layout and sends the CPU view event.
        if (0 == temp) {
            cpuStatusLayout.setVisibility(View.GONE);
        } else {
            cpuStatusLayout.setVisibility(View.VISIBLE);
            reportCpuView();
        }
        cpuPercentValue.setText(HardwareInfoProvider.formatCpuTemp(temp));
        // Each temperature zone covers 120 degrees of the 360 degree dial
        float paddingAngle = 120F;
        float coolTemp = HardwareInfoProvider.getCpuTempLow();
        float hotTemp = HardwareInfoProvider.getCpuTempHigh();
        int cpuPercent;
        // Strictly between the module's low and high limits: angle = 120 * (temp - low) / (high -
        // low) + 120. With low 40, high 60 and temp 50 that is 180 degrees, so percent =
        // 180*100/360 = 50, in the middle colour.
        if (coolTemp < temp && temp < hotTemp) {
            cpuTempStatus.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_cpu_temp_hot));
            float angle = paddingAngle * (temp - coolTemp) / (hotTemp - coolTemp) + paddingAngle;
            cpuPercent = (int) (angle * 100 / 360);
            int textColor = levelColors[1];
            cpuPercentValue.setTextColor(textColor);
            cpuPercentView.setColor(textColor);
        } else if (temp >= hotTemp) {
            cpuTempStatus.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_cpu_temp_overheating));
            float angle = 2 * paddingAngle + paddingAngle * (temp - hotTemp) / (90 - hotTemp);
            cpuPercent = (int) (angle * 100 / 360);
            int textColor = levelColors[2];
            cpuPercentValue.setTextColor(textColor);
            cpuPercentView.setColor(textColor);
            cpuTempStatus.setTextColor(textColor);
        } else {
            // At or below the low limit the arc scales from 0 to 120 degrees: temp 30 with a low
            // limit of 40 gives 30*120*100/40/360 = 25 percent, in the low colour; the low limit
            // is fetched from the module again here.
            cpuTempStatus.setText(ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_cpu_temp_ok));
            cpuPercent = (int) (temp * paddingAngle * 100 / HardwareInfoProvider.getCpuTempLow() / 360);
            int textColor = levelColors[0];
            cpuPercentValue.setTextColor(textColor);
            cpuPercentView.setColor(textColor);
        }
        cpuPercentView.setPercent(cpuPercent);
    }

    /**
     * Bands are 80 and under for low, 81 to 90 for middle, and above 90 for high. If levelColors
     * is still null, the exception is swallowed and 0 is returned.
     */
    private int colorForPercent(int value) {
        int color = 0;
        try {
            if (value <= 80) {
                color = levelColors[0];
            } else {
                if (value > 90) {
                    color = levelColors[2];
                } else {
                    color = levelColors[1];
                }
            }
        } catch (Exception e) {

        }
        return color;
    }

    private void loadLevelColors() {
        // Colours are resolved from resources again on every bind.
        levelColors = new int[]{ResourceUtil.getColor(HardwareColors.hardware_color_low),
                ResourceUtil.getColor(HardwareColors.hardware_color_middle),
                ResourceUtil.getColor(HardwareColors.hardware_color_high)};
    }
}
