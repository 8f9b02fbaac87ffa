/*
 * Wraps the app's default SharedPreferences, giving reads with fixed defaults and writes that
 * commit before returning, so setters block the calling thread. getLanguage merges the stored
 * language choice with the value from LocaleHelper.
 */
package g.a.c.m;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import g.a.a.LocaleHelper;

public class Preferences {

    public static final String FILE_NAME = "preferences";
    /**
     * The default preferences for the context, not a file named by FILE_NAME.
     */
    public SharedPreferences preferences;
    public Context context;

    public Preferences(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    private SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    /**
     * A missing key reads as true here, not false; use the two-argument form for another default.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, true);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Reads true until setFirstLaunch(false) has stored otherwise.
     */
    public boolean getFirstLaunch() {
        return preferences.getBoolean("pref_firstLaunch", true);
    }

    public String getLanguage() {
        // A missing choice reads as "en", and the stored value "qwe" is also read as "en" before
        // the locale check.
        String language = preferences.getString("app_pref_language_list", "en");
        if (language.equals("qwe")) language = "en";
        // If LocaleHelper.getLanguage() returns "ru" or "pt", it overrides the stored value. For example,
        // stored "en" with "pt" gives "pt", while "de" keeps "en".
        if (!LocaleHelper.getLanguage().equals(language)) {
            if (LocaleHelper.getLanguage().equals("ru") || LocaleHelper.getLanguage().equals("pt"))
                language = LocaleHelper.getLanguage();
        }
        return language;
    }

    /**
     * A missing key reads as false.
     */
    public boolean getStatusAds() {
        return preferences.getBoolean("pref_disable_ads", false);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * commit writes synchronously and its boolean result is discarded.
     */
    public void setBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value)
                .commit();
    }

    public void setFirstLaunch(boolean value) {
        getEditor().putBoolean("pref_firstLaunch", value)
                .commit();
    }

    public void setString(String key, String value) {
        getEditor().putString(key, value)
                .commit();
    }
}
