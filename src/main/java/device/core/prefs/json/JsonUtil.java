package device.core.prefs.json;

public class JsonUtil {
}
