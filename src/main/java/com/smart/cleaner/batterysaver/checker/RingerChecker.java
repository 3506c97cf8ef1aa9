package com.smart.cleaner.batterysaver.checker;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

public class RingerChecker {
    private Context context;

    public RingerChecker(Context context) {
        this.context = context;
    }

    /**
     * Checks the ringer mode.
     *
     * @return true if the ringer mode is {@link AudioManager#RINGER_MODE_NORMAL}.
     */

    public boolean isRingerNormal() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate modes both return false.
        return audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;

    }

    /**
     * Gets state of vibrating.
     *
     * @return true if it will vibrate, otherwise false.
     */

    public boolean isVibrateOn() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringMode = audio.getRingerMode();
        int vibrateOn = Settings.System.getInt(context.getContentResolver(), "vibrate_when_ringing", 0);
        // True in vibrate mode, or whenever vibrate_when_ringing is 1, even in normal or silent
        // mode. A missing setting counts as 0.
        return ringMode == AudioManager.RINGER_MODE_VIBRATE || vibrateOn == 1;
    }
}
