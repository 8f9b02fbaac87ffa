/*
 * Shows one ranking list in a vertical RecyclerView and, unless ads are disabled, mixes one native
 * ad into it. onCreateView reads type, language and the ad flag from the arguments, builds the
 * adapter and a RanksPresenterImpl, and asks the presenter for items. The list arrives through
 * setData(objects, object), which refills the adapter and starts the ad load; when that load
 * completes, insertAdsInItems runs. Adapter clicks become host callbacks carrying the clicked
 * group's data and the language. Language, group type and ad changes each store the new value,
 * then reload or reapply it.
 */
package ru.ralvadex.ranksbrazil.Fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;

import g.a.c.e.MainAdapter;
import g.a.c.f.RanksPresenterImpl;
import g.a.c.j.SubItemClickListener;
import g.a.c.k.Item;
import g.a.c.k.RankItem;
import g.a.c.m.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ru.ralvadex.ranksbrazil.R;

public class MainFragment extends AbsFragment {

    /**
     * Item category read from the MAIN_ITEMS argument and sent to the presenter on every reload.
     */
    public int mainType;

    public MainAdapter mainAdapter;
    public RecyclerView.LayoutManager mainlayoutManager;

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    /**
     * Factory used by the pager; CURRENT becomes mainType.
     */
    public static MainFragment newInstance(int CURRENT, String langauage, boolean disableAds) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putInt(MAIN_ITEMS, CURRENT);
        args.putString(LANGUAGE, langauage);
        args.putBoolean(DISABLE_ADS, disableAds);

        fragment.setArguments(args);
        return fragment;
    }

    public static MainFragment newInstance(String langauage, boolean disableAds) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(LANGUAGE, langauage);
        args.putBoolean(DISABLE_ADS, disableAds);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list is stored under MAIN_ITEMS, which onCreateView reads with getInt, so for this
     * factory mainType gets the Bundle default 0.
     */
    public static MainFragment newInstance(ArrayList<Item> mainItems, String langauage, boolean disableAds) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(MAIN_ITEMS, mainItems);
        args.putString(LANGUAGE, langauage);
        args.putBoolean(DISABLE_ADS, disableAds);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainType = getArguments().getInt(MAIN_ITEMS);
        countryLanguage = getArguments().getString(LANGUAGE);
        disable_ads = getArguments().getBoolean(DISABLE_ADS);

        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        settings = new Preferences(mActivity);

        View view = inflater.inflate(R.layout.fragment_main, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewMain);

        // The adapter is created before the presenter and setData, because both setData overloads
        // return early while it is null.
        mainAdapter = new MainAdapter(mActivity);
        mainlayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,false);
        setConfiguration(getResources().getConfiguration());

        recyclerView.setAdapter(mainAdapter);
        recyclerView.setLayoutManager(mainlayoutManager);

        mainAdapter.setOnItemClickListener(recyclerViewItemClickListener);

        // The fragment passes itself as the ContentView that receives the presenter's results.
        presenter = new RanksPresenterImpl(mActivity, this);
        setData();
        return view;
    }

    @Override
    public void setData() {
        if (mainAdapter == null) return;
        presenter.getMainItemsFromDB(mainType, countryLanguage);
    }

    public SubItemClickListener recyclerViewItemClickListener = new SubItemClickListener() {

        @Override
        public void onItemClick(int position) {
            if (callbacksClick != null) {
                Item list = (Item) mainAdapter.getItem(position);
                // Hands the clicked group's type and title to the host, together with the current
                // language.
                callbacksClick.onItemClickList(list.getType(), list.getTitle(), countryLanguage);
            }
        }

        @Override
        public void onItemSubClick(int position, int subPos) {
            if (callbacksClick != null) {
                Object object = mainAdapter.getItem(position);
                // Inserted ads are not Item, so sub-clicks on them are ignored.
                if (object instanceof Item) {
                    Item list = (Item) mainAdapter.getItem(position);
                    // subPos indexes the group's own item list; the chosen entry's timestamp is
                    // passed along with the whole list, the title and the logo.
                    RankItem item = (RankItem) list.getItems().get(subPos);
                    callbacksClick.onItemClick(list.getItems(), list.getTitle(), list.getLogo(), item.getTimeStamp());
                }
            }
        }
    };

    @Override
    public void setData(ArrayList<Object> objects, Object object) {

        if (mainAdapter == null) return;

        // Emptying the adapter first also drops any ad inserted by an earlier load.
        mainAdapter.itemsRemoveAll();
        mainAdapter.itemsAddAll(objects);
        showProgress(false);
        // Reapplies the stored group type to the fresh items.
        mainAdapter.setGroupType(groupType);

        if (!disable_ads){

            if (mNativeAds==null) mNativeAds = new ArrayList<>();
            // Clearing keeps ads from a previous load out of this batch, so insertAdsInItems takes
            // the first ad of the new one.
            mNativeAds.clear();
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(mActivity, mActivity.getString(R.string.adNativeID));
            // objects is the list just given to the adapter, so its size bounds where the ad can
            // be inserted.
            loadNativeAds(adLoaderBuilder,objects);
        }

    }

    @Override
    public void insertAdsInItems(List<Object> items) {

        // the ad goes at a random position after the first item, so at least two items are needed
        if (mNativeAds.size() <= 0 || items.size() <= 1) {
            return;
        }

        // Picks a position from 1 to size-1: with five items nextInt(4) gives 0..3, so the ad
        // lands at 1..4, never before the first item.
        int offset = new Random().nextInt(items.size()-1)+1;

        // Only the first loaded ad is inserted, even when several arrived.
        mainAdapter.itemsAdd(offset, mNativeAds.get(0));

    }

    @Override
    public void closeBanner() {
        // The flag makes the next setData(objects, object) skip the ad load, and the refill
        // replaces the list, removing the ad now shown.
        disable_ads = true;
        setData();
    }

    @Override
    public void setLanguage(String language) {
        countryLanguage = language;
        // Writing the argument too means a recreated view reads the new language in onCreateView.
        getArguments().putString(LANGUAGE, language);
        setData();

    }

    @Override
    public void setupGridLayoutManager(int columns) {


    }

    @Override
    public void setConfiguration(Configuration newConfig) {


    }

    @Override
    public void searchItem(String query, String desOrder) {

    }

    @Override
    public void setGroupType(String typeGroup) {
        // Storing the value lets setData reapply it after each refill.
        groupType = typeGroup;
        mainAdapter.setGroupType(typeGroup);
    }

    @Override
    public void updateRanks() {
        // Calls the presenter's server fetch instead of getMainItemsFromDB, for the current
        // language.
        presenter.getItemsFromServer(countryLanguage);
    }

}
