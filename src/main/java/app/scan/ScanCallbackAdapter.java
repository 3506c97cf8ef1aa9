package app.scan;

public class ScanCallbackAdapter {
}
