/*
 * Base for list fragments that show ranking items: it takes an item-click host in onAttach, passes
 * progress display to that host and messages to a Toast, and in onDetach drops the host and ends
 * the presenter. Subclasses fill the shared view, presenter and settings fields and implement the
 * abstract hooks for language, grouping, search, layout and ads. loadNativeAds requests a batch of
 * three native ads, collects each one into mNativeAds, and hands the item list to insertAdsInItems
 * once the loader has stopped loading. Configuration changes are passed to the subclass through
 * setConfiguration.
 */
package ru.ralvadex.ranksbrazil.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import g.a.c.j.OnItemClickListener;
import g.a.c.j.ContentView;
import g.a.c.j.Presenter;
import g.a.c.m.Preferences;

import java.util.List;

public abstract class AbsFragment extends Fragment implements ContentView {

    public Activity mActivity;
    public Context mContext;
    public Presenter presenter;
    public OnItemClickListener callbacksClick;
    public Animation animFadeIn;
    public Animation animFadeOut;

    public RecyclerView recyclerView;
    public TextView errorTextView;
    public ImageView closeErrorImageView;
    public boolean closeError;
    public boolean disable_ads;
    public String countryLanguage;

    public Preferences settings;
    public String groupType = "";
    public boolean twoPanel = false;

    /**
     * Argument keys shared by the subclasses' newInstance factories and their onCreateView;
     * MAIN_ITEMS holds an int in one factory and a parcelable list in another.
     */
    public static final String MAIN_ITEMS = "MAIN_ITEMS";
    public static final String LANGUAGE = "COUNTRY_LANGUAGE";
    public static final String DISABLE_ADS = "DISABLE_ADS";

    public abstract void updateRanks();

    public abstract void insertAdsInItems(List<Object> items);

    public abstract void closeBanner();

    public abstract void searchItem(String query, String desOrder);

    public abstract void setGroupType(String groupType);

    public abstract void setLanguage(String countryLanguage);

    public abstract void setupGridLayoutManager(int columns);

    public abstract void setConfiguration(Configuration con);

    public AdLoader adLoader;

    /**
     * Filled by the loadNativeAds callback, which adds to it directly, so it must be non-null
     * before loadNativeAds runs.
     */
    public List<UnifiedNativeAd> mNativeAds;
    public void loadNativeAds(AdLoader.Builder adLoaderBuilder, List<Object> items) {

        // Добавление нативного рекламного объявления
        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Each ad of the batch arrives through its own call, so the list grows one ad at a
                // time.
                mNativeAds.add(unifiedNativeAd);

                // isLoading stays true while the batch is still loading, so earlier arrivals only
                // collect and insertAdsInItems runs for an ad that arrives after loading has
                // finished, normally the last of the three.
                if (!adLoader.isLoading()) { // проверяет, загрузил ли AdLoader все объявления

                   insertAdsInItems(items);

                }
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) { // Метод вызывается при возникновении ошибки загрузки рекламы.

            }
        };

        adLoaderBuilder.withAdListener(adListener);

        // adLoader is assigned before loadAds so that the callback above can query it.
        adLoader = adLoaderBuilder.build();

        AdRequest adRequest = new AdRequest.Builder().build();

        //Загрузите несколько новых объявлений одним запросом.
        adLoader.loadAds(adRequest, 3);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.callbacksClick = onItemClickListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnItemClickListener, or this cast throws ClassCastException.
        callbacksClick = (OnItemClickListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach showProgress does nothing, because it checks this field.
        callbacksClick = null;
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void showProgress(boolean shown) {
        if (callbacksClick != null) {
            callbacksClick.showProgress(shown);
        }
    }

    @Override
    public void showMessage(String message) {
        // Uses mActivity, which subclasses set during their view setup.
        Toast toast = Toast.makeText(mActivity, message, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each subclass adapts its own layout; the base only passes the change on.
        setConfiguration(newConfig);
    }

}
