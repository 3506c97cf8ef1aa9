package com.smart.cleaner.junk.view;

public class BlackHoleView {
}
