/*
 * Lays out a binary packet: fillHeader writes the fields, then writeChecksum keys the bytes from
 * offset 9 and stores a CRC32 at offset 2.
 */
package protocol.packet;

import java.util.zip.CRC32;

import device.cloud.prefs.bytes.ByteWriter;

public class PacketBuilder {
    public static boolean fillHeader(byte[] packet, short length, short command, int sequence, byte[] idBytes, byte[] dataBytes, short tail) {
        ByteWriter.writeShort(length, packet, 0);
        packet[6] = 1;
        ByteWriter.writeShort(command, packet, 7);
        ByteWriter.writeInt(sequence, packet, 9);
        System.arraycopy(idBytes, 0, packet, 13, 6);
        // Data sits at 19..42; anything past 24 bytes is overwritten by the tail written at 43.
        System.arraycopy(dataBytes, 0, packet, 19, dataBytes.length);
        ByteWriter.writeShort(tail, packet, 43);
        return true;
    }

    public static boolean writeChecksum(byte[] packet, short length, byte[] key) {
        ByteWriter.applyKey(packet, 9, length - 9, key);
        CRC32 crc32 = new CRC32();
        // Computed after applyKey, over the keyed bytes 6..length-1 plus the key.
        crc32.update(packet, 6, length - 6);
        crc32.update(key);
        ByteWriter.writeInt((int) crc32.getValue(), packet, 2);
        return true;
    }
}
