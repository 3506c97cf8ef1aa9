package com.smart.cleaner.util.extras;

public class ScreenStateUtils {
}
