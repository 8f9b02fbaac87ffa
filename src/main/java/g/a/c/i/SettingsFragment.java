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

import c.a.a.a.a_2;
import c.a.a.a.d_2;
import c.a.a.a.e_2;
import c.a.a.a.f_2;
import c.a.a.a.h;
import c.a.a.a.i;
import c.a.a.a.k;
import c.a.a.a.l;
import c.a.a.a.m;
import c.a.a.a.r;
import c.a.a.a.t;
import c.a.a.a.u;
import c.a.a.a.v;
import c.a.a.a.x;
import c.b.a.s.j;
import c.c.a.a.g_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import g.a.a.c_2;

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

    public Activity mActivity;
    public Context mContext;
    public Map<String, h> mSkuDetailsMap;
    public a_2 mBillingClient;
    public FirebaseUser user;
    public Preference disableAds;
    public Preference app_pref_account;
    public boolean disable_ads;
    public static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener =
            SettingsFragment::updateSummary;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_pref);

        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        mSkuDetailsMap = new HashMap<>();


        getSaveDisableAdsState();


        ListPreference langPreference = (ListPreference) findPreference("app_pref_language_list");
        String valueOfList = langPreference.getValue();
        if (!c_2.getLanguage().equals(valueOfList) &&
                (c_2.getLanguage().equals("ru") || c_2.getLanguage().equals("pt"))) {
            valueOfList = c_2.getLanguage();
            langPreference.setValue(valueOfList);
        }
        int img;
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


        bindPreferenceSummaryToValue(findPreference("app_pref_language_list"));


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


        langPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            String listValue = langPreference.getValue();
            if (newValue.equals("help")) {
                langPreference.setValue(listValue);
            } else {
                if (!c_2.getLanguage(mActivity).equals(newValue)) {
                    c_2.setLocale(mActivity, (String) newValue);
                    mActivity.recreate();
                }
            }
            return true;
        });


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

        findPreference("app_pref_share").setOnPreferenceClickListener(preference -> {
            String mShmoFileName = mActivity.getPackageName();
            sendEmailExtra(new String[]{""}, "https://play.google.com/store/apps/details?id=" + mShmoFileName);
            return true;
        });

        findPreference("app_pref_send_mail").setOnPreferenceClickListener(preference -> {
            sendEmailExtra(new String[]{"support@mail.example"}, "");
            return true;
        });


        user = FirebaseAuth.getInstance().getCurrentUser();
        app_pref_account = findPreference("app_pref_account");


        setUser(user);

        app_pref_account.setOnPreferenceClickListener(preference -> {

            if (user == null) {
                signIn();
            } else {
                signOut();
            }

            return true;

        });


        disableAds = findPreference("app_pref_disable_ads");


        if (disable_ads) {
            disableAds.setIcon(R.drawable.ic_check);
            disableAds.setEnabled(false);

        }

        disableAds.setOnPreferenceClickListener(preference -> {

            launchBilling("ru.ralvadex.ranksbrazil_disable_ads");

            return true;

        });


        c.a.a.a.g_2 purchasesUpdatedListener = (billingResult, purchases) -> {
            int responseCode = billingResult.a;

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
        mBillingClient = new c.a.a.a.b_2(null, true, 0, mActivity, purchasesUpdatedListener, 0);


        c.a.a.a.c_2 billingClientStateListener = new c.a.a.a.c_2() {
            @Override
            public void onBillingSetupFinished(e_2 billingResult) {
                if (billingResult.a == 0) {
                    if (!disable_ads) {
                        querySkuDetails("ru.ralvadex.ranksbrazil_disable_ads");
                        // The BillingClient is ready. You can query purchases here.
                        List<f_2> purchasesList = queryPurchases();

                        for (int i = 0; i < purchasesList.size(); i++) {
                            if (TextUtils.equals("ru.ralvadex.ranksbrazil_disable_ads", purchasesList.get(i).c.optString("productId"))) {
                                Toast.makeText(mActivity, R.string.purchase_re, Toast.LENGTH_LONG).show();
                                payComplete();
                            }
                        }
                    }

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                disableAds.setIcon(R.drawable.ic_highlight_off);
                disableAds.setEnabled(false);

            }
        };


        // Connect to the billing service.
        c.a.a.a.b_2 client = (c.a.a.a.b_2) mBillingClient;
        e_2 setupResult;
        if (client.b()) {
            c.a.a.b.a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = r.k;
        } else {
            int connectionState = client.a;
            if (connectionState == 1) {
                c.a.a.b.a_2.b("BillingClient", "Client is already in the process of connecting to billing service.");
                setupResult = r.c_4;
            } else if (connectionState == 3) {
                c.a.a.b.a_2.b("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupResult = r.l;
            } else {
                client.a = 1;
                t broadcastManager = client.d;
                u receiver = broadcastManager.b;
                Context receiverContext = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                if (!receiver.b) {
                    receiverContext.registerReceiver(t.a(receiver.c_4), filter);
                    receiver.b = true;
                }
                c.a.a.b.a_2.a("BillingClient", "Starting in-app billing setup.");
                client.i = client.new a_2(billingClientStateListener, null);
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(serviceIntent, 0);
                if (services != null && !services.isEmpty()) {
                    ResolveInfo info = services.get(0);
                    ServiceInfo serviceInfo = info.serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = info.serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent bindIntent = new Intent(serviceIntent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", client.b);
                            if (client.e.bindService(bindIntent, client.i, Context.BIND_AUTO_CREATE)) {
                                c.a.a.b.a_2.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        c.a.a.b.a_2.b("BillingClient", message);
                    }
                }
                client.a = 0;
                c.a.a.b.a_2.a("BillingClient", "Billing service unavailable on device.");
                setupResult = r.b;
            }
        }
        billingClientStateListener.onBillingSetupFinished(setupResult);


    }

    private void payComplete() {
        disableAds.setIcon(R.drawable.ic_check);
        setSaveDisableAdsState(true);
    }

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

    private static final int RC_SIGN_IN = 17171;

    private void signIn() {

        c.c.a.a.c_2.c_3 builder = c.c.a.a.c_2.c().a();
        List<c.c.a.a.c_2.d_2> providers = Arrays.asList(
                new c.c.a.a.c_2.d_2.d_3().a());

        builder.a(providers);

        startActivityForResult(builder.a(), RC_SIGN_IN);
    }

    private void signOut() {

        AlertDialog.Builder del = new AlertDialog.Builder(mActivity);
        del.setTitle(R.string.signout)
                .setMessage(R.string.do_you_really_want_to_sign_out)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                    c.c.a.a.c_2.c().a(mActivity).a((c.d.b.a.l.c_2<Void>) task -> setUser(null));
                    dialog.dismiss();
                });

        AlertDialog S = del.create();

        S.show();
    }

    public void setUser(FirebaseUser fUser) {

        Preference prefAccount = app_pref_account;

        if (fUser != null) {

            prefAccount.setTitle(fUser.getDisplayName());
            prefAccount.setSummary(fUser.getEmail());

            Uri userPhoto = fUser.getPhotoUrl();
            if (userPhoto != null) {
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

        user = fUser;

    }

    private Drawable getProfileDrawable(Uri imageKey) throws ExecutionException, InterruptedException {
        c.b.a.h request = j.f.a(mActivity).a(imageKey);
        request.x = c.b.a.r.i.b_2.ALL;
        return (Drawable) request.a(200, 200).get();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            g_2 response = g_2.a(data);
            if (resultCode == Activity.RESULT_OK) {
                FirebaseUser fUser = FirebaseAuth.getInstance().getCurrentUser();


                // The user just signed in
                if (response != null && response.f) {

                    Toast.makeText(mActivity, "Hi, " + fUser.getDisplayName(), Toast.LENGTH_LONG).show();

                }
                setUser(fUser);

            } else {
                // Sign in failed. If response is null the user canceled the
                // sign-in flow using the back button.
                Toast.makeText(mActivity, "Failed!\n" + ((response != null) ? response.g : ""), Toast.LENGTH_LONG).show();
            }
        }


    }

    public void getSaveDisableAdsState() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        disable_ads = preferences.getBoolean("pref_disable_ads", false);


    }

    public void setSaveDisableAdsState(boolean value) {

        disableAds.setEnabled(!value);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_disable_ads", value);
        editor.commit();

        disable_ads = value;
    }


    private void launchBilling(final String skuID) {
        final h skuDetails = mSkuDetailsMap.get(skuID);

        d_2 billingFlowParams = new d_2();
        billingFlowParams.a = null;
        billingFlowParams.b = null;
        billingFlowParams.e = null;
        billingFlowParams.c = null;
        billingFlowParams.d = null;
        billingFlowParams.f = 0;
        billingFlowParams.g = skuDetails;
        billingFlowParams.h = false;

        c.a.a.a.b_2 client = (c.a.a.a.b_2) mBillingClient;
        e_2 result;
        failed:
        {
            unavailable:
            {
                if (client.b()) {
                    h details = billingFlowParams.g;
                    String skuType = details == null ? null : details.b.optString("type");
                    String sku = details == null ? null : details.a();
                    boolean hasRewardToken = details != null && details.b.has("rewardToken");
                    if (sku == null) {
                        c.a.a.b.a_2.b("BillingClient", "Please fix the input params. SKU can't be null.");
                        result = r.i;
                        break failed;
                    }
                    if (skuType == null) {
                        c.a.a.b.a_2.b("BillingClient", "Please fix the input params. SkuType can't be null.");
                        result = r.j;
                        break failed;
                    }
                    if (skuType.equals("subs") && !client.j) {
                        c.a.a.b.a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                        result = r.n;
                        break failed;
                    }
                    boolean isSubscriptionUpdate = billingFlowParams.c != null;
                    if (isSubscriptionUpdate && !client.k) {
                        c.a.a.b.a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                        result = r.o;
                        break failed;
                    }
                    boolean hasExtraParams = billingFlowParams.h || billingFlowParams.b != null
                            || billingFlowParams.a != null || billingFlowParams.e != null
                            || billingFlowParams.f != 0 || billingFlowParams.g.b() != null;
                    if (hasExtraParams && !client.l || hasRewardToken && !client.l) {
                        c.a.a.b.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        result = r.g;
                        break failed;
                    }
                    c.a.a.b.a_2.a("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);
                    Future future;
                    if (client.l) {
                        boolean pendingPurchasesSupported = client.n;
                        boolean pendingPurchasesEnabled = client.r_2;
                        Bundle extraParams = new Bundle();
                        extraParams.putString("playBillingLibraryVersion", client.b);
                        if (billingFlowParams.d() != 0) {
                            extraParams.putInt("prorationMode", billingFlowParams.d());
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.a())) {
                            extraParams.putString("accountId", billingFlowParams.a());
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.f())) {
                            extraParams.putString("obfuscatedProfileId", billingFlowParams.f());
                        }
                        if (billingFlowParams.e()) {
                            extraParams.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.c)) {
                            extraParams.putStringArrayList("skusToReplace",
                                    new ArrayList<>(Arrays.asList(new String[]{billingFlowParams.c})));
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.c())) {
                            extraParams.putString("oldSkuPurchaseToken", billingFlowParams.c());
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.b())) {
                            extraParams.putString("developerId", billingFlowParams.b());
                        }
                        if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                            extraParams.putBoolean("enablePendingPurchases", true);
                        }
                        if (!details.c().isEmpty()) {
                            extraParams.putString("skuDetailsToken", details.c());
                        }
                        if (!TextUtils.isEmpty(details.b())) {
                            extraParams.putString("skuPackageName", details.b());
                        }
                        if (hasRewardToken) {
                            extraParams.putString("rewardToken", details.b.optString("rewardToken"));
                            int childDirected = client.f;
                            if (childDirected != 0) {
                                extraParams.putInt("childDirected", childDirected);
                            }
                            int underAgeOfConsent = client.g;
                            if (underAgeOfConsent != 0) {
                                extraParams.putInt("underAgeOfConsent", underAgeOfConsent);
                            }
                        }
                        if (!TextUtils.isEmpty(client.t)) {
                            extraParams.putString("accountName", client.t);
                        }
                        int apiVersion = client.n ? 9 : billingFlowParams.e() ? 7 : 6;
                        future = client.a(new k(client, apiVersion, sku, skuType, extraParams), 5000L, null);
                    } else if (isSubscriptionUpdate) {
                        future = client.a(new c.a.a.a.j(client, billingFlowParams, sku), 5000L, null);
                    } else {
                        future = client.a(new m(client, sku, skuType), 5000L, null);
                    }
                    try {
                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = c.a.a.b.a_2.b(buyIntentBundle, "BillingClient");
                        String debugMessage = c.a.a.b.a_2.a(buyIntentBundle, "BillingClient");
                        if (responseCode != 0) {
                            c.a.a.b.a_2.b("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            e_2.a_2 resultBuilder = e_2.a();
                            resultBuilder.a = responseCode;
                            resultBuilder.b = debugMessage;
                            e_2 errorResult = resultBuilder.a();
                            client.d.a().onPurchasesUpdated(errorResult, null);
                            return;
                        }
                        Intent intent = new Intent(mActivity, ProxyBillingActivity.class);
                        intent.putExtra("result_receiver", client.u);
                        intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                        mActivity.startActivity(intent);
                    } catch (TimeoutException | CancellationException e) {
                        c.a.a.b.a_2.b("BillingClient",
                                "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                        result = r.m;
                        break failed;
                    } catch (Exception e) {
                        c.a.a.b.a_2.b("BillingClient",
                                "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                        break unavailable;
                    }
                    return;
                }
            }
            result = r.l;
        }
        client.a(result);

    }


    private List<f_2> queryPurchases() {
        // Returns purchases for in app products.
        c.a.a.a.b_2 client = (c.a.a.a.b_2) mBillingClient;
        f_2.a_2 result;
        if (!client.b()) {
            result = new f_2.a_2(r.l, null);
        } else if (TextUtils.isEmpty("inapp")) {
            c.a.a.b.a_2.b("BillingClient", "Please provide a valid SKU type.");
            result = new f_2.a_2(r.f, null);
        } else {
            Future future = client.a(new l(client, "inapp"), 5000L, null);
            try {
                result = (f_2.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {
                result = new f_2.a_2(r.m, null);
            } catch (Exception e) {
                result = new f_2.a_2(r.h, null);
            }
        }
        final List<f_2> purchasesList;

        purchasesList = result.a;


        return purchasesList;
    }

    private void querySkuDetails(final String skuID) {
        List<String> skuList = new ArrayList<>();
        skuList.add(skuID);
        ArrayList<String> skus = new ArrayList<>(skuList);

        i listener = (billingResult, skuDetailsList) -> {
            if (billingResult.a == 0) {
                for (h skuDetails : skuDetailsList) {
                    mSkuDetailsMap.put(skuDetails.b.optString("productId"), skuDetails);

                }
            }
        };

        c.a.a.a.b_2 client = (c.a.a.a.b_2) mBillingClient;
        e_2 result;
        if (!client.b()) {
            result = r.l;
        } else if (TextUtils.isEmpty("inapp")) {
            c.a.a.b.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = r.f;
        } else {
            // The response is delivered to the listener once the request finishes.
            if ((Future) client.a(new v(client, "inapp", skus, null, listener), 30000L, new x(listener)) != null) {
                return;
            }
            result = client.c();
        }
        listener.onSkuDetailsResponse(result, null);


    }


    @Override
    public void onDestroy() {

        if (mBillingClient != null && mBillingClient.b()) {
            mBillingClient.a();
        }
        mBillingClient = null;

        super.onDestroy();
    }
}
