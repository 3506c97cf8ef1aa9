/*
 * Helper for reading a big-endian long from a fixed-size byte array.
 */
package device.prefs;

public class ByteConverter {
/**
 * 长度为16的字节数组取前8字节按大端转换为长整型, 否则返回0
 */
public static long bytesToLong(byte[] bytes) {
    long value = 0;

    if (null != bytes && 16 == bytes.length) {
        final int endPos = 8;
        for (int idx = 0; idx < endPos; ++idx) {
            value <<= 8;
            // Masking stops sign extension, so byte 0x80 adds 128, not -128.
            value |= (bytes[idx] & 0xFF);
        }
    }

    return value;
}
}
