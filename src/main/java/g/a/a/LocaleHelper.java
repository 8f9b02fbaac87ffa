/*
 * Stores the chosen language code in the default shared preferences and rebuilds resource
 * configurations with it. getLanguage(Context) reads the stored code and falls back to the JVM
 * default language. setLocale stores the code and then applies it, while applyLocale only applies
 * it, which is how BaseActivity uses it on every attachBaseContext.
 */
package g.a.a;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Keeps the language that the user chose in the preference app_pref_language_list and applies it
 * to a context's resources.
 */
public class LocaleHelper {

    public static final String LANGUAGE_KEY = "app_pref_language_list";

    /**
     * The language in force now: the phone's on a first launch, the chosen one once applyLocale has
     * set it.
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The chosen language; the one in force until one is chosen.
     */
    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(LANGUAGE_KEY, getLanguage());
    }

    /**
     * Stores the language and applies it to the context's resources; returns a context in it.
     */
    public static Context setLocale(Context context, String language) {
        // commit writes synchronously, so the new code is already stored when a following
        // attachBaseContext reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LANGUAGE_KEY, language).commit();
        return applyLocale(context, language);
    }

    /**
     * Applies the language to the context's resources without storing it; returns a context in it.
     */
    static Context applyLocale(Context context, String language) {
        Locale locale = new Locale(language);
        // Changing the JVM default also changes what getLanguage() returns from now on, so later
        // fallbacks follow the applied language.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The resources of the passed context are updated in place, and a separate context built
        // from the same configuration is also returned.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
