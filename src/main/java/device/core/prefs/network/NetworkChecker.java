package device.core.prefs.network;

public class NetworkChecker {
}
