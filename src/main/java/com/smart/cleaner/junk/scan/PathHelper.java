package com.smart.cleaner.junk.scan;

public class PathHelper {
}
