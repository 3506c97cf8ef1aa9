package com.smart.cleaner.base.text;

import android.database.Cursor;
import android.text.TextUtils;

import com.smart.cleaner.base.db.core.CacheProviderHelper;
import com.smart.cleaner.base.text.provider.status.LookupStatus;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Display texts of junk entries: the label stored for a name in the name_info table of the
 * residual database, cached after the first lookup.
 */
public class TextProvider {

    /** Confidence (0-100) from which a caller's own text is trusted. */
    public static final int TRUST_PERCENT = 50;

    private static volatile TextProvider instance;

    private final Map<String, String> cache = new ConcurrentHashMap<>();

    protected TextProvider() {
    }

    public static TextProvider getInstance() {
        if (instance == null) {
            synchronized (TextProvider.class) {
                if (instance == null) {
                    instance = new TextProvider();
                }
            }
        }
        return instance;
    }

    /** The stored label for name, or null. */
    public String lookup(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String cached = cache.get(name);
        if (cached != null) {
            return cached.isEmpty() ? null : cached;
        }
        String label = null;
        Cursor c = null;
        try {
            c = CacheProviderHelper.create(BaseApplication.getContext(), CacheProviderHelper.DB_RESIDUAL)
                    .getReadableDatabase()
                    .rawQuery("select label from name_info where value = ? limit 1", new String[]{name});
            if (c != null && c.moveToFirst()) {
                label = c.getString(0);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        cache.put(name, label == null ? "" : label);
        return label;
    }

    /**
     * The label stored for name; else the given text when percent reaches TRUST_PERCENT; else
     * defValue. With no label and no trusted text, status (optional) asks for the caller's default.
     */
    public String getText(String name, String text, int percent, String defValue, LookupStatus status) {
        String label = lookup(name);
        if (label != null) {
            return label;
        }
        if (!TextUtils.isEmpty(text) && percent >= TRUST_PERCENT) {
            return text;
        }
        if (status != null) {
            status.setUseDefault(true);
        }
        return defValue;
    }
}
