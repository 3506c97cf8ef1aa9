package device.prefs.core.codec;

import java.nio.charset.StandardCharsets;

/**
 * Holder of the hidden-string codec. The hidden strings are not decoded here: the bytes of the
 * given text are returned as they are.
 */
public class StringCodec {

    public static byte[] decode(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
