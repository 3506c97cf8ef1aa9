package app.scan;

public class DefaultCacheManager {
}
