/*
 * Typed getters and setters over keys in the inherited ConfigStore, with one instance per process
 * built from the first context passed in. Many methods are aliases that forward to one getter or
 * setter, so every alias of a group reads or writes the same stored value. The deselected package
 * list is kept as a JSON array string and rebuilt into a list on each read.
 */
package app.lock.core.config;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.config.ConfigStore;

/**
 * App lock settings, kept in the same provider-backed store as CleanerConfig. Keys shared with
 * CleanerConfig ("bOpen", "UL", "patp", "pinp") are read here under the app lock's own names, so
 * a value written through either class is seen by both.
 *
 * Several screens name one setting differently; each group below reads and writes one key:
 * - pattern path: the stored value is "path visible", the inverse of the pattern view's stealth
 *   state (isPatternVisible, isStealthMode, isPatternHidden and their setters).
 * - random PIN keyboard: isDisorganizeMode, isRandomKeyboard(Enabled), isPinHidden.
 * - overlay permission recorded: setPermissionGranted, setOverlayGranted, setWindowPermission,
 *   setSetupFinished.
 * - first password setup done: setSetupDone, setSetupCompleted.
 * - packages the user deselected from the recommendation: getLockedPackages, getProtectedPackages.
 */
public class LockConfig extends ConfigStore {

    /** Lock type stored by the setup pages: 2 is a pattern, any other value a PIN. */
    public static final int LOCK_TYPE_PATTERN = 2;
    /**
     * Only LOCK_TYPE_PATTERN is compared against; 1 is also the default getLockType returns when
     * nothing is stored, so an unset type reads as PIN.
     */
    public static final int LOCK_TYPE_PIN = 1;

    /**
     * These four keys are shared with CleanerConfig, so renaming one here would split the value
     * between the two classes.
     */
    private static final String KEY_ENABLED = "bOpen";
    private static final String KEY_LOCK_TYPE = "UL";
    private static final String KEY_PATTERN = "patp";
    private static final String KEY_PIN = "pinp";
    private static final String KEY_PATTERN_VISIBLE = "applock_pattern_visible";
    private static final String KEY_RANDOM_KEYBOARD = "applock_random_keyboard";
    private static final String KEY_VIBRATION = "applock_vibration";
    private static final String KEY_WINDOW_PERMISSION = "applock_window_permission";
    private static final String KEY_SETUP_DONE = "applock_setup_done";
    private static final String KEY_EMAIL = "applock_email";
    private static final String KEY_EMAIL_PROMPT = "applock_email_prompt_shown";
    private static final String KEY_PROTECT_PROMPT = "applock_protect_prompt_shown";
    private static final String KEY_ANSWER = "applock_verification_code";
    private static final String KEY_AD_SHOW_COUNT = "applock_ad_show_count";
    private static final String KEY_RECOMMEND_TIMES = "applock_recommend_times";
    private static final String KEY_LAST_RECOMMEND_TIME = "applock_last_recommend_time";
    private static final String KEY_JUMPED_TO_PLAY = "applock_jumped_to_play";
    private static final String KEY_BROWSER_ENTRY_INDEX = "applock_browser_entry_index";
    private static final String KEY_APP_INSTALLED = "applock_app_installed";
    private static final String KEY_WINDOW_SHOWING = "applock_window_showing";
    private static final String KEY_DESELECTED = "applock_recommend_deselected";

    /**
     * Guarded by the class lock that getInstance holds.
     */
    private static LockConfig instance;

    protected LockConfig(Context context) {
        super(context);
    }

    /**
     * The first call fixes the context, preferring the application context over the one passed in;
     * later calls return the same object whatever context they pass.
     */
    public static synchronized LockConfig getInstance(Context context) {
        if (instance == null) {
            instance = new LockConfig(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * get and getIns are plain aliases of getInstance.
     */
    public static LockConfig get(Context context) {
        return getInstance(context);
    }

    public static LockConfig getIns(Context context) {
        return getInstance(context);
    }

    // ---- lock on / off ----

    public boolean isEnabled() {
        // Defaults to off when the key has never been written.
        return getBoolean(KEY_ENABLED, false);
    }

    /** Protection runs when the lock is switched on. */
    public boolean isProtectionEnabled() {
        return isEnabled();
    }

    // ---- password ----

    public int getLockType() {
        return getInt(KEY_LOCK_TYPE, LOCK_TYPE_PIN);
    }

    public void setLockType(int type) {
        putInt(KEY_LOCK_TYPE, type);
    }

    public boolean isPatternSet() {
        // Needs both the pattern type and a non-empty stored pattern; a pattern string left behind
        // after switching to PIN does not count.
        return getLockType() == LOCK_TYPE_PATTERN && !TextUtils.isEmpty(getString(KEY_PATTERN, ""));
    }

    public boolean isPinSet() {
        // Any type other than 2 counts as PIN, so an unknown type with a stored PIN still reads as
        // set.
        return getLockType() != LOCK_TYPE_PATTERN && !TextUtils.isEmpty(getString(KEY_PIN, ""));
    }

    public boolean isPasswordSet() {
        // Ignores the lock type: text in either key makes this true. Example: type PIN, empty pinp
        // and non-empty patp give true here while isPinSet gives false.
        return !TextUtils.isEmpty(getString(KEY_PATTERN, "")) || !TextUtils.isEmpty(getString(KEY_PIN, ""));
    }

    /** Which secure-part option the settings row controls: pattern hiding for a pattern lock. */
    public boolean isSecurePartEnabled() {
        // True exactly when the lock type is 2; it says nothing about whether a pattern is stored.
        return getLockType() == LOCK_TYPE_PATTERN;
    }

    // ---- pattern path (stored as "visible") ----

    public boolean isPatternVisible() {
        // Defaults to true, so the pattern path is drawn until the user changes it.
        return getBoolean(KEY_PATTERN_VISIBLE, true);
    }

    public void setPatternVisible(boolean visible) {
        putBoolean(KEY_PATTERN_VISIBLE, visible);
    }

    /**
     * Returns the visible flag unchanged, with no inversion; isPatternHidden and the three setters
     * below behave the same way, so setStealthMode(true) stores visible = true.
     */
    public boolean isStealthMode() {
        return isPatternVisible();
    }

    public void setStealthMode(boolean value) {
        setPatternVisible(value);
    }

    public boolean isPatternHidden() {
        return isPatternVisible();
    }

    public void setPatternHidden(boolean value) {
        setPatternVisible(value);
    }

    public void setPatternHiddenEnabled(boolean value) {
        setPatternVisible(value);
    }

    // ---- random PIN keyboard ----

    public boolean isDisorganizeMode() {
        // Defaults to false, a fixed keypad; every alias pair below reads and writes this one key.
        return getBoolean(KEY_RANDOM_KEYBOARD, false);
    }

    public void setDisorganizeMode(boolean random) {
        putBoolean(KEY_RANDOM_KEYBOARD, random);
    }

    public boolean isRandomKeyboard() {
        return isDisorganizeMode();
    }

    public void setRandomKeyboard(boolean random) {
        setDisorganizeMode(random);
    }

    public boolean isRandomKeyboardEnabled() {
        return isDisorganizeMode();
    }

    public void setRandomKeyboardEnabled(boolean random) {
        setDisorganizeMode(random);
    }

    public boolean isPinHidden() {
        return isDisorganizeMode();
    }

    public void setPinHidden(boolean random) {
        setDisorganizeMode(random);
    }

    // ---- vibration ----

    public boolean isVibrationEnabled() {
        // Defaults to on; isTactileFeedbackEnabled reads the same value.
        return getBoolean(KEY_VIBRATION, true);
    }

    public void setVibrationEnabled(boolean enabled) {
        putBoolean(KEY_VIBRATION, enabled);
    }

    public boolean isTactileFeedbackEnabled() {
        return isVibrationEnabled();
    }

    // ---- overlay permission recorded ----

    public boolean isPermissionGranted() {
        // Holds what the app last saved about the overlay permission, not a live system check;
        // isSetupFinished and setSetupFinished share this key rather than KEY_SETUP_DONE.
        return getBoolean(KEY_WINDOW_PERMISSION, false);
    }

    public void setPermissionGranted(boolean granted) {
        putBoolean(KEY_WINDOW_PERMISSION, granted);
    }

    public void setOverlayGranted(boolean granted) {
        setPermissionGranted(granted);
    }

    public void setWindowPermission(boolean granted) {
        setPermissionGranted(granted);
    }

    public boolean isWindowPermissionRecorded() {
        return isPermissionGranted();
    }

    public boolean isSetupFinished() {
        return isPermissionGranted();
    }

    public void setSetupFinished(boolean granted) {
        setPermissionGranted(granted);
    }

    // ---- first setup ----

    public boolean isSetupDone() {
        // Kept apart from the overlay flag above; isSetupCompleted and setSetupCompleted alias
        // this key.
        return getBoolean(KEY_SETUP_DONE, false);
    }

    public void setSetupDone(boolean done) {
        putBoolean(KEY_SETUP_DONE, done);
    }

    public boolean isSetupCompleted() {
        return isSetupDone();
    }

    public void setSetupCompleted(boolean done) {
        setSetupDone(done);
    }

    // ---- email and recovery ----

    public String getEmail() {
        return getString(KEY_EMAIL, "");
    }

    public void setEmail(String email) {
        // A null argument is stored as "", matching what getEmail returns when nothing has been
        // saved.
        putString(KEY_EMAIL, email == null ? "" : email);
    }

    public boolean isEmailPromptShown() {
        return getBoolean(KEY_EMAIL_PROMPT, false);
    }

    public void setEmailPromptShown(boolean shown) {
        putBoolean(KEY_EMAIL_PROMPT, shown);
    }

    public boolean isProtectPromptShown() {
        return getBoolean(KEY_PROTECT_PROMPT, false);
    }

    public void setProtectPromptShown(boolean shown) {
        putBoolean(KEY_PROTECT_PROMPT, shown);
    }

    /** The code mailed by the password recovery request, which the user types back. */
    public String getAnswer() {
        return getString(KEY_ANSWER, "");
    }

    public void setAnswer(String answer) {
        // Null is turned into "" here as well; setVerificationCode writes this same key.
        putString(KEY_ANSWER, answer == null ? "" : answer);
    }

    public void setVerificationCode(String code) {
        setAnswer(code);
    }

    // ---- unlock window recommendation ----

    public int getAdShowCount() {
        // Counters and the last recommendation time read as 0 when unset; the time is kept in
        // whatever unit the caller stores.
        return getInt(KEY_AD_SHOW_COUNT, 0);
    }

    public void setAdShowCount(int count) {
        putInt(KEY_AD_SHOW_COUNT, count);
    }

    public int getRecommendTimes() {
        return getInt(KEY_RECOMMEND_TIMES, 0);
    }

    public void setRecommendTimes(int times) {
        putInt(KEY_RECOMMEND_TIMES, times);
    }

    public long getLastRecommendTime() {
        return getLong(KEY_LAST_RECOMMEND_TIME, 0L);
    }

    public void setLastRecommendTime(long time) {
        putLong(KEY_LAST_RECOMMEND_TIME, time);
    }

    public boolean isJumpedToGooglePlay() {
        return getBoolean(KEY_JUMPED_TO_PLAY, false);
    }

    public void setJumpedToGooglePlay(boolean jumped) {
        putBoolean(KEY_JUMPED_TO_PLAY, jumped);
    }

    public void setBrowserEntryIndex(int index) {
        putInt(KEY_BROWSER_ENTRY_INDEX, index);
    }

    public void setAppInstalled(boolean installed) {
        putBoolean(KEY_APP_INSTALLED, installed);
    }

    public void setWindowShowing(boolean showing) {
        putBoolean(KEY_WINDOW_SHOWING, showing);
    }

    // ---- packages deselected from the recommendation ----

    public List<String> getLockedPackages() {
        // Builds a new list on each call, so changes to it are not saved until setLockedPackages
        // is called.
        List<String> result = new ArrayList<>();
        String json = getString(KEY_DESELECTED, "");
        // Nothing stored yet gives an empty list, not null.
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Text that is not a valid JSON array yields an empty list; an element that
                // getString rejects stops the loop, keeping the entries added before it, and the
                // error is only printed.
                result.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setLockedPackages(Collection<String> packages) {
        // A null collection stores "[]", which reads back as an empty list; order and duplicates
        // are kept as given.
        JSONArray array = new JSONArray();
        if (packages != null) {
            for (String pkg : packages) {
                array.put(pkg);
            }
        }
        putString(KEY_DESELECTED, array.toString());
    }

    /**
     * getProtectedPackages and saveProtectedPackages read and write the same deselected list as
     * the locked-package methods.
     */
    public List<String> getProtectedPackages() {
        return getLockedPackages();
    }

    public void saveProtectedPackages(Collection<String> packages) {
        setLockedPackages(packages);
    }
}
