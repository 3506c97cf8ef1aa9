package com.smart.cleaner.junk.utils;

public class CleanLogFormatter {
}
