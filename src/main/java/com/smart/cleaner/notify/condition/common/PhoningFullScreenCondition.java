package com.smart.cleaner.notify.condition.common;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.permission2.PermissionNode;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

public class PhoningFullScreenCondition extends BaseCondition {

  public PhoningFullScreenCondition(PermissionNode node) {
    super(node);
  }

  /**
   * Returns true, holding the notification back, while the user is phoning (a call rings or is
   * under way, the audio is then out of its normal mode) or an app is full screen (the device has
   * a status bar and the system hides it).
   */
  @Override
  public boolean checkCondition() {
    if (DebugFlag.isEnabled()) {
      Logger2.debug("ABaseNotifyPush", "PhoningFullScreenCon checkCondition");
    }
    Context context = BaseApplication.getContext();
    AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    boolean result = audio != null && audio.getMode() != AudioManager.MODE_NORMAL;
    if (!result && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      WindowInsets insets = windowManager.getCurrentWindowMetrics().getWindowInsets();
      result = insets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top > 0
          && !insets.isVisible(WindowInsets.Type.statusBars());
    }
    if (result) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "PhoningFullScreenCon interrupted");
      }
    }
    return result;
  }
}
