package com.smart.cleaner.junk.route.query;

public class LanguageInfo {
}
