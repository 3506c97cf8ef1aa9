/*
 * Maps a language code and an optional country code to the string resource that names that
 * language in settings, normalizing the codes as it goes. Each constructor stores the codes and
 * calls resolveLanguage, which matches the language case-insensitively, uses the country only for
 * Spanish, Portuguese and Chinese variants, and rewrites some codes. getDisplayName then turns the
 * chosen resource id into text through a Context. Any language without a match ends up as English,
 * with language set to "en" and country cleared, so a caller should read the codes back through
 * the getters rather than reuse its own input.
 */
package com.smart.cleaner.util.support;

import android.content.Context;

import app.resources.color.SettingsStringIds;

public class LanguageConfig {
    public static String LANG_ARABIC = "ar";
    public static String LANG_DUTCH = "nl";
    public static String LANG_NORWEGIAN_BOKMAL = "nb";
    public static String LANG_POLISH = "pl";
    public static String LANG_CROATIAN = "hr";
    public static String LANG_CZECH = "cs";
    public static String LANG_HINDI = "hi";
    public static String LANG_MALAY = "ms";
    public static String LANG_SERBIAN = "sr";
    public static String LANG_BULGARIAN = "bg";
    public static String LANG_DANISH = "da";

    public static String COUNTRY_DEFAULT_KEY = "country_default";
    public static String COUNTRY_CHINA = "CN";
    public static String COUNTRY_TAIWAN = "TW";
    public static String COUNTRY_US = "US";
    public static String COUNTRY_BRAZIL = "BR";
    public static String COUNTRY_MEXICO = "MX";
    public static String COUNTRY_SPAIN = "ES";
    public static String COUNTRY_PORTUGAL = "PT";

    public static String LANGUAGE_DEFAULT_KEY = "language_default";

    public static String  LANG_ENGLISH = "en";

    public static String  LANG_GERMAN = "de";

    public static String  LANG_SPANISH = "es";

    public static String  LANG_FRENCH = "fr";

    public static String  LANG_HUNGARIAN = "hu";

    public static String  LANG_ITALIAN = "it";

    public static String  LANG_KOREAN = "ko";

    public static String  LANG_PORTUGUESE = "pt";

    public static String  LANG_ROMANIAN = "ro";

    public static String  LANG_RUSSIAN = "ru";

    public static String  LANG_TURKISH = "tr";

    public static String  LANG_VIETNAMESE = "vi";

    public static String  LANG_CHINESE = "zh";

    public static String  LANG_GREEK = "el";

    /**
     * Both the old and the current Hebrew codes are accepted; resolveLanguage rewrites "he" to
     * "iw" so the object always holds the old form.
     */
    public static String  LANG_HEBREW_OLD = "iw";
    public static String  LANG_HEBREW = "he";

    /**
     * Likewise "id" is rewritten to "in" by resolveLanguage.
     */
    public static String  LANG_INDONESIAN_OLD = "in";
    public static String  LANG_INDONESIAN = "id";

    public static String  LANG_JAPANESE = "ja";

    public static String  LANG_THAI = "th";

    public static String LANG_UKRAINIAN = "uk";

    public static String LANG_SLOVAK = "sk";

    /**
     * Holds the input code until resolveLanguage runs, then the normalized code that getLanguage
     * returns.
     */
    private String language = "";
    private String country = "";

    /**
     * Stays 0 only until resolveLanguage runs, which both constructors do before returning.
     */
    private int languageResId = 0;

    /**
     * Country stays "", so Spanish and Portuguese resolve to their generic entries and Chinese
     * falls back to English.
     */
    public LanguageConfig(String language) {
        this.language = language;
        resolveLanguage();
    }

    /**
     * A null country becomes "" so the country comparisons in resolveLanguage cannot fail;
     * language must be non-null because equalsIgnoreCase is called on it.
     */
    public LanguageConfig(String language, String country) {
        this.language = language;
        this.country = (country == null)? "": country;
        resolveLanguage();
    }

    public String getCountry() { return country; }
    public String getLanguage() { return language; }

    /**
     * Can be called again safely: its rewrites map codes to forms that resolve to the same entry,
     * for example "he" becomes "iw", which resolves to Hebrew again.
     */
    public void resolveLanguage() {
        // English is the default; every code that matches no branch below keeps it.
        languageResId = SettingsStringIds.base_settings_language_en;
        if (language.equalsIgnoreCase(LANG_GERMAN)) {
            languageResId = SettingsStringIds.base_settings_language_de;
        } else if (language.equalsIgnoreCase(LANG_GREEK)) {
            languageResId = SettingsStringIds.base_settings_language_el;
        } else if (language.equalsIgnoreCase(LANG_SPANISH)) {
            // Only US, MX and ES pick regional Spanish entries; for example ("es", "AR") or ("es",
            // "") gets the generic Spanish entry.
            if (country.equalsIgnoreCase(COUNTRY_US)) {
                languageResId = SettingsStringIds.base_settings_language_es_us;
            } else if (country.equalsIgnoreCase(COUNTRY_MEXICO)) {
                languageResId = SettingsStringIds.base_settings_language_es_la;
            } else if (country.equalsIgnoreCase(COUNTRY_SPAIN)) {
                languageResId = SettingsStringIds.base_settings_language_es_es;
            } else {
                languageResId = SettingsStringIds.base_settings_language_es;
            }
        } else if (language.equalsIgnoreCase(LANG_FRENCH)) {
            languageResId = SettingsStringIds.base_settings_language_fr;
        } else if (language.equalsIgnoreCase(LANG_HEBREW_OLD)) {
            languageResId = SettingsStringIds.base_settings_language_he;
        } else if (language.equalsIgnoreCase(LANG_HEBREW)) {
            // Rewriting "he" to "iw" makes both Hebrew inputs leave the object holding the same
            // code.
            language = LANG_HEBREW_OLD;
            languageResId = SettingsStringIds.base_settings_language_he;
        } else if (language.equalsIgnoreCase(LANG_HUNGARIAN)) {
            languageResId = SettingsStringIds.base_settings_language_hu;
        } else if (language.equalsIgnoreCase(LANG_INDONESIAN_OLD)) {
            languageResId = SettingsStringIds.base_settings_language_id;
        } else if (language.equalsIgnoreCase(LANG_INDONESIAN)) {
            language = LANG_INDONESIAN_OLD;
            languageResId = SettingsStringIds.base_settings_language_id;
        } else if (language.equalsIgnoreCase(LANG_ITALIAN)) {
            languageResId = SettingsStringIds.base_settings_language_it;
        } else if (language.equalsIgnoreCase(LANG_JAPANESE)) {
            languageResId = SettingsStringIds.base_settings_language_ja;
        } else if (language.equalsIgnoreCase(LANG_KOREAN)) {
            languageResId = SettingsStringIds.base_settings_language_ko;
        } else if (language.equalsIgnoreCase(LANG_PORTUGUESE)) {
            // Brazil and Portugal get their regional entries; every other country gets the generic
            // Portuguese entry.
            if (country.equalsIgnoreCase(COUNTRY_BRAZIL)) {
                languageResId = SettingsStringIds.base_settings_language_pt_br;
            } else if (country.equalsIgnoreCase(COUNTRY_PORTUGAL)) {
                languageResId = SettingsStringIds.base_settings_language_pt_pt;
            } else {
                languageResId = SettingsStringIds.base_settings_language_pt;
            }
        } else if (language.equalsIgnoreCase(LANG_ROMANIAN)) {
            languageResId = SettingsStringIds.base_settings_language_ro;
        } else if (language.equalsIgnoreCase(LANG_RUSSIAN)) {
            languageResId = SettingsStringIds.base_settings_language_ru;
        } else if (language.equalsIgnoreCase(LANG_SLOVAK)) {
            languageResId = SettingsStringIds.base_settings_language_sk;
        } else if (language.equalsIgnoreCase(LANG_THAI)) {
            languageResId = SettingsStringIds.base_settings_language_th;
        } else if (language.equalsIgnoreCase(LANG_TURKISH)) {
            languageResId = SettingsStringIds.base_settings_language_tr;
        } else if (language.equalsIgnoreCase(LANG_UKRAINIAN)) {
            languageResId = SettingsStringIds.base_settings_language_uk;
        } else if (language.equalsIgnoreCase(LANG_VIETNAMESE)) {
            languageResId = SettingsStringIds.base_settings_language_vi;
        } else if (language.equalsIgnoreCase(LANG_CHINESE)) {
            // Chinese needs CN or TW; any other country keeps the English id and is reset below,
            // so ("zh", "HK") ends as ("en", "").
            if (country.equalsIgnoreCase(COUNTRY_CHINA)) {
                languageResId = SettingsStringIds.base_settings_language_zh_cn;
            } else if (country.equalsIgnoreCase(COUNTRY_TAIWAN)) {
                languageResId = SettingsStringIds.base_settings_language_zh_tw;
            }
        } else if (language.equalsIgnoreCase(LANG_ARABIC)) {
            languageResId = SettingsStringIds.base_settings_language_ar;
        } else if (language.equalsIgnoreCase(LANG_DUTCH)) {
            languageResId = SettingsStringIds.base_settings_language_nl;
        } else if (language.equalsIgnoreCase(LANG_NORWEGIAN_BOKMAL)) {
            languageResId = SettingsStringIds.base_settings_language_nb;
        } else if (language.equalsIgnoreCase(LANG_POLISH)) {
            languageResId = SettingsStringIds.base_settings_language_pl;
        } else if (language.equalsIgnoreCase(LANG_CROATIAN)) {
            languageResId = SettingsStringIds.base_settings_language_hr;
        } else if (language.equalsIgnoreCase(LANG_CZECH)) {
            languageResId = SettingsStringIds.base_settings_language_cs;
        } else if (language.equalsIgnoreCase(LANG_MALAY)) {
            languageResId = SettingsStringIds.base_settings_language_ms;
        } else if (language.equalsIgnoreCase(LANG_SERBIAN)) {
            languageResId = SettingsStringIds.base_settings_language_sr;
        } else if (language.equalsIgnoreCase(LANG_BULGARIAN)) {
            languageResId = SettingsStringIds.base_settings_language_bg;
        } else if (language.equalsIgnoreCase(LANG_DANISH)) {
            languageResId = SettingsStringIds.base_settings_language_da;
        } else if (language.equalsIgnoreCase(LANG_HINDI)) {
            languageResId = SettingsStringIds.base_settings_language_hi;
        }
        // The test is on the resource id, so an explicit "en" input and every unmatched code are
        // treated alike and lose their country, for example ("en", "US") becomes ("en", ""); a
        // matched language such as ("fr", "CA") keeps its country.
        if (languageResId == SettingsStringIds.base_settings_language_en) {
            language = LANG_ENGLISH;
            country = "";
        }
    }

    public String getDisplayName(Context  context) {
        // The name is looked up through the given context's resources, so its text follows that
        // context's current locale.
        return context.getString(languageResId);
    }
}
