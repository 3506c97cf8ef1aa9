/*
 * Drives the camera flash as a torch that is held on, blinks at a set rate, or repeats a fixed
 * short/long pulse pattern. setTorch switches the light through CameraManager on API 23 and later,
 * and through the old Camera API below that. The older API keeps the opened camera in static
 * fields so a later off call can release it. A single static BlinkThread does the timed work, and
 * the static flags blinkEnabled and steadyMode record which mode was asked for. The start and stop
 * methods create or end that thread and write the on/off state to the "notify_tool_bar"
 * preference.
 */
package com.smart.cleaner.notify.quick.toolbar;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.PreferenceUtil;

import com.smart.applock.utils.Logger2;

import java.util.concurrent.locks.LockSupport;

public class FlashLightController {
    /**
     * Set by startBlinking and cleared by stopFlashing; resumeFlashing reads it to choose between
     * restarting the light and stopping it once the pattern is left.
     */
    public static boolean blinkEnabled = false;
    /**
     * True while the pattern started by startSteady is running; while it is set, startBlinking and
     * stopFlashing do nothing and return false.
     */
    public static boolean steadyMode = false;
    /**
     * Used only below API 23: the on branch of setTorch stores the opened camera here so the off
     * branch can switch off and release the same instance.
     */
    private static Camera camera;
    private static Camera.Parameters cameraParameters;
    private static CameraManager cameraManager;
    /**
     * The only worker thread; null means none has been started or the last one was stopped.
     */
    private static BlinkThread blinkThread;


    /**
     * turnOff true switches the light off. The result is true only after a successful switch on;
     * switching off, and every failure, returns false.
     */
    public static boolean setTorch(Context context, boolean turnOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                // Targets the camera whose id is "0"; any exception is swallowed and reported as
                // false.
                cameraManager.setTorchMode("0", !turnOff);
            } catch (Exception e) {
                return false;
            }
            return !turnOff;
        } else if (!turnOff) {
            try {
                camera = Camera.open();
                cameraParameters = camera.getParameters();
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParameters);
                camera.startPreview();
                return true;
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error("FlashLight", "error:" + e.getMessage());
                }
                return false;
            }
        } else {
            // Relies on camera and cameraParameters left by an earlier on call; any Throwable here
            // is swallowed and false is returned.
            try {
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(cameraParameters);
                camera.stopPreview();
                camera.release();
            } catch (Throwable t) {
            }
            return false;
        }
    }

    public static void turnOff(Context context) {
        setTorch(context, true);
    }

    /**
     * If a thread exists, stopRunning ends its loop and turns the light off; otherwise the light
     * is switched off directly.
     */
    public static boolean stopFlashing(Context context) {
        if (steadyMode) {
            return false;
        }
        if (blinkThread != null) {
            blinkThread.stopRunning();
            blinkThread = null;
        } else {
            turnOff(context);
        }

        blinkEnabled = false;
        PreferenceUtil.putPref("notify_tool_bar", "notify_flashlight_open", false, 3);
        return true;
    }

    /**
     * Leaves pattern mode, then restarts the light if blinking was on and stops it otherwise;
     * without a thread this only clears steadyMode.
     */
    public static void resumeFlashing(Context context) {
        steadyMode = false;
        if (blinkThread != null) {
            blinkThread.setPatternMode(false);
            if (blinkEnabled) {
                startBlinking(context);
            } else {
                stopFlashing(context);
            }

        }
    }

    /**
     * A new thread starts at frequency 0, so its loop holds the light on; an existing thread is
     * only woken, so it resumes with its current frequency.
     */
    public static boolean startBlinking(Context context) {
        if (steadyMode) {
            return false;
        }
        if (blinkThread == null) {
            blinkThread = new BlinkThread(context);
            blinkThread.setFrequency(0);
            blinkThread.startRunning();
        } else {
            blinkThread.wakeUp();
        }

        blinkEnabled = true;
        PreferenceUtil.putPref("notify_tool_bar", "notify_flashlight_open", true, 3);
        return true;
    }

    /**
     * Runs the short/long/short pattern on the thread, creating the thread if needed; steadyMode
     * blocks blink and stop calls until stopSteady or resumeFlashing clears it.
     */
    public static void startSteady(Context context) {
        if (blinkThread == null) {
            blinkThread = new BlinkThread(context);
            blinkThread.setPatternMode(true);
            blinkThread.startRunning();
            steadyMode = true;
        } else {
            blinkThread.setPatternMode(true);
            steadyMode = true;
        }

        PreferenceUtil.putPref("notify_tool_bar", "notify_flashlight_open", true, 3);
    }

    /**
     * steadyMode must be cleared first, because stopFlashing returns early while it is set.
     */
    public static void stopSteady(Context context) {
        steadyMode = false;
        if (blinkThread != null) {
            blinkThread.setPatternMode(false);
        }
        stopFlashing(context);
        PreferenceUtil.putPref("notify_tool_bar", "notify_flashlight_open", false, 3);

    }

    /**
     * step is flashes per second, and 0 returns to a light held on. Example: step 4 gives a period
     * of 250 ms, so 125 ms on and 125 ms off. Nothing happens when no thread exists.
     */
    public static void setBlinkFrequency(Context context, int step) {
        if (blinkThread != null) {
            blinkThread.setFrequency(step);
            if (step != 0) {
                blinkThread.wakeUp();
            }
            if (DebugFlag.isEnabled()) {
                Logger2.info("FlashLight", "setFlashFrequencyfrequency:" + step);
            }
        }
    }

    /**
     * One pattern run is 3 pulses of 800 ms (400 ms on, 400 ms off), an 800 ms pause, 3 pulses of
     * 1400 ms, 3 more of 800 ms, then a 60 s wait. Each wait ends early on wakeUp.
     */
    static class FlashTiming {
        public static int shortBlinkCount = 3;
        public static int shortBlinkMs = 800;
        public static int longBlinkCount = 3;
        public static int longBlinkMs = 1400;
        public static long cycleMs = 60L * 1000L;
    }

    static class BlinkThread extends Thread {
        private Context context;
        private volatile boolean running = false;
        /**
         * Monitor shared by waitFor and wakeUp, so a timed wait can be cut short from another
         * thread.
         */
        private Object lock = new Object();
        private volatile int frequency = 0;
        /**
         * Length of one full on/off cycle in ms; it stays -1 until a nonzero frequency is set.
         */
        private volatile long period = -1;
        private volatile boolean patternMode = false;

        public BlinkThread(Context context) {
            this.context = context;
        }

        /**
         * period uses integer division, for example frequency 3 gives 333 ms. The unpark call
         * releases a loop parked in the frequency-0 branch so it takes up the new rate.
         */
        public void setFrequency(int frequency) {
            this.frequency = frequency;
            if (frequency != 0) {
                period = 1000 / frequency;
                LockSupport.unpark(this);
            }
        }

        public void setPatternMode(boolean patternMode) {
            this.patternMode = patternMode;
            wakeUp();
        }

        /**
         * running must be true before start(), or the loop would exit on its first check.
         */
        public void startRunning() {
            running = true;
            start();
        }

        /**
         * Clears the flag and unparks a parked loop so it re-checks and exits, then switches the
         * light off.
         */
        public void stopRunning() {
            this.running = false;
            LockSupport.unpark(this);
            FlashLightController.turnOff(context);

        }

        /**
         * The thread may be blocked either in waitFor or in park, so both notifyAll and unpark are
         * needed to wake it.
         */
        public void wakeUp() {
            synchronized (this.lock) {

                try {
                    this.lock.notifyAll();
                } catch (Exception e) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.error("FlashLight", "error:wakeUp==" + e.getMessage());
                    }
                }
            }

            LockSupport.unpark(this);
        }

        @Override
        public void run() {
            // Pattern mode takes precedence over frequency; the volatile fields are re-read on
            // each pass, so a change takes effect after the current pulse or pattern step.
            while (running) {
                if (patternMode) {
                    runPattern();
                } else if (frequency == 0) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.info("FlashLight", "FlashLightThread--run:FLASH_FREQUENCY_0");
                    }
                    // Frequency 0 turns the light on and parks until unparked; if park returns for
                    // any other reason, the loop simply switches the light on again.
                    FlashLightController.setTorch(context, false);
                    try {
                        LockSupport.park();
                    } catch (Throwable throwable) {
                    }

                } else {
                    pulse(period);
                }
            }
        }

        /**
         * Splits the period evenly, for example 800 ms gives 400 ms on and 400 ms off.
         */
        private void pulse(long period) {
            setTorch(context, false);
            waitFor(period / 2);
            turnOff(context);
            waitFor(period / 2);
        }

        /**
         * Timed wait on lock that ends early on wakeUp. Per Object.wait, a value of 0 waits until
         * notified.
         */
        private void waitFor(long milliPeriod) {
            synchronized (this.lock) {
                try {
                    this.lock.wait(milliPeriod);
                } catch (InterruptedException e) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.error("FlashLight", "error:wakeUp==" + e.getMessage());
                    }
                }
            }
        }

        /**
         * Checks patternMode before every pulse, so leaving pattern mode stops the sequence after
         * the current pulse. The closing 60 s wait also ends when setPatternMode calls wakeUp.
         */
        private void runPattern() {
            for (int i = FlashTiming.shortBlinkCount; i > 0; i--) {
                if (!patternMode) {
                    return;
                }
                pulse(FlashTiming.shortBlinkMs);
            }

            waitFor(FlashTiming.shortBlinkMs);

            for (int i = FlashTiming.longBlinkCount; i > 0; i--) {
                if (!patternMode) {
                    return;
                }
                pulse(FlashTiming.longBlinkMs);
            }

            for (int i = FlashTiming.shortBlinkCount; i > 0; i--) {
                if (!patternMode) {
                    return;
                }
                pulse(FlashTiming.shortBlinkMs);
            }

            waitFor(FlashTiming.cycleMs);
        }
    }

}
