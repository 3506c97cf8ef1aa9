/*
 * Keeps typed values in one private SharedPreferences file, using an integer type code for each
 * access: 1 boolean, 2 int, 3 long, 4 string. putValue parses the string value by that code,
 * commits synchronously, then notifies the one registered listener. getValue returns the stored
 * value rendered as a string.
 */
package space.accessor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SettingsStore wraps SharedPreferences for saving and loading.
 */
public class SettingsStore {
    private static SettingsStore instance;

    private SharedPreferences prefs;
    private OnChangeListener listener;

    public SettingsStore(Context ctx) {
        prefs = ctx.getSharedPreferences("applock", Context.MODE_PRIVATE);
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The first caller's Context builds the single instance, and Context arguments from later
     * calls are ignored.
     */
    public static SettingsStore getInstance(Context ctx) {
        if (instance == null) {
            instance = new SettingsStore(ctx);
        }
        return instance;
    }

    public void putValue(String key, String value, int what) {
        SharedPreferences.Editor editor = prefs.edit();
        // The code picks the parse. For example, "true" with code 1 stores true, and "42" with
        // code 2 stores the int 42. An unknown code writes nothing, but the commit still runs and
        // the listener is still told. A non-numeric value with code 2 or 3 throws
        // NumberFormatException before the commit.
        switch (what) {
            case 1:
                editor.putBoolean(key, Boolean.valueOf(value));
                break;
            case 2:
                editor.putInt(key, Integer.valueOf(value));
                break;
            case 3:
                editor.putLong(key, Long.valueOf(value));
                break;
            case 4:
                editor.putString(key, value);
                break;
        }
        editor.commit();
        if (listener != null) {
            listener.onValueChanged(key, value, what);
        }
    }

    public String getValue(String key, String what) {
        // A missing key returns null instead of a default, so callers can tell absent from stored.
        // Code 4 appends "", so a stored null string comes back as the text "null". A non-numeric
        // what throws.
        if (!prefs.contains(key)) return null;
        return switch (Integer.valueOf(what)) {
            case 1 -> prefs.getBoolean(key, true) + "";
            case 2 -> prefs.getInt(key, 0) + "";
            case 3 -> prefs.getLong(key, 0) + "";
            case 4 -> prefs.getString(key,null)+ "";
            default -> null;
        };
    }

    public interface OnChangeListener {
        void onValueChanged(String key, String value, int what);
    }
}
