/*
 * Stores the lock password and the security answer as hashes in a private SharedPreferences file,
 * and checks input against them. Setting a password enables the lock and records whether the
 * password was all digits. The answer is normalized before hashing, so dates typed with different
 * separators compare equal. All state lives in the preferences and is read again on each call, so
 * the singleton holds no data of its own.
 */
package com.smart.android.browser.markLock.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.android.browser.Browser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The password that locks bookmarks and downloads, and the security answer (a birthday) that lets
 * the user reset it. Only salted SHA-256 hashes are stored.
 */
public class LockPasswordManager {

    private static final String PREFS = "browser_mark_lock";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_TYPE_NUMBER = "type_number";
    private static final String KEY_SECURITY = "security_answer";
    private static final String SALT = "mark-lock:";

    private static LockPasswordManager sInstance;

    public static synchronized LockPasswordManager getInstance() {
        if (sInstance == null) {
            sInstance = new LockPasswordManager();
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return Browser.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The lock counts as enabled exactly when a password hash is stored; clear removes it.
     */
    public boolean isLockEnable() {
        return prefs().contains(KEY_PASSWORD);
    }

    /** True for a numeric password, false for a text one, null when no password is set. */
    public Boolean isTypeNumber() {
        if (!isLockEnable()) {
            return null;
        }
        // Every setPassword writes this flag together with the hash, so the default of true
        // matters only when the flag is absent.
        return prefs().getBoolean(KEY_TYPE_NUMBER, true);
    }

    /**
     * matches is called on the raw password, so callers must pass a non-null value. "1234" is
     * stored as numeric and "12a4" as text. apply writes in the background.
     */
    public void setPassword(String password) {
        prefs().edit().putString(KEY_PASSWORD, hash(password))
                .putBoolean(KEY_TYPE_NUMBER, password.matches("\\d+")).apply();
    }

    public boolean checkPassword(String password) {
        String stored = prefs().getString(KEY_PASSWORD, null);
        // Equal inputs give equal hashes, so comparing the hex strings compares the passwords. A
        // missing hash or a null input gives false.
        return stored != null && password != null && stored.equals(hash(password));
    }

    public void setSecurityAnswer(String answer) {
        prefs().edit().putString(KEY_SECURITY, hash(normalize(answer))).apply();
    }

    public boolean checkSecurityAnswer(String answer) {
        String stored = prefs().getString(KEY_SECURITY, null);
        return stored != null && answer != null && stored.equals(hash(normalize(answer)));
    }

    /** Removes the lock and the security answer. */
    public void clear() {
        prefs().edit().clear().apply();
    }

    private static String normalize(String answer) {
        // Drops surrounding and inner whitespace plus slashes, dots and hyphens. "1990-01-31",
        // "1990/01/31" and " 1990 01 31 " all become "19900131", and null becomes the empty
        // string.
        return answer == null ? "" : answer.trim().replaceAll("[\\s/.-]", "");
    }

    static String hash(String s) {
        try {
            // Takes the SHA-256 of the SALT prefix followed by the input in UTF-8. Each of the 32
            // digest bytes becomes two lowercase hex digits, giving a 64-character string.
            byte[] d = MessageDigest.getInstance("SHA-256").digest((SALT + s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is one of the algorithms every Java platform must provide, so this is not
            // expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
