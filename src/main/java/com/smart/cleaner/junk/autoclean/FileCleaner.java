package com.smart.cleaner.junk.autoclean;

public class FileCleaner {
}
