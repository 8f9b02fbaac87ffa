/*
 * Hosts a tabbed ViewPager with two MainFragment pages, item types 1 and 2, built from the
 * language and ad setting stored in Preferences. The public methods pass calls on to those pages:
 * language and group type go to both tabs, while rank refresh, banner closing, progress and
 * messages go only to the tab now shown. Pages are fetched through the pager adapter's
 * instantiateItem and cast to AbsFragment, so each page must extend it.
 */
package ru.ralvadex.ranksbrazil.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import g.a.c.e.FragmentItemsAdapter;
import g.a.c.m.Preferences;

import java.util.ArrayList;
import java.util.List;

import ru.ralvadex.ranksbrazil.R;

public class MainPageFragment extends Fragment{

    public Activity mActivity;
    public Context mContext;

    public boolean disable_ads;
    public Preferences settings;
    public String countryLanguage;

    public ViewPager viewPager;
    public FragmentItemsAdapter mainPagerAdapter;

    public static final String LANGUAGE = "COUNTRY_LANGUAGE";
    public static final String DISABLE_ADS = "DISABLE_ADS";

    /**
     * Packs language and ad flag as arguments, but onCreateView takes both values from
     * Preferences.
     */
    public static MainPageFragment newInstance(String langauage, boolean disableAds) {
        MainPageFragment fragment = new MainPageFragment();
        Bundle args = new Bundle();
        args.putString(LANGUAGE, langauage);
        args.putBoolean(DISABLE_ADS, disableAds);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the same argument Bundle as newInstance, for callers that create the fragment
     * themselves.
     */
    public static Bundle newInstanceBundle(String langauage, boolean disableAds) {
        Bundle args = new Bundle();
        args.putString(LANGUAGE, langauage);
        args.putBoolean(DISABLE_ADS, disableAds);

        return args;
    }

    public void setData(ArrayList<Object> mainList, int currentlItem) {

    }

    public void searchItem(String query, String desOrder) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        settings = new Preferences(mActivity);

        // Settings are read here rather than from the arguments, so the stored preferences decide
        // the starting language and ad state.
        countryLanguage = settings.getLanguage();
        disable_ads = settings.getStatusAds();

        View view = inflater.inflate(R.layout.fragment_page_main, container, false);

        // 1: only the current page is resumed
        mainPagerAdapter = new FragmentItemsAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager = (ViewPager) view.findViewById(R.id.main_view_pager);
        viewPager.setAdapter(mainPagerAdapter);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // TabLayout takes its tabs from the pager adapter, linked here before any pages are added.
        tabLayout.setupWithViewPager(viewPager);

        // Runs after the adapter and pager are wired, since addItemFromDB uses both.
        addItemFromDB(countryLanguage);

        return view;
    }

    public void addItemFromDB(String language) {

        List<Fragment> fragmentList = new ArrayList<>();
        // Both pages get the same language and ad flag; only the item type differs.
        fragmentList.add(MainFragment.newInstance(1, language, disable_ads));
        fragmentList.add(MainFragment.newInstance(2, language, disable_ads));

        mainPagerAdapter.setItems(fragmentList);

        // Moves the pager back to the first tab after the page list is replaced.
        viewPager.setCurrentItem(0);

    }

    public void setLanguage(String language) {
        // Both tabs are updated so neither keeps the old language; each MainFragment reloads in
        // its setLanguage.
        countryLanguage = language;
        ((AbsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0)).setLanguage(language);
        ((AbsFragment) viewPager.getAdapter().instantiateItem(viewPager, 1)).setLanguage(language);
    }

    /**
     * Group type goes to both tabs, and each keeps it for later refills.
     */
    public void setGroupType(String typeGroup) {
        ((AbsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0)).setGroupType(typeGroup);
        ((AbsFragment) viewPager.getAdapter().instantiateItem(viewPager, 1)).setGroupType(typeGroup);
    }

    public void setupGridLayoutManager(int columns) {

    }

    /**
     * Only the visible tab refreshes; the other keeps its current data.
     */
    public void updateRanks(){
        ((AbsFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).updateRanks();
    }

    /**
     * Only the visible tab stops showing ads; the other keeps its own flag.
     */
    public void closeBanner(){
        ((AbsFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).closeBanner();
    }

    public void showProgress(boolean shown) {
        ((AbsFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).showProgress(shown);
    }

    public void showMessage(String message) {
        ((AbsFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).showMessage(message);
    }
}
