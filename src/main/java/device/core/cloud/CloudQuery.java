package device.core.cloud;

public class CloudQuery {
}
