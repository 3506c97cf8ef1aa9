package com.smart.cleaner.junk.engine.junk;

public class JunkEngineFlags {
}
