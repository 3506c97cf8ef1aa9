package com.smart.cleaner.junk.config.rule;

public class JunkRuleProvider {
}
