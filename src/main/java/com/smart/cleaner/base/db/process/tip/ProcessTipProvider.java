package com.smart.cleaner.base.db.process.tip;

public class ProcessTipProvider {
}
