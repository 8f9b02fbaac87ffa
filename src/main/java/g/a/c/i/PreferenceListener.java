package g.a.c.i;

import android.preference.Preference;

/**
 * Stateless singleton. Returning true lets every change be stored after SettingsFragment.updateSummary has run.
 */
public final class PreferenceListener implements Preference.OnPreferenceChangeListener {

    public static final PreferenceListener INSTANCE = new PreferenceListener();

    private PreferenceListener() {
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsFragment.updateSummary(preference, newValue);
        return true;
    }
}
