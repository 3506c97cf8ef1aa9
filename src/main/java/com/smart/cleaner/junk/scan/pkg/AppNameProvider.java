package com.smart.cleaner.junk.scan.pkg;

public class AppNameProvider {
}
