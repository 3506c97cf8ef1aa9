/*
 * Serializable set of PIN-pad image sources, given either as SD-card paths or as drawable ids,
 * with getters for the normal and selected number backgrounds.
 */
package com.smart.applock.module.ui.theme;

import java.io.Serializable;

public class PinLockTheme implements Serializable{
    
    protected String backBgSDCardPath;
    protected String[] numberBgSDCardPaths;
    protected int indicatorSDCardPath;
    protected int backBgDrawableId;
    protected int[] numberBgDrawableIds;
    protected int[] selectedNumberBgDrawableIds;
    
    
    public PinLockTheme(){
        
    }


    /**
     * Returns the stored array itself, so callers share it with this object.
     */
    public int[] getNumberBgDrawableIds() {
        return this.numberBgDrawableIds;
    }
    
    public int[] getSelectedNumberBgDrawableIds(){
    	return this.selectedNumberBgDrawableIds;
    }
    
    
    
}
