package app.scan.sdk;

public class SdkInitializer {
}
