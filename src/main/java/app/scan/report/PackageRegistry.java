package app.scan.report;

public class PackageRegistry {
}
