package device.cloud.prefs.bytes;

/**
 * Little-endian number writing into byte arrays, a cycling XOR key, and hex text to bytes.
 */
public final class ByteWriter {

    private ByteWriter() {
    }

    public static void writeShort(short value, byte[] out, int offset) {
        out[offset] = (byte) (value & 0xff);
        out[offset + 1] = (byte) ((value >> 8) & 0xff);
    }

    public static void writeInt(int value, byte[] out, int offset) {
        out[offset] = (byte) (value & 0xff);
        out[offset + 1] = (byte) ((value >> 8) & 0xff);
        out[offset + 2] = (byte) ((value >> 16) & 0xff);
        out[offset + 3] = (byte) ((value >> 24) & 0xff);
    }

    /** XORs length bytes from offset with the key, repeating the key. Applying it twice undoes it. */
    public static void applyKey(byte[] data, int offset, int length, byte[] key) {
        if (key == null || key.length == 0) {
            return;
        }
        for (int i = 0; i < length && offset + i < data.length; i++) {
            data[offset + i] ^= key[i % key.length];
        }
    }

    /** Hex text ("0a1B..") to bytes; null for null or text of odd length or with other characters. */
    public static byte[] encode(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
