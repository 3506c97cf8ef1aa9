package com.smart.cleaner.junk.engine.junk;

import com.smart.cleaner.junk.cleanmgr.CleanEngineListener;
import com.smart.cleaner.junk.engine.bean.JunkGroup;

import java.util.List;

/**
 * Result holder. finished stays false and path stays null until they are assigned.
 */
public class JunkResult {
    public List<JunkGroup> beans;
    public CleanEngineListener cleaner;
    public boolean finished = false;
    public String path = null;
}
