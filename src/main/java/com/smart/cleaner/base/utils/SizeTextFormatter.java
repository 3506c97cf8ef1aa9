/*
 * formatProgress returns an empty string for every input, holding the class lock while it does.
 */
package com.smart.cleaner.base.utils;

import android.content.Context;

import com.smart.cleaner.util.support.LanguageConfig;

public class SizeTextFormatter {
    
    public static synchronized String formatProgress(Context context, long progress, LanguageConfig languageConfig)
    {
		return "";
    }            

}
