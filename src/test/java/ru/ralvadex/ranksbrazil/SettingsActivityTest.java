/*
 * Robolectric tests for the settings screen. They check three things: a language choice that
 * survives into a rebuilt MainActivity, the ad-removal state read back from the billing stub, and
 * sign-out through a confirm dialog. start() builds a fresh SettingsActivity on every call, so a
 * later call sees only what an earlier one stored. tearDown clears the static test purchases and
 * the signed-in user, so no test sees another's store or account.
 */
package ru.ralvadex.ranksbrazil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import g.a.a.LocaleHelper;
import g.a.c.i.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Runs a new SettingsActivity through setup and returns the fragment in settings_container. A
     * second call is a separate activity, so asserts made after it test only persisted values.
     */
    private SettingsFragment start() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settings_container);
    }

    @After
    public void tearDown() {
        // The purchases sit in a static field of the billing stub, so leaving them set would give
        // every later test a store.
        BillingClient.setTestPurchases(null);
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void englishChosenOnAPortuguesePhoneStays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("pt", main.countryLanguage);
        assertEquals("Atualizar", main.getString(R.string.menu_update));
        ListPreference language = (ListPreference) start().findPreference(LocaleHelper.LANGUAGE_KEY);
        assertEquals("pt", language.getValue());
        // Does what the framework does on a user pick: the new value is stored only when the
        // change listener returns true.
        if (language.getOnPreferenceChangeListener().onPreferenceChange(language, "en")) language.setValue("en");
        assertEquals("en", ((ListPreference) start().findPreference(LocaleHelper.LANGUAGE_KEY)).getValue());
        // A MainActivity built after the change must take "en" from the stored choice, not "pt"
        // from the pt-BR device locale.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("en", main.countryLanguage);
        assertEquals("Update", main.getString(R.string.menu_update));
    }

    @Test
    public void billingAnswersUnpaid() {
        SettingsFragment fragment = start();
        // With no test purchases the stub answers BILLING_UNAVAILABLE. The flag stays false, the
        // disable-ads preference stays disabled and nothing is written.
        assertFalse(fragment.disable_ads);
        assertFalse(fragment.disableAds.isEnabled());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(fragment.mActivity).getBoolean("pref_disable_ads", false));
    }

    @Test
    public void boughtPurchaseIsRestored() throws Exception {
        BillingClient.setTestPurchases(Collections.singletonList(
                new Purchase("{\"productId\":\"ru.ralvadex.ranksbrazil_disable_ads\"}", "")));
        SettingsFragment fragment = start();
        // A restored purchase sets both the flag and the stored preference to true, while the
        // preference stays disabled as in the unpaid case.
        assertTrue(fragment.disable_ads);
        assertFalse(fragment.disableAds.isEnabled());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(fragment.mActivity).getBoolean("pref_disable_ads", false));
    }

    @Test
    public void signOutAfterConfirm() {
        FirebaseAuth.signInForTest("Ann", "ann@mail.example");
        SettingsFragment fragment = start();
        Preference account = fragment.app_pref_account;
        assertEquals("Ann", account.getTitle().toString());
        account.getOnPreferenceClickListener().onPreferenceClick(account);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs anything the confirm posted to the main thread, so the user is gone and the
        // title is reset before the asserts.
        ShadowLooper.idleMainLooper();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(fragment.getString(R.string.select_google_account), account.getTitle().toString());
    }
}
