package app.scan;

public class CacheBackend {
}
