package com.smart.cleaner.junk.adapter;

public class JunkBaseDialog {
}
