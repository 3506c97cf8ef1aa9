package device.core.common;

public class RouteModel {
}
