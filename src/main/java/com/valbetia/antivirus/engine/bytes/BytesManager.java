/*
 * Keeps the application context once per process and offers static helpers that hash files,
 * streams and byte arrays with a named MessageDigest, returning lower-case hex. The file helper
 * opens and closes its own stream; the stream helper reads to the end but leaves closing to its
 * caller.
 */
package com.valbetia.antivirus.engine.bytes;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of files and byte streams for the virus engine (MD5 of an APK, SHA-256 of its code).
 * One instance per process.
 */
public class BytesManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile BytesManager sInstance;
    private final Context mContext;

    private BytesManager(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * Only the first call's context is kept; contexts passed later are ignored.
     */
    public static BytesManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BytesManager.class) {
                if (sInstance == null) {
                    sInstance = new BytesManager(context);
                }
            }
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    /** Hex MD5 of a file, or null when it can't be read. */
    public String md5(File file) {
        return digest(file, "MD5");
    }

    /**
     * Returns null for a null, missing or non-regular file and on read errors; an unknown
     * algorithm name still throws IllegalArgumentException from newDigest.
     */
    public static String digest(File file, String algorithm) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return digest(in, algorithm);
        } catch (IOException e) {
            return null;
        }
    }

    public static String digest(InputStream in, String algorithm) throws IOException {
        MessageDigest md = newDigest(algorithm);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            md.update(buffer, 0, n);
        }
        return toHex(md.digest());
    }

    public static String digest(byte[] data, String algorithm) {
        if (data == null) {
            return null;
        }
        return toHex(newDigest(algorithm).digest(data));
    }

    static MessageDigest newDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(algorithm, e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The shift keeps the sign, so the mask is needed: byte 0xA5 (-91) shifted gives -6,
            // masked gives 10, written 'a', then the low nibble gives '5'.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
