package com.smart.cleaner.junk.config;

public class FileDeleter {
    public static class FileIntentUtils {
    }

    public static class JunkLog {
    }

}
