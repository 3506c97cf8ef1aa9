package data.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Times of the last advanced cleans, kept in the "key_value" preferences: the last big file clean
 * and the last tap on the full-disk clean entry of the "more" screen (ms, 0 when never).
 */
public class KeyValue {
    private static final String KEY_BIG_FILE_CLEAN_TIME = "big_file_clean_time";
    private static final String KEY_MORE_DEEPCLEAN_CLICK_TIME = "more_deepclean_click_time";
    private static volatile KeyValue instance;

    private final SharedPreferences prefs;

    private KeyValue(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("key_value", Context.MODE_PRIVATE);
    }

    public static KeyValue getIns(Context context) {
        if (instance == null) {
            synchronized (KeyValue.class) {
                if (instance == null) {
                    instance = new KeyValue(context);
                }
            }
        }
        return instance;
    }

    public long getBigFileCleanTime() {
        return prefs.getLong(KEY_BIG_FILE_CLEAN_TIME, 0L);
    }

    public long getMoreDeepcleanClickTime() {
        return prefs.getLong(KEY_MORE_DEEPCLEAN_CLICK_TIME, 0L);
    }

    public void markMoreDeepcleanClick() {
        prefs.edit().putLong(KEY_MORE_DEEPCLEAN_CLICK_TIME, System.currentTimeMillis()).apply();
    }
}
