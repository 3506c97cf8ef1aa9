package com.smart.cleaner.junk.view.uninstall;

public class PackageInfo2 {
}
