/*
 * Builds the settings screen from a preference XML and wires each entry to an action: theme and
 * language changes recreate the host activity, store and mail entries fire intents, the account
 * entry signs a Google account in or out through Firebase Auth UI, and a one-time in-app purchase
 * turns ads off. onCreate first reads the saved ads flag, then installs listeners, then builds the
 * BillingClient and connects. Only after a successful connection are product details loaded into
 * mSkuDetailsMap and earlier purchases rechecked. The ads flag lives both in default
 * SharedPreferences under "pref_disable_ads" and in disable_ads, which setSaveDisableAdsState
 * keeps in step.
 */
package g.a.c.i;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import g.a.a.LocaleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.ralvadex.ranksbrazil.R;

/**
 * A {@link PreferenceFragment} that displays pref.
 * onCreate:
 * - set color Theme
 * - langPreference init
 * Preference settings
 * - Theme
 * - Language
 * - rate_google_play
 * - share your thoughts
 * - send me your suggestions
 * - account
 * - disable ads
 */

public class SettingsFragment extends PreferenceFragment {

    /**
     * Host activity captured in onCreate; it is used for toasts, dialogs, recreation, Glide
     * requests and launching the billing flow.
     */
    public Activity mActivity;
    public Context mContext;
    /**
     * Filled asynchronously by querySkuDetails, keyed by product id; launchBilling reads from it,
     * so a product can only be bought after its details have arrived.
     */
    public Map<String, SkuDetails> mSkuDetailsMap;
    public BillingClient mBillingClient;
    public FirebaseUser user;
    public Preference disableAds;
    public Preference app_pref_account;
    /**
     * Mirrors the stored "pref_disable_ads" flag; it is loaded before the preferences are wired so
     * the disable-ads entry and the billing setup can both test it.
     */
    public boolean disable_ads;
    /**
     * Shared static listener that routes every watched change through updateSummary, so a
     * preference's summary follows its value.
     */
    public static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener =
            SettingsFragment::updateSummary;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_pref);

        // getActivity must be non-null here, because it is dereferenced on the next line.
        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        mSkuDetailsMap = new HashMap<>();


        // Must run before the check at the disable-ads entry and before billing setup, both of
        // which read disable_ads.
        getSaveDisableAdsState();


        ListPreference langPreference = (ListPreference) findPreference("app_pref_language_list");
        String valueOfList = langPreference.getValue();
        // Syncs the list to the app's current language only when that language is "ru" or "pt";
        // e.g. stored "en" with locale "pt" becomes "pt", while any other locale leaves the stored
        // value alone.
        if (!LocaleHelper.getLanguage().equals(valueOfList) &&
                (LocaleHelper.getLanguage().equals("ru") || LocaleHelper.getLanguage().equals("pt"))) {
            valueOfList = LocaleHelper.getLanguage();
            langPreference.setValue(valueOfList);
        }
        int img;
        // Flag icon by language code; any value other than "ru" or "pt" gets the default flag.
        switch (valueOfList) {
            case "ru":
                img = R.drawable.russia;
                break;
            case "pt":
                img = R.drawable.brazil;
                break;
            default:
                img = R.drawable.unitedkingdom;
        }

        langPreference.setIcon(img);


        // Sets the summary from the stored value right away; the listener installed below replaces
        // this change listener, and the summary is still refreshed because a real language change
        // recreates the activity and onCreate runs again.
        bindPreferenceSummaryToValue(findPreference("app_pref_language_list"));


        // setTheme only affects views inflated afterwards, so the activity is recreated to apply
        // true as the light theme and false as the dark one.
        findPreference("pref_theme").setOnPreferenceChangeListener((preference, newValue) -> {
            Boolean boolVal = (Boolean) newValue;
            if (boolVal) {
                mActivity.setTheme(R.style.AppTheme);
            } else {
                mActivity.setTheme(R.style.AppDarkTheme);
            }
            mActivity.recreate();

            return true;
        });


        // Applies and recreates only when the new code differs from the current locale, avoiding a
        // pointless restart; returning true lets the preference store the new value.
        langPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            String listValue = langPreference.getValue();
            if (newValue.equals("help")) {
                langPreference.setValue(listValue);
                // "help" is never stored in place of the chosen language.
                return false;
            } else {
                if (!LocaleHelper.getLanguage(mActivity).equals(newValue)) {
                    LocaleHelper.setLocale(mActivity, (String) newValue);
                    mActivity.recreate();
                }
            }
            return true;
        });


        // Tries the store app's scheme first; when no activity handles it,
        // ActivityNotFoundException triggers the same request as a web page instead.
        findPreference("app_pref_rate_google_play").setOnPreferenceClickListener(preference -> {
            final String appPackageName = mActivity.getPackageName();
            Intent intent;
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(intent);
            }
            return true;
        });

        // Shares with no preset recipient, placing the app's store page address, built from its
        // package name, in the body.
        findPreference("app_pref_share").setOnPreferenceClickListener(preference -> {
            String mShmoFileName = mActivity.getPackageName();
            sendEmailExtra(new String[]{""}, "https://play.google.com/store/apps/details?id=" + mShmoFileName);
            return true;
        });

        // Feedback mail goes to a fixed recipient with an empty body.
        findPreference("app_pref_send_mail").setOnPreferenceClickListener(preference -> {
            sendEmailExtra(new String[]{"support@mail.example"}, "");
            return true;
        });


        // The account signed in at creation time; setUser fills the entry's title, summary and
        // icon from it.
        user = FirebaseAuth.getInstance().getCurrentUser();
        app_pref_account = findPreference("app_pref_account");


        setUser(user);

        app_pref_account.setOnPreferenceClickListener(preference -> {

            // Toggles on the user field, which setUser keeps current after sign-in and sign-out.
            if (user == null) {
                signIn();
            } else {
                signOut();
            }

            return true;

        });


        disableAds = findPreference("app_pref_disable_ads");


        // Already paid: show the check icon and disable the entry so the purchase cannot be
        // started again.
        if (disable_ads) {
            disableAds.setIcon(R.drawable.ic_check);
            disableAds.setEnabled(false);

        }

        disableAds.setOnPreferenceClickListener(preference -> {

            // The product id must match the one passed to querySkuDetails, since launchBilling
            // looks it up in mSkuDetailsMap.
            launchBilling("ru.ralvadex.ranksbrazil_disable_ads");

            return true;

        });


        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
            int responseCode = billingResult.getResponseCode();

            // Response code 0 means the billing result is OK; only then, with a non-null purchase
            // list, is the purchase confirmed and saved, while cancelled or failed flows are
            // ignored.
            if (responseCode == 0) {
                if (purchases != null) {
                    Toast.makeText(mActivity, R.string.Purchase, Toast.LENGTH_LONG).show();
                    payComplete();
                }
            }
        };

        if (mActivity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The Billing Library requires enablePendingPurchases before build; this listener receives
        // every purchase result from launchBillingFlow.
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(purchasesUpdatedListener).enablePendingPurchases().build();


        BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On a successful connection, and only while ads are still on, product details are
                // requested asynchronously and the locally known purchases are scanned; a matching
                // product id restores the flag, covering reinstalls and data wipes.
                if (billingResult.getResponseCode() == 0) {
                    if (!disable_ads) {
                        querySkuDetails("ru.ralvadex.ranksbrazil_disable_ads");
                        // The BillingClient is ready. You can query purchases here.
                        List<Purchase> purchasesList = queryPurchases();

                        for (int i = 0; i < purchasesList.size(); i++) {
                            if (TextUtils.equals("ru.ralvadex.ranksbrazil_disable_ads", purchasesList.get(i).getSku())) {
                                Toast.makeText(mActivity, R.string.purchase_re, Toast.LENGTH_LONG).show();
                                payComplete();
                            }
                        }
                    }

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // After a lost connection the entry shows the off icon and stays disabled; no
                // reconnect is attempted here.
                disableAds.setIcon(R.drawable.ic_highlight_off);
                disableAds.setEnabled(false);

            }
        };


        // Connect to the billing service.
        mBillingClient.startConnection(billingClientStateListener);


    }

    /**
     * Marks the purchase as done; setSaveDisableAdsState also disables the entry and persists the
     * flag.
     */
    private void payComplete() {
        disableAds.setIcon(R.drawable.ic_check);
        setSaveDisableAdsState(true);
    }

    /**
     * ACTION_SEND with the message/rfc822 type steers the chooser toward mail apps; if nothing can
     * handle it, the exception message is shown in a toast.
     */
    private void sendEmailExtra(String[] reciepents, String text) {
        try {
            Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
            shareIntent2.putExtra(Intent.EXTRA_EMAIL, reciepents);
            shareIntent2.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_title));
            shareIntent2.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent2.setType("message/rfc822");
            startActivity(Intent.createChooser(shareIntent2, getString(R.string.select_apps)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mActivity, "Error\n\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The summary is also
     * immediately updated upon calling this method. The exact display format is
     * dependent on the type of preference.
     *
     * @see #updateSummary
     */
    public static void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        // Trigger the listener immediately with the preference's
        // current value.
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }

    /**
     * List values map to their display entry by index, e.g. value "pt" at index 1 shows
     * entries[1], and an unknown value clears the summary; an empty ringtone value leaves the
     * summary untouched; any other preference shows the raw string. It always returns true, so the
     * new value is kept.
     */
    public static boolean updateSummary(Preference preference, Object value) {
        String stringValue = value.toString();

        if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(stringValue);

            // Set the summary to reflect the new value.
            preference.setSummary(
                    index >= 0
                            ? listPreference.getEntries()[index]
                            : null);

        } else if (preference instanceof RingtonePreference) {
            // For ringtone preferences, look up the correct display value
            // using RingtoneManager.
            if (TextUtils.isEmpty(stringValue)) {
                // Empty values correspond to 'silent' (no ringtone).
                return true;

            } else {
                Ringtone ringtone = RingtoneManager.getRingtone(
                        preference.getContext(), Uri.parse(stringValue));

                if (ringtone == null) {
                    // Clear the summary if there was a lookup error.
                    preference.setSummary(null);
                } else {
                    // Set the summary to reflect the new ringtone display
                    // name.
                    String name = ringtone.getTitle(preference.getContext());
                    preference.setSummary(name);
                }

            }

        } else {
            preference.setSummary(stringValue);

        }
        return true;
    }

    /**
     * Request code that ties the activity started by signIn to the matching branch in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 17171;

    /**
     * Offers Google as the only provider; the outcome arrives in onActivityResult under
     * RC_SIGN_IN.
     */
    private void signIn() {

        AuthUI.SignInIntentBuilder builder = AuthUI.getInstance().createSignInIntentBuilder();
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.GoogleBuilder().build());

        builder.setAvailableProviders(providers);

        startActivityForResult(builder.build(), RC_SIGN_IN);
    }

    private void signOut() {

        // Asks for confirmation first; the entry is reset through setUser(null) only once the
        // sign-out task completes, and cancel changes nothing.
        AlertDialog.Builder del = new AlertDialog.Builder(mActivity);
        del.setTitle(R.string.signout)
                .setMessage(R.string.do_you_really_want_to_sign_out)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                    AuthUI.getInstance().signOut(mActivity).addOnCompleteListener(task -> setUser(null));
                    dialog.dismiss();
                });

        AlertDialog S = del.create();

        S.show();
    }

    public void setUser(FirebaseUser fUser) {

        Preference prefAccount = app_pref_account;

        // With a user, name and email fill the entry; without one, the default title, an empty
        // summary and a generic icon are shown.
        if (fUser != null) {

            prefAccount.setTitle(fUser.getDisplayName());
            prefAccount.setSummary(fUser.getEmail());

            Uri userPhoto = fUser.getPhotoUrl();
            if (userPhoto != null) {
                // The Handler is bound to the calling thread's looper, so the icon is set back on
                // the main thread; the photo is fetched on a separate thread because
                // getProfileDrawable blocks.
                final Handler handler = new Handler();
                Thread loadThread = new Thread(() -> {
                    Drawable img = null;
                    try {
                        img = getProfileDrawable(userPhoto);

                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // If loading failed, img is still null and the icon is cleared.
                    final Drawable finalImg = img;
                    handler.post(() -> app_pref_account.setIcon(finalImg));
                });

                loadThread.start();


            }


        } else {
            prefAccount.setTitle(R.string.select_google_account);
            prefAccount.setSummary("");
            prefAccount.setIcon(R.drawable.ic_account_circle);
        }

        // Stored last so the account entry's click listener sees the state that was just
        // displayed.
        user = fUser;

    }

    private Drawable getProfileDrawable(Uri imageKey) throws ExecutionException, InterruptedException {
        RequestBuilder<Drawable> request = Glide.with(mActivity).load(imageKey);
        request = request.diskCacheStrategy(DiskCacheStrategy.ALL);
        // submit returns a future for a 200 by 200 pixel image; get blocks until it is decoded,
        // which is why this is only called off the main thread.
        return request.submit(200, 200).get();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result reads the newly current user, greets first-time accounts and updates
        // the entry; any other result shows the error when a response exists.
        if (requestCode == RC_SIGN_IN) {
            IdpResponse response = IdpResponse.fromResultIntent(data);
            if (resultCode == Activity.RESULT_OK) {
                FirebaseUser fUser = FirebaseAuth.getInstance().getCurrentUser();


                // The user just signed in
                if (response != null && response.isNewUser()) {

                    Toast.makeText(mActivity, "Hi, " + fUser.getDisplayName(), Toast.LENGTH_LONG).show();

                }
                setUser(fUser);

            } else {
                // Sign in failed. If response is null the user canceled the
                // sign-in flow using the back button.
                Toast.makeText(mActivity, "Failed!\n" + ((response != null) ? response.getError() : ""), Toast.LENGTH_LONG).show();
            }
        }


    }

    public void getSaveDisableAdsState() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        // Defaults to false, so ads stay on until a purchase is recorded.
        disable_ads = preferences.getBoolean("pref_disable_ads", false);


    }

    public void setSaveDisableAdsState(boolean value) {

        // Disables the entry whenever the flag is true, matching the check done in onCreate.
        disableAds.setEnabled(!value);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_disable_ads", value);
        // commit writes synchronously, so the flag is on disk before the field is updated.
        editor.commit();

        disable_ads = value;
    }


    private void launchBilling(final String skuID) {
        // Relies on querySkuDetails having stored this product's details after billing setup.
        final SkuDetails skuDetails = mSkuDetailsMap.get(skuID);

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

        mBillingClient.launchBillingFlow(mActivity, billingFlowParams);

    }


    private List<Purchase> queryPurchases() {
        // Returns purchases for in app products.
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        final List<Purchase> purchasesList;

        purchasesList = result.getPurchasesList();


        return purchasesList;
    }

    private void querySkuDetails(final String skuID) {
        List<String> skuList = new ArrayList<>();
        skuList.add(skuID);
        ArrayList<String> skus = new ArrayList<>(skuList);

        // Runs asynchronously after the query; only on an OK result is each returned product
        // stored by its id, so the map stays empty until then.
        SkuDetailsResponseListener listener = (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == 0) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);

                }
            }
        };

        mBillingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.INAPP).build(), listener);


    }


    @Override
    public void onDestroy() {

        // The connection is ended only when it is ready; the field is then nulled so the client is
        // not used after the fragment is gone.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
        }
        mBillingClient = null;

        super.onDestroy();
    }
}
