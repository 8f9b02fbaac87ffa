/*
 * Gives every screen that extends it the stored language, applied in attachBaseContext, and the
 * theme read from pref_theme, applied in onCreate.
 */
package g.a.a;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import ru.ralvadex.libcontentfragment.R;

/**
 * The app's screens: each shows the chosen language and the theme that pref_theme chooses (light
 * while on, dark while off).
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.applyLocale(base, LocaleHelper.getLanguage(base)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean light = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_theme", true);
        // setTheme runs before super.onCreate so the style is in place when the window is built; a
        // missing pref_theme counts as true.
        setTheme(light ? R.style.AppTheme : R.style.AppDarkTheme);
        super.onCreate(savedInstanceState);
    }
}
