/*
 * Gathers device facts shown as text or typed entries: present sensors and multi-touch, internal
 * and removable storage sizes, CPU core count with the hardware name, and total RAM in whole
 * gigabytes. On read failures, the CPU reader falls back to a sentinel of -1 cores, the memory
 * reader to 0GB and hasMultiTouch to false. getCpuSummary relies on that sentinel to decide
 * whether to print a core count.
 */
package com.smart.cleaner.hardware.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.hardware.HardwareStrings;
import com.smart.cleaner.hardware.model.TypedInfo;
import com.smart.cleaner.hardware.module.HardwareInfoProvider;
import com.smart.cleaner.util.DeviceInfo;
import com.smart.cleaner.util.IoUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StorageUtil;
import com.smart.cleaner.util.StringUtils;

import com.smart.applock.utils.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class DeviceInfoProvider {

  private static final String TAG = "c";

  /**
   * Sentinel core count returned when the cpu directory cannot be listed; getCpuSummary compares
   * against it, so changing it affects both methods.
   */
  public static int cpuCountDefault = -1;

  public static List<TypedInfo> getSensorInfoList(Context context) {
    return getSensorList(context);
  }

  /**
   * Each entry carries an android.hardware.Sensor type constant and true for present; a null list
   * is ignored.
   */
  private static void addSensorEntry(List<TypedInfo> infoList, int typeId) {
    if (null != infoList) {
      infoList.add(new TypedInfo(typeId, true));
    }
  }

  public static boolean hasMultiTouch(Context context) {
    try {
      return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    } catch (Exception e) {
      // 部分机型hasSystemFeature可能抛出异常
      return false;
    }
  }

  public static List<TypedInfo> getSensorList(Context context) {
    List<TypedInfo> resultList = new ArrayList<>();
    // 添加多点触控
    boolean hasMultiTouch = hasMultiTouch(context);
    if (DebugFlag.isEnabled()) {
      Logger2.logFormat(TAG, "SupportMultiTouch %s", hasMultiTouch);
    }
    // The first entry always uses id 100 for multi-touch and carries true or false, unlike sensor
    // entries, which are added only when present.
    resultList.add(new TypedInfo(100, hasMultiTouch));

    SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
    StringBuffer SB = new StringBuffer();
    SB.append("该手机有" + sensorList.size() + "个传感器,分别是:" + '\n');
    // Only the eleven types in the switch are recorded and others are skipped; a device listing
    // two sensors of one type gets two entries. The text buffer feeds only the debug log.
    for (int i = 0; i < sensorList.size(); i++) {
      switch (sensorList.get(i).getType()) {
        case Sensor.TYPE_ACCELEROMETER:
          SB.append(i + "\n" + "加速度传感器" + '\n' + '\n');
          addSensorEntry(resultList, Sensor.TYPE_ACCELEROMETER);
          break;
        case Sensor.TYPE_GYROSCOPE:
          SB.append(i + "\n" + "陀螺仪传感器" + '\n' + '\n');
          addSensorEntry(resultList, Sensor.TYPE_GYROSCOPE);
          break;
        case Sensor.TYPE_TEMPERATURE:
          SB.append(i + "\n" + "温度传感器" + '\n' + '\n');
          addSensorEntry(resultList, Sensor.TYPE_TEMPERATURE);
          break;
        case Sensor.TYPE_LIGHT:
          SB.append(i + "\n" + "光线传感器" + '\n' + '\n');
          addSensorEntry(resultList, Sensor.TYPE_LIGHT);
          break;
        case Sensor.TYPE_ROTATION_VECTOR:
          SB.append(i + "\n" + "旋转传感器" + '\n' + '\n');
          addSensorEntry(resultList, Sensor.TYPE_ROTATION_VECTOR);
          break;
        case Sensor.TYPE_PRESSURE:
          SB.append(i + "\n" + "压力传感器" + '\n' + '\n');
          addSensorEntry(resultList, Sensor.TYPE_PRESSURE);
          break;
        case Sensor.TYPE_PROXIMITY:
          SB.append(i + "\n" + "距离传感器" + '\n' + '\n');
          addSensorEntry(resultList, Sensor.TYPE_PROXIMITY);
          break;
        case Sensor.TYPE_GRAVITY:
          SB.append(i + "\n" + "重力传感器" + '\n' + '\n');
          addSensorEntry(resultList, Sensor.TYPE_GRAVITY);
          break;
        case Sensor.TYPE_LINEAR_ACCELERATION:
          SB.append(i + "\n" + "线性加速度" + '\n' + '\n');
          addSensorEntry(resultList, Sensor.TYPE_LINEAR_ACCELERATION);
          break;
        case Sensor.TYPE_MAGNETIC_FIELD:
          SB.append(i + "\n" + "电磁场传感器" + '\n' + '\n');
          addSensorEntry(resultList, Sensor.TYPE_MAGNETIC_FIELD);
          break;
        case Sensor.TYPE_RELATIVE_HUMIDITY:
          SB.append(i + "\n" + "湿度传感器" + '\n' + '\n');
          addSensorEntry(resultList, Sensor.TYPE_RELATIVE_HUMIDITY);
          break;
      }
    }
    if (DebugFlag.isEnabled()) {
      Logger2.logFormat(TAG, "%s", SB);
    }

    return resultList;
  }

  /**
   * 获取机身存储信息。内部存储大小，存在可移除存储时追加其大小
   */
  public static String getStorageInfo() {
    String readOnlyRomSizeTxt = SizeFormatter.formatSize(DeviceInfo.getTotalRomSize(),
      "0.0");
    String inStorage = StringUtils.format(
            ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_storage_in), readOnlyRomSizeTxt);
    final long removableSize = StorageUtil.getRemovableStorageBytes();
    // A zero or negative removable size leaves only the internal line; otherwise the removable
    // line is appended after a newline.
    if (removableSize > 0) {
      String removableSizeTxt = SizeFormatter.formatSize(removableSize, "0.0");

      String outStorage = '\n' + StringUtils.format(
              ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_storage_out), removableSizeTxt);
      return inStorage + outStorage;
    }

    return inStorage;
  }

  public static int getCpuCoreCount() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
      return 1;
    }

    int cpuCount = cpuCountDefault;
    try {
      final File dir = new File("/sys/devices/system/cpu/");

      // listFiles returns null when the directory cannot be read, and the resulting
      // NullPointerException is caught so cpuCountDefault is returned. Example: entries cpu0 to
      // cpu7 plus cpufreq and cpuidle count as 8.
      cpuCount = dir.listFiles(cpuDirFilter).length;
    } catch (SecurityException e) {
      // 读取失败时保持默认值
    } catch (NullPointerException e) {
      // 读取失败时保持默认值
    } catch (Exception e) {
      // 读取失败时保持默认值
    }

    return cpuCount;
  }

  private static final FileFilter cpuDirFilter = new FileFilter() {
    @Override
    public boolean accept(File pathname) {
      // Accepts names that start with cpu and continue with decimal digits only, so cpu12 passes
      // and cpufreq fails at its fourth character.
      final String path = pathname.getName();
      if (path.startsWith("cpu")) {
        for (int i = 3; i < path.length(); i++) {
          if (path.charAt(i) < '0' || path.charAt(i) > '9') {
            return false;
          }
        }
        return true;
      }
      return false;
    }
  };

  /**
   * 获取内存大小
   */
  public static String getMemorySize() {
    String result = null;
    BufferedReader br = null;
    try {
      FileReader fr = new FileReader("/proc/meminfo");
      br = new BufferedReader(fr, 8192);
      String text = br.readLine();
      // The first line of /proc/meminfo holds the total, e.g. MemTotal:  3844512 kB splits on
      // whitespace into MemTotal:, 3844512 and kB, and the kilobyte figure is kept.
      String[] array = text.split("\\s+");
      result = array[1];
    } catch (Exception e) {
      // A failed read, including an empty file whose null line makes split throw, falls back to
      // getTotalMemory divided by 1024; a non-positive total leaves result null.
      long memSize = HardwareInfoProvider.getTotalMemory();
      if (memSize > 0) {
        result = String.valueOf(memSize / 1024);
      }
      e.printStackTrace();
    } finally {
      IoUtils.closeQuietly(br);
    }

    long totalMem = 0;
    if (result != null) {
      // Dividing by 1024 twice and rounding up gives whole gigabytes: 3844512 / 1048576 is about
      // 3.67, reported as 4GB; a null result reports 0GB.
      Float totalMemFloat = Float.valueOf(result) / 1024 / 1024;
      Double totalDouble = new Double(totalMemFloat);
      totalMem = (int) Math.ceil(totalDouble);
    }

    return totalMem + "GB";
  }

  /**
   * CPU 信息摘要
   * 规则是:CPU 框架 + 空格 + 核心数(如果核心数识别不出来，本段内容也不显示)
   */
  public static String getCpuSummary() {
    int count = getCpuCoreCount();
    String errorValue = "";
    // When the count equals the sentinel, both parts are empty and only Build.HARDWARE is
    // returned; otherwise a space and the core-count template filled with the count follow it.
    String pureCountDes = (cpuCountDefault != count) ? ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_cpu_core): "";
    String cpuCountTxt = (cpuCountDefault != count) ? (" " + StringUtils.format(pureCountDes, count)) : errorValue;
    return Build.HARDWARE + cpuCountTxt;
  }
}
