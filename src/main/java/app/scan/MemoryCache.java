package app.scan;

public class MemoryCache {
}
