/*
 * Builds the settings screen in code rather than from XML. It has six switches, each keyed by a
 * BrowserSettings constant and saved by the fragment's preference manager, and three action rows
 * that save nothing. Clicks on the action rows are caught in onPreferenceTreeClick. That method
 * either works through the BrowserSettings singleton or opens a system settings page. Clicks on
 * the switches go to the framework.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.widget.Toast;

import com.smart.phone.cleaner.R;

/**
 * The browser's settings page: the switches BrowserSettings reads, clearing history, resetting to
 * defaults and making this the default browser. Clear and reset tell the browser through the
 * page's result (Intent.EXTRA_TEXT "privacy_clear_history" / "reset_default_preferences").
 */
@SuppressWarnings("deprecation")
public class SettingsPreferenecesFragment extends PreferenceFragment {

    public static final String KEY_CLEAR_HISTORY = "privacy_clear_history";
    public static final String KEY_RESET = "reset_default_preferences";
    public static final String KEY_DEFAULT_BROWSER = "set_default_browser";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        // The screen has no XML, so each switch key must equal the key BrowserSettings uses for
        // that setting.
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.addPreference(check(context, BrowserSettings.PREF_JAVASCRIPT, R.string.pref_javascript, true));
        screen.addPreference(check(context, BrowserSettings.PREF_LOAD_IMAGES, R.string.pref_load_images, true));
        screen.addPreference(check(context, BrowserSettings.PREF_SHOW_STATUS_BAR, R.string.pref_show_status_bar, true));
        screen.addPreference(check(context, BrowserSettings.PREF_FULLSCREEN, R.string.pref_fullscreen, false));
        screen.addPreference(check(context, BrowserSettings.PREF_CONFIRM_EXIT, R.string.pref_confirm_on_exit, true));
        screen.addPreference(check(context, BrowserSettings.PREF_CLEAR_EXITING, R.string.pref_clear_on_exit, false));
        screen.addPreference(action(context, KEY_CLEAR_HISTORY, R.string.pref_clear_history));
        screen.addPreference(action(context, KEY_RESET, R.string.pref_reset_default));
        screen.addPreference(action(context, KEY_DEFAULT_BROWSER, R.string.pref_set_default_browser));
        setPreferenceScreen(screen);
    }

    private static CheckBoxPreference check(Context context, String key, int title, boolean def) {
        CheckBoxPreference p = new CheckBoxPreference(context);
        p.setKey(key);
        p.setTitle(title);
        // The default only applies while nothing is stored under the key. A choice the user has
        // already saved wins over def.
        p.setDefaultValue(def);
        return p;
    }

    private static Preference action(Context context, String key, int title) {
        Preference p = new Preference(context);
        p.setKey(key);
        p.setTitle(title);
        // Action rows are not persistent, so clicking them writes nothing to the preferences. They
        // exist only to be caught in onPreferenceTreeClick.
        p.setPersistent(false);
        return p;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
        String key = preference.getKey();
        Activity activity = getActivity();
        if (KEY_CLEAR_HISTORY.equals(key)) {
            BrowserSettings.getInstance().clearHistory();
            Toast.makeText(activity, R.string.pref_history_cleared, Toast.LENGTH_SHORT).show();
            // Clear keeps the page open, so only the result is set. If reset follows later in the
            // same visit, its setResult replaces this one and the caller sees only KEY_RESET.
            setResult(activity, KEY_CLEAR_HISTORY);
            return true;
        } else if (KEY_RESET.equals(key)) {
            BrowserSettings.getInstance().resetDefaultPreferences();
            // The result is set before finish() so that it goes back with the closing activity.
            setResult(activity, KEY_RESET);
            activity.finish();
            return true;
        } else if (KEY_DEFAULT_BROWSER.equals(key)) {
            openDefaultAppsSettings(activity);
            return true;
        }
        // Switch clicks fall through here, and the framework stores their checked state.
        return super.onPreferenceTreeClick(screen, preference);
    }

    static void setResult(Activity activity, String action) {
        // Only one action key can travel back, because each call replaces the whole result intent.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_TEXT, action));
    }

    /** Opens the system page where the default browser is chosen. */
    static void openDefaultAppsSettings(Activity activity) {
        // If no activity handles the default apps screen, the general settings page is opened
        // instead.
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
