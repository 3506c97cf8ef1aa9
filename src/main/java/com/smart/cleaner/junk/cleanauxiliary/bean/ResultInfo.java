package com.smart.cleaner.junk.cleanauxiliary.bean;

public class ResultInfo {
}
