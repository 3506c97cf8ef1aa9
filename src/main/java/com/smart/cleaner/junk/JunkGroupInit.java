package com.smart.cleaner.junk;

public class JunkGroupInit {
}
