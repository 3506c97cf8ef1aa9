/*
 * Exposes the shared SettingsStore to other components through the ContentProvider interface.
 * getType reads one stored value addressed by the URI path, and insert writes one value taken from
 * ContentValues. Query, delete and update do nothing and return null or zero.
 */
package space.accessor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

public class ConfigProvider extends ContentProvider{
    private SettingsStore settings;

    @Override
    public boolean onCreate() {
        settings = SettingsStore.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // The first path segment is the preference key and the second is the type code that
        // SettingsStore.getValue switches on. For example, a path of key/1 returns the boolean
        // stored under key as "true" or "false". With fewer than two segments the result is null.
        List<String> patchseList = uri.getPathSegments();
        if (patchseList != null && patchseList.size() > 1 && settings != null) {
            return settings.getValue(patchseList.get(0), patchseList.get(1));
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // All three entries are read as strings. The type code is parsed with Integer.valueOf, so
        // a missing or non-numeric "cong_what" throws before anything is stored.
        String key = (String) values.get("config_key");
        String value = (String) values.get("config_value");
        int what = Integer.valueOf((String) values.get("cong_what"));
        if (settings != null) {
            settings.putValue(key, value, what);
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
