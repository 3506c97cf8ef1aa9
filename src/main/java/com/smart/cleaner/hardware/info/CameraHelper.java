/*
 * Reports camera facts for a hardware info screen: getCameraType classifies lens facings from the
 * legacy Camera API, and getMegapixels returns the largest still-picture size as a rounded
 * megapixel label. getMegapixels chooses between two readers. The legacy reader briefly opens the
 * camera, and the camera2 reader only reads characteristics. Both readers round alike, append the
 * localized unit and turn failures into null.
 */
package com.smart.cleaner.hardware.info;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Size;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.DeviceModelUtils;
import com.smart.cleaner.hardware.HardwareStrings;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraHelper {

  /**
   * Returns 0 when no camera is found or on any exception, 1 for front only, 2 for back only and 3
   * when both a front and a back camera are listed; facings other than front or back are not
   * recorded.
   */
  public static int getCameraType() {
    try {
      List<String> cameraList = new ArrayList<>();

      // 判断摄像头的个数
      Camera.CameraInfo info = new Camera.CameraInfo();
      int numberOfCameras = Camera.getNumberOfCameras();
      if (numberOfCameras <= 0) {
        return 0;
      }

      // 判断前后置
      for (int i = 0; i < numberOfCameras; i++) {
        Camera.getCameraInfo(i, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
          cameraList.add("camera_front");
        else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
          cameraList.add("camera_back");
      }

      // 结论
      if (cameraList.size() == 1 && cameraList.contains("camera_front")) {
        return 1;
      } else if (cameraList.size() == 1 && cameraList.contains("camera_back")) {
        return 2;
      } else if (cameraList.size() >= 1 && cameraList.contains("camera_back")
              && cameraList.contains("camera_front")) {
        return 3;
      }
    } catch (Exception e) {
      if (DebugFlag.isEnabled()) {
        Logger2.printThrowable(e);
      }
    }

    return 0;
  }

  @SuppressWarnings("deprecation")
  private static String getCameraMegapixels(int pos) {

    Camera camera = null;
    try {
      camera = Camera.open(pos);
      Camera.Parameters parameters = camera.getParameters();
      // The camera is released as soon as its parameters are copied out, then set to null so the
      // catch block does not release it a second time if a later step throws.
      camera.release();
      camera = null;
      List<Camera.Size> cameraSizes = parameters.getSupportedPictureSizes();
      if (cameraSizes != null) {
        long maxPixels = 0;
        for (int i = 0; i < cameraSizes.size(); i++) {
          int width = cameraSizes.get(i).width;
          int height = cameraSizes.get(i).height;
          long mPixels = width * height;
          if (maxPixels <= mPixels) {
            maxPixels = mPixels;
          }
        }
        // Example: a largest size of 4160x3120 gives 12979200 pixels, about 12.98 megapixels,
        // rounded half-up to one decimal as 13.0, so the label is 13.0, a space and the unit
        // string; an empty size list leaves maxPixels at 0 and gives 0.0.
        float megaPixels = maxPixels / (1000.0f * 1000.0f);
        BigDecimal bigDecimal = new BigDecimal(megaPixels);
        bigDecimal = bigDecimal.setScale(1, RoundingMode.HALF_UP);
        return String.valueOf(bigDecimal.doubleValue()) + " " +
                ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_mega_pixels);
      }
    } catch (Exception e) {
      if (camera != null) {
        camera.release();
      }
      return null;
    }

    return null;
  }

  private static String getCameraManagerMegapixels(int pos) {
    // The camera index is reused as the camera2 id string, so index 1 is looked up as id "1".
    final String cameraId = String.valueOf(pos);
    try {
      CameraManager cameraManager = (CameraManager)
              BaseApplication.getContext().getSystemService(Context.CAMERA_SERVICE);
      CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
      StreamConfigurationMap configurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
      List<Size> outputSizes = Arrays.asList(configurationMap.getOutputSizes(ImageFormat.JPEG));
      // A missing configuration map, an unknown id or an empty JPEG size array throws here or
      // above, and the catch turns it into null.
      Size largestSize = Collections.max(outputSizes, new PixelCountComparator());

      float megaPixels = (float) largestSize.getHeight() * largestSize.getWidth() / (1000.0f * 1000.0f);
      BigDecimal bigDecimal = new BigDecimal(megaPixels);
      bigDecimal = bigDecimal.setScale(1, RoundingMode.HALF_UP);
      return String.valueOf(bigDecimal.doubleValue()) + " " +
              ResourceUtil.getStringOrEmpty(HardwareStrings.hardware_base_mega_pixels);
    }catch ( Exception e){
      // 获取失败时返回null
    }
    return null;
  }

  static class PixelCountComparator implements Comparator<Size> {

    @Override
    public int compare(Size lhs, Size rhs){
      // Areas are computed in long so large sizes cannot overflow int, and signum reduces the
      // difference to -1, 0 or 1 for Collections.max.
      return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth()
              * rhs.getHeight());
    }
  }

  /**
   * 获取手机像素
   *
   * @param pos 摄像头编号
   */
  public static String getMegapixels(int pos) {
    // When DeviceModelUtils.isNotOppo() is false, an empty string is returned without touching any
    // camera API.
    if (!DeviceModelUtils.isNotOppo()) {
      return "";
    }

    // camera2 is available from API 21 only, so older releases must use the legacy Camera reader.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return getCameraMegapixels(pos);
    }

    // 部分机型使用旧版Camera接口进行处理
    if (DeviceModelUtils.isM578CADevice()) {
      return getCameraMegapixels(pos);
    }

    return getCameraManagerMegapixels(pos);
  }
}
