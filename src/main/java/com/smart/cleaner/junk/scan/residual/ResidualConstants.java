package com.smart.cleaner.junk.scan.residual;

public class ResidualConstants {
}
