package device.prefs.core.codec;

public class StringCodec {
}
