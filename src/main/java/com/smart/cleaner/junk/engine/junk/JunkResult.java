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
    /**
     * The groups of the main junk page; the engine fills them like beans.
     */
    public List<JunkGroup> groups;
    /**
     * Listener of the main junk page; gets the same events as cleaner.
     */
    public CleanEngineListener listener;
    public String tag;

    public List<JunkGroup> getGroups() {
        return groups != null ? groups : beans;
    }

    public CleanEngineListener getListener() {
        return listener != null ? listener : cleaner;
    }
}
