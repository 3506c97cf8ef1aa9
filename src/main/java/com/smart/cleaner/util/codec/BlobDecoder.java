package com.smart.cleaner.util.codec;

public class BlobDecoder {
}
