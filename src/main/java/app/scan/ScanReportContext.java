package app.scan;

public class ScanReportContext {
}
