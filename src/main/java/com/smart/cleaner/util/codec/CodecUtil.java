package com.smart.cleaner.util.codec;

/**
 * One-way key for package names kept in lookup tables: the names are stored and looked up as the
 * MD5 digest of the name, so the plain names never sit in the table.
 */
public final class CodecUtil {

    private CodecUtil() {
    }

    /** 32 lower-case hex chars of the MD5 of the text; null for null text. */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return PathDigest.md5(text);
    }
}
