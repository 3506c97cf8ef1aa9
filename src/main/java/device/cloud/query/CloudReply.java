package device.cloud.query;

public class CloudReply {
}
