/*
 * Listens through one shared receiver, registered on the application context, to battery-changed
 * and power-disconnected broadcasts, and fans them out to the registered listeners. Charging
 * readings feed a per-percent rate learned from successive level rises, and estimateChargeLeft
 * multiplies that rate by the missing percents. Unplugging resets the rate and reports a discharge
 * time from a fixed per-percent figure. All state is static, so every register and unregister call
 * shares one listener list and one receiver for the whole process.
 */
package core.common.device.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns battery broadcasts into charging events: charging with an estimate of the time left to
 * full, full, and unplugged with an estimate of the time the charge lasts. Levels are percents
 * (0 - 100); intervals are milliseconds.
 */
public final class BatteryInfoDispatcher {

    public interface SwipeListener {
        void onPowerDisconnected(float level, long interval);

        void onChargingFull(float level, long interval);

        void onCharging(float level, long interval);
    }

    /** Used until two readings give a measured rate: about 1.5 minutes per percent charging. */
    static final long DEFAULT_CHARGE_MS_PER_PERCENT = 90_000L;

    /** About 10 minutes per percent while the phone runs on battery. */
    static final long DEFAULT_DISCHARGE_MS_PER_PERCENT = 600_000L;

    private static final List<SwipeListener> listeners = new ArrayList<>();
    private static boolean listening = false;

    /**
     * -1 means no reading yet in the current charge session.
     */
    private static float lastLevel = -1f;
    private static long lastLevelTime = 0L;
    private static long chargeMsPerPercent = DEFAULT_CHARGE_MS_PER_PERCENT;

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                // The disconnect intent carries no level, so the sticky battery-changed intent is
                // fetched by registering a null receiver.
                float level = readLevel(context.getApplicationContext()
                        .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
                // The next charge session starts from the default rate instead of reusing the old
                // level and timestamp.
                resetRate();
                dispatchDisconnected(level);
                return;
            }
            if (!Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                return;
            }
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            float level = readLevel(intent);
            // A charging status at 100% counts as full too, and full is reported with zero time
            // left.
            if (status == BatteryManager.BATTERY_STATUS_FULL || (status == BatteryManager.BATTERY_STATUS_CHARGING && level >= 100f)) {
                // Listeners are iterated over a copy, so one may unregister inside its own
                // callback without breaking the loop.
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    l.onChargingFull(level, 0L);
                }
            } else if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                long left = estimateChargeLeft(level, SystemClock.elapsedRealtime());
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    l.onCharging(level, left);
                }
            }
        }
    };

    private BatteryInfoDispatcher() {
    }

    /**
     * Scales the raw level to a percent: level 45 of scale 50 gives 90. A missing intent, a
     * missing level or a non-positive scale gives 0.
     */
    static float readLevel(Intent intent) {
        if (intent == null) {
            return 0f;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return 0f;
        }
        return level * 100f / scale;
    }

    /**
     * Time left to full charge. Each rise of the level measures the time per percent, and that
     * rate times the missing percents gives the estimate.
     */
    static synchronized long estimateChargeLeft(float level, long now) {
        // Worked example: last reading 40% at t=0, now 42% at t=240000, gives 240000 / 2 = 120000
        // ms per percent; the 58 missing percents then give 6960000 ms.
        if (lastLevel >= 0 && level > lastLevel && lastLevelTime > 0) {
            long perPercent = (long) ((now - lastLevelTime) / (level - lastLevel));
            // A zero rate, as when two readings share a timestamp, keeps the previous rate.
            if (perPercent > 0) {
                chargeMsPerPercent = perPercent;
            }
        }
        // The timestamp moves only when the level changes, so repeated broadcasts at one level
        // don't shrink the measured interval.
        if (lastLevel < 0 || level != lastLevel) {
            lastLevel = level;
            lastLevelTime = now;
        }
        float missing = Math.max(0f, 100f - level);
        return (long) (missing * chargeMsPerPercent);
    }

    static synchronized void resetRate() {
        lastLevel = -1f;
        lastLevelTime = 0L;
        chargeMsPerPercent = DEFAULT_CHARGE_MS_PER_PERCENT;
    }

    /** Time the remaining charge lasts on battery. */
    static long estimateDischargeLeft(float level) {
        // Negative levels count as empty; 50% gives 50 × 600000 = 30000000 ms.
        return (long) (Math.max(0f, level) * DEFAULT_DISCHARGE_MS_PER_PERCENT);
    }

    private static void dispatchDisconnected(float level) {
        long left = estimateDischargeLeft(level);
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onPowerDisconnected(level, left);
        }
    }

    public static void register(Context context, SwipeListener listener) {
        if (listener == null) {
            return;
        }
        // A listener that is already registered is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The receiver is registered once; later listeners only join the list.
        if (!listening) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            context.getApplicationContext().registerReceiver(receiver, filter);
            listening = true;
        }
    }

    public static void unregister(Context context, SwipeListener listener) {
        listeners.remove(listener);
        // The receiver is dropped only when the last listener leaves. unregisterReceiver throws
        // IllegalArgumentException for a receiver the system no longer holds, and that exception
        // is swallowed.
        if (listeners.isEmpty() && listening) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            listening = false;
        }
    }
}
