package kit.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Small cache of boost figures kept across launches (the private "kit_data_cache" preferences).
 */
public class Prefs {
    private static volatile Prefs instance;
    private final SharedPreferences prefs;

    private Prefs() {
        prefs = BaseApplication.getContext().getSharedPreferences("kit_data_cache", Context.MODE_PRIVATE);
    }

    public static Prefs getInstance() {
        if (instance == null) {
            synchronized (Prefs.class) {
                if (instance == null) {
                    instance = new Prefs();
                }
            }
        }
        return instance;
    }

    /** Bytes the user selected to boost on the last scan. */
    public void setTotalSize(long size) {
        prefs.edit().putLong("total_size", size).apply();
    }
}
