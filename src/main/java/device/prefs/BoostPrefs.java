/*
 * Write-only singleton over the private "boost_preference" file. One setter stores a long
 * total_size and another a string top_name, each committed synchronously; nothing here reads them
 * back.
 */
package device.prefs;

import android.content.SharedPreferences;

import com.smart.mig.commonframework.base.BaseApplication;

public class BoostPrefs {
    private static volatile BoostPrefs instance;
    private SharedPreferences prefs;

    private BoostPrefs() {
        // Opened in the constructor, which runs once, inside getInstance's lock.
        this.prefs = BaseApplication.getContext()
                .getSharedPreferences("boost_preference", 0);
    }

    public static BoostPrefs getInstance() {
        if (instance == null) {
            synchronized (BoostPrefs.class) {
                if (instance == null) {
                    instance = new BoostPrefs();
                }
            }
        }
        return instance;
    }

    public void setTotalSize(long value) {
        this.prefs.edit().putLong("total_size", value).commit();
    }

    public void setTopName(String value) {
        this.prefs.edit().putString("top_name", value).commit();
    }
}
