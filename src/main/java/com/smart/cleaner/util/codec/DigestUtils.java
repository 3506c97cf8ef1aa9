package com.smart.cleaner.util.codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * MD5 keys of storage paths, as stored in the residual database.
 */
public class DigestUtils {

    public static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(MessageDigest digest, String text) {
        digest.reset();
        byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    private static String trim(String path) {
        String p = path.replace('\\', '/');
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /**
     * Key of a path compared case-insensitively (upper-cased first).
     */
    public static String hashSegment(MessageDigest digest, String path) {
        return hex(digest, trim(path).toUpperCase(Locale.US));
    }

    /**
     * Key of a path in lower case.
     */
    public static String hashSegmentAlt(MessageDigest digest, String path) {
        return hex(digest, trim(path).toLowerCase(Locale.US));
    }

    /**
     * Key of every segment of path ("a/b" gives two keys); null for an empty path.
     */
    public static String[] splitPath(MessageDigest digest, String path) {
        if (path == null) {
            return null;
        }
        String p = trim(path);
        if (p.isEmpty()) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (String segment : p.split("/")) {
            if (!segment.isEmpty()) {
                out.add(hex(digest, segment.toLowerCase(Locale.US)));
            }
        }
        return out.toArray(new String[0]);
    }

    /**
     * Key of the whole path, lower-cased.
     */
    public static String hashPath(MessageDigest digest, String path) {
        return hashSegmentAlt(digest, path == null ? "" : path);
    }

    /**
     * The first 8 bytes of bytes as a big-endian long (0 when shorter).
     */
    public static long toLong(byte[] bytes) {
        if (bytes == null || bytes.length < 8) {
            return 0L;
        }
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (bytes[i] & 0xFFL);
        }
        return value;
    }

    /**
     * toLong of the MD5 of text.
     */
    public static long md5Half(String text) {
        if (text == null) {
            return 0L;
        }
        return toLong(newDigest().digest(text.getBytes(StandardCharsets.UTF_8)));
    }
}
