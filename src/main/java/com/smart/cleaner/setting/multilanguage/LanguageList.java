/*
 * Builds, once per process, the languages offered in settings and drops any whose display name the
 * device cannot draw. getInstance creates the single instance on first call. Its constructor adds
 * a fixed list, with some languages split by country, then removes each entry whose name's first
 * character measures the same as a reference character in canRender. getLanguages hands out that
 * one internal list, so every caller shares it.
 */
package com.smart.cleaner.setting.multilanguage;

import android.graphics.Paint;
import android.graphics.Rect;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.support.LanguageConfig;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 构建所支持的语言列表
 *
 */
public class LanguageList {
    private static LanguageList instance;
    private ArrayList<LanguageConfig> languages;

    private LanguageList() {
        loadLanguages();
    }

    public static LanguageList getInstance() {
        if (instance == null) {
            instance = new LanguageList();
        }
        return instance;
    }

    private void loadLanguages() {
        // Entries keep the order added here, minus any removed below, and the activity's saved
        // position indexes into that filtered order.
        languages = new ArrayList<LanguageConfig>();
        languages.add(new LanguageConfig(LanguageConfig.LANG_ARABIC));
        	languages.add(new LanguageConfig(LanguageConfig.LANG_GERMAN));
        languages.add(new LanguageConfig(LanguageConfig.LANG_ENGLISH));
        languages.add(new LanguageConfig(LanguageConfig.LANG_SPANISH, LanguageConfig.COUNTRY_SPAIN));
        languages.add(new LanguageConfig(LanguageConfig.LANG_SPANISH, LanguageConfig.COUNTRY_MEXICO));
        languages.add(new LanguageConfig(LanguageConfig.LANG_FRENCH));
        	languages.add(new LanguageConfig(LanguageConfig.LANG_HINDI));
        languages.add(new LanguageConfig(LanguageConfig.LANG_INDONESIAN_OLD));
	    languages.add(new LanguageConfig(LanguageConfig.LANG_ITALIAN));
        languages.add(new LanguageConfig(LanguageConfig.LANG_JAPANESE));
        languages.add(new LanguageConfig(LanguageConfig.LANG_KOREAN));
        	languages.add(new LanguageConfig(LanguageConfig.LANG_MALAY));
	    languages.add(new LanguageConfig(LanguageConfig.LANG_DUTCH));
	    languages.add(new LanguageConfig(LanguageConfig.LANG_PORTUGUESE, LanguageConfig.COUNTRY_PORTUGAL));
	    languages.add(new LanguageConfig(LanguageConfig.LANG_PORTUGUESE, LanguageConfig.COUNTRY_BRAZIL));
	    languages.add(new LanguageConfig(LanguageConfig.LANG_RUSSIAN));
        	languages.add(new LanguageConfig(LanguageConfig.LANG_THAI));
	    languages.add(new LanguageConfig(LanguageConfig.LANG_TURKISH));
	    languages.add(new LanguageConfig(LanguageConfig.LANG_VIETNAMESE));
        	languages.add(new LanguageConfig(LanguageConfig.LANG_CHINESE, LanguageConfig.COUNTRY_CHINA));
        languages.add(new LanguageConfig(LanguageConfig.LANG_CHINESE, LanguageConfig.COUNTRY_TAIWAN));

        // Removal goes through the iterator, so entries can be dropped while walking the list
        // without a ConcurrentModificationException.
        Iterator<LanguageConfig> iterator = languages.iterator();
        try {
            while(iterator.hasNext()) {
                String textLocale = iterator.next().getDisplayName(BaseApplication.getContext());
                // Only the first character of the display name is tested; an empty name makes
                // getTextBounds throw, which ends filtering in the catch below.
                if(!canRender(textLocale.toCharArray())) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            if(DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
    }

    /** 是否能够渲染多语言 */
    public boolean canRender(char... word) {
        // A default Paint measures with the default typeface and text size.
        Paint paint = new Paint();
        Rect textNormalRect = new Rect();

        char[] textStr = {'\u2936'};

        // 首字符与参照字符边界相同时视为无法渲染
        paint.getTextBounds(word, 0, 1, textNormalRect);

        Rect textCompareRect = new Rect();
        paint.getTextBounds(textStr, 0, textStr.length, textCompareRect);

        // Equal bounds mean the character is treated as undrawable, so a drawable character whose
        // bounds happen to match the reference's is dropped as well.
        if (textCompareRect.equals(textNormalRect)) {
            return false;
        }

        return true;
    }

    public ArrayList<LanguageConfig> getLanguages() {
        return languages;
    }
}
