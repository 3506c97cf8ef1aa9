/*
 * Decodes an unsigned 16-bit little-endian value from a byte array, low byte first.
 */
package com.valbetia.antivirus.engine.bytes;

import java.io.Serializable;

public final class ByteReader implements Cloneable, Serializable {
  public static int readUnsignedShortLE(byte bs[], int i) {
    // The masks stop sign extension, so the bytes 0x34 and 0x12 give 0x1234.
    int high = (bs[i + 1] << 8) & 0xff00;
    int low = bs[i] & 0xff;
    return high + low;
  }

  public static int readUnsignedShortLE(byte bs[]) {
    return readUnsignedShortLE(bs, 0);
  }
}
