package com.smart.cleaner.junk.cleanmgr;

public class CleanManager {
}
