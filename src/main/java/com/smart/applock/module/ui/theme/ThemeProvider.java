package com.smart.applock.module.ui.theme;

/**
 * 自定义的主题需要继承该接口
 * 
 */
public interface ThemeProvider {
    
}
