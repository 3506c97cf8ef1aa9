package framework.core.extras.stats;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.Random;

/**
 * The install's fixed sampling rate: a number in [0, 1) drawn once and kept, so a feature shown
 * to a cloud-set share of installs (rate below the share) stays on or off for each install.
 */
public final class ItemMarkerHelper {

    private static final String PREFS = "item_marker";
    private static final String KEY_RATE = "rate";

    private ItemMarkerHelper() {
    }

    public static synchronized double getRate() {
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_RATE)) {
            double rate = new Random().nextDouble();
            prefs.edit().putString(KEY_RATE, Double.toString(rate)).apply();
            return rate;
        }
        try {
            return Double.parseDouble(prefs.getString(KEY_RATE, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
