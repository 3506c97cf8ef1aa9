/*
 * Serializable description of a theme's images: its name, a background as SD-card path or drawable
 * id, PatternLock and PinLock sub-themes, and the resource folder; only the name has a setter.
 */
package com.smart.applock.module.ui.theme;

import java.io.Serializable;

/**
 * 定义主题所需的相关的图片信息
 * 
 */
public class Theme implements Serializable {
	private boolean isNativeTheme ;
    // 主题名称
    private String name;

    // 背景SDCard路径
    private String backgroundSDCardPath;

    // 背景DrawableID
    private int backgroundDrawableID;
    
    // PatternLock主题
    private PatternLockTheme patternLockTheme;
    
    //PinLock主题
    private PinLockTheme pinLockTheme;
    
    //主题资源所在SDCard路径
    private String themeSDCardPath;


    public void setName(String name) {
        this.name = name;
    }

    
    
}
