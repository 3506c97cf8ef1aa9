package com.smart.cleaner.util;

public class ViewActivityUtil {
}
