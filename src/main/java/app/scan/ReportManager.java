package app.scan;

public class ReportManager {
}
