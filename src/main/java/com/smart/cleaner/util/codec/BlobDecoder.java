package com.smart.cleaner.util.codec;

import java.nio.charset.StandardCharsets;

/**
 * Text stored as a database blob: UTF-8 bytes, possibly ending in a zero byte.
 */
public class BlobDecoder {
    public static String toText(byte[] blob) {
        if (blob == null || blob.length == 0) {
            return "";
        }
        int length = blob.length;
        while (length > 0 && blob[length - 1] == 0) {
            length--;
        }
        return new String(blob, 0, length, StandardCharsets.UTF_8);
    }
}
