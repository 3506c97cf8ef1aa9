package com.smart.cleaner.junk.residual;

public class PackageResult {
}
