package ext.core.device.api.config;

public class TestConfig {
}
