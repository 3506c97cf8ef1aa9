/*
 * Hosts one settings fragment, named by class in the intent, inside a container built in code; the
 * static starters open it for a result. When asked to, it also opens the system screen for default
 * apps right after creating the fragment.
 */
package com.smart.android.browser.preferences;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.smart.android.browser.SettingsPreferenecesFragment;
import com.smart.phone.cleaner.R;

/**
 * The screen that holds the browser's settings fragment.
 */
@SuppressWarnings("deprecation")
public class BrowserPreferencesPage extends Activity {

    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_SET_DEFAULT_BROWSER = "set_default_browser";

    public static void startPreferencesForResult(Activity callerActivity, int requestCode) {
        startPreferenceFragmentForResult(callerActivity, SettingsPreferenecesFragment.class.getName(), requestCode);
    }

    /** Opens the settings and at once the system page for choosing the default browser. */
    public static void startPreferencesToSetDefaultBrowserForResult(Activity callerActivity, int requestCode) {
        Intent intent = new Intent(callerActivity, BrowserPreferencesPage.class);
        intent.putExtra(EXTRA_FRAGMENT, SettingsPreferenecesFragment.class.getName());
        intent.putExtra(EXTRA_SET_DEFAULT_BROWSER, true);
        callerActivity.startActivityForResult(intent, requestCode);
    }

    public static void startPreferenceFragmentForResult(Activity callerActivity, String fragmentName, int requestCode) {
        Intent intent = new Intent(callerActivity, BrowserPreferencesPage.class);
        intent.putExtra(EXTRA_FRAGMENT, fragmentName);
        callerActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The fragment transaction below targets this id, so the container must carry it before
        // the replace.
        root.setId(R.id.preferences_container);
        setContentView(root);
        // After recreation the FragmentManager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
            // An intent without the extra falls back to the main settings fragment.
            if (name == null) {
                name = SettingsPreferenecesFragment.class.getName();
            }
            // All intent extras, including EXTRA_SET_DEFAULT_BROWSER, become the fragment's
            // arguments.
            Fragment fragment = Fragment.instantiate(this, name, getIntent().getExtras());
            getFragmentManager().beginTransaction().replace(R.id.preferences_container, fragment).commit();
        }
        // Also tied to first creation, so rotating the screen does not open the system page again.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_SET_DEFAULT_BROWSER, false)) {
            try {
                startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
            } catch (android.content.ActivityNotFoundException e) {
                // no such settings page
            }
        }
    }
}
