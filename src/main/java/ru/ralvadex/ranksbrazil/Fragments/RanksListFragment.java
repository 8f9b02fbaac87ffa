/*
 * Shows one ranks list, chosen by an integer key and a language tag, in a grid, with a header row
 * and native ads mixed in. onCreateView reads the arguments, builds the adapter and grid, creates
 * the presenter and asks it for items. The presenter, which is given this fragment, can return
 * data through setData(ArrayList, Object). That call rebuilds the adapter and may start ad
 * loading, which later reaches insertAdsInItems. closeBanner and setLanguage reload through
 * setData().
 */
package ru.ralvadex.ranksbrazil.Fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import g.a.c.e.RanksListAdapter;
import g.a.c.f.RanksPresenterImpl;
import g.a.c.j.ItemClickListener;
import g.a.c.k.Item;
import g.a.c.k.RankItem;
import g.a.c.k.TitleSeparator;
import g.a.c.m.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import ru.ralvadex.ranksbrazil.R;

public class RanksListFragment extends AbsFragment {


    /**
     * Ranks key from the arguments, passed to the presenter for both full loads and searches.
     */
    public int key;
    public RanksListAdapter ranksAdapter;
    /**
     * Header item. It is kept across reloads and only replaced when a load supplies an Item.
     */
    public Item mainData;


    /**
     * Writes the same keys that onCreateView reads back, so the two must stay in step.
     */
    public static RanksListFragment newInstance(int key, boolean isLand, String tag,boolean disable_ads) {
        Bundle args = new Bundle();
        args.putInt("MyKeyRanks", key);
        args.putString("COUNTRY_LANGUAGE", tag);
        args.putBoolean("MytwoPanel", isLand);
        args.putBoolean("DISABLE_ADS", disable_ads);
        RanksListFragment ranksFragment = new RanksListFragment();
        ranksFragment.setArguments(args);
        return ranksFragment;
    }

    /**
     * Same arguments as newInstance, returned as a bare Bundle for a caller that builds the
     * fragment itself.
     */
    public static Bundle newInstanceBundle(int key, boolean isLand, String tag,boolean disable_ads) {
        Bundle args = new Bundle();
        args.putInt("MyKeyRanks", key);
        args.putString("COUNTRY_LANGUAGE", tag);
        args.putBoolean("MytwoPanel", isLand);
        args.putBoolean("DISABLE_ADS", disable_ads);
        return args;
    }
    @Override
    public void closeBanner()
    {
        // The flag is set before the reload, so the rebuilt list skips ad loading and the cleared
        // adapter comes back without ads.
        disable_ads = true;
        setData();
    }

    @Override
    public void insertAdsInItems(List<Object>obj) {


        if (mNativeAds.size() <= 0 ) {
            return;
        }

        // one native ad every 15 items, starting from the end of the list
        int offset = 15;
        int index = 0;
        // Working backwards keeps lower positions valid while ads are added. Example: 40 items and
        // 3 ads insert at 40, 25 and 10, and the next step, -5, ends the loop. With 2 ads it stops
        // after 25.
        for (int position = obj.size(); position >= 0; position = position - offset) {
            // Position 0 is the header row, which stays first.
            if (position == 0) return;
            ranksAdapter.itemsAdd(position,mNativeAds.get(index++));
            if (index >= mNativeAds.size()) {
                return;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();

        key = args.getInt("MyKeyRanks");
        countryLanguage = args.getString("COUNTRY_LANGUAGE");
        twoPanel = args.getBoolean("MytwoPanel");
        disable_ads = args.getBoolean("DISABLE_ADS",false);
        mActivity = this.getActivity();
        mContext = mActivity.getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_list, container, false);


        // The recycler view and adapter must exist before setConfiguration, because
        // setupGridLayoutManager sets its layout manager on this view.
        recyclerView = view.findViewById(R.id.recyclerViewCode);
        ranksAdapter = new RanksListAdapter(mActivity);

        Configuration config = getResources().getConfiguration();
        setConfiguration(config);
        recyclerView.setAdapter(ranksAdapter);
        ranksAdapter.setOnItemClickListener(onitemClick);

        // The presenter must be created before setData(), which calls it.
        presenter = new RanksPresenterImpl(mActivity,this);
        setData();
        return view;
    }


    public ItemClickListener onitemClick = new ItemClickListener(){
        @Override
        public void onItemClick(int position) {

            // mainData is null until a load delivers an Item, so clicks before that do nothing.
            // Every clicked item is assumed to be a RankItem.
            if (callbacksClick != null && mainData!=null) {
                RankItem item = (RankItem) ranksAdapter.getItem(position);
                callbacksClick.onItemClick(ranksAdapter.getItems(), mainData.getTitle(),mainData.getLogo(),item.getTimeStamp());

            }
        }
    };


    @Override
    public void searchItem(String search_text,String groupName) {
        // Before onCreateView there is no adapter or presenter, so the call is ignored.
        if (ranksAdapter == null)
            return;
        ranksAdapter.itemsRemoveAll();
        // Searches within the same key, and results replace the list that was just cleared.
        presenter.getSearchItemsFromDB(search_text,key,groupName);
        ranksAdapter.setSearchText(search_text);

    }

    @Override
    public void setConfiguration(Configuration config) {

        int mCount=0;
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                mCount = ScreenUtils.getDisplayColumns(mActivity);
                // Single-pane landscape gets one extra column. If getDisplayColumns returns 2,
                // that gives 3 columns, or 2 in two-pane mode.
                mCount+=twoPanel ? 0:1;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                mCount = ScreenUtils.getDisplayColumns(mActivity);
                break;
            default:
                // Orientations other than portrait and landscape leave the current layout manager
                // in place.
                return;
        }
        setupGridLayoutManager(mCount);

    }

    @Override
    public void setData() {
        if (ranksAdapter ==null)
            return;
        ranksAdapter.itemsRemoveAll();
        presenter.getItemsFromDB(key, countryLanguage);
    }

    /**
     * If mainData is not an Item, the previous header is kept. Clearing mNativeAds first makes
     * insertAdsInItems index only ads loaded for this data.
     */
    @Override
    public void setData(ArrayList<Object> data , Object mainData) {


        if (ranksAdapter == null)
            return;
        ranksAdapter.itemsRemoveAll();
        for (int i = 0; i < data.size(); i++) {
            ranksAdapter.itemsAdd(data.get(i));
        }

        if (mainData instanceof Item){
            this.mainData = (Item)mainData;}

        // A full load clears any search text left from searchItem.
        ranksAdapter.setSearchText("");
        ranksAdapter.addHeaderItem(this.mainData);
        showProgress(false);
        if (!disable_ads) {
            if (mNativeAds == null){
                mNativeAds = new ArrayList<UnifiedNativeAd>();
            }
            mNativeAds.clear();
            // Ads are loaded only when not disabled, and the item list is passed along so their
            // positions can be worked out later.
            loadNativeAds(new AdLoader.Builder(mActivity, mActivity.getString(R.string.adNativeSubID)),data);
        }


    }

    @Override
    public void setGroupType(String Type) {

    }


    @Override
    public void setLanguage(String localeLanguage) {
        this.countryLanguage = localeLanguage;
        // Storing the tag in the arguments lets a recreated view read the new language in
        // onCreateView.
        getArguments().putString("COUNTRY_LANGUAGE", countryLanguage);
        setData();
    }

    @Override
    public void setupGridLayoutManager(int columnsCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, columnsCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 3 columns, the header at position 0 and each TitleSeparator take all 3
                // cells, and every other item takes 1. Ads therefore sit in single cells here.
                if (position == 0) {
                    return columnsCount;
                }
                if (ranksAdapter.getItem(position) instanceof TitleSeparator) {
                    return columnsCount;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
    }


    @Override
    public void updateRanks() {
        // Fetches from the server for the current language only, not for the key.
        presenter.getItemsFromServer(countryLanguage);
    }
}
