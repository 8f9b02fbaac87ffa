/*
 * Shows search results in a grid, with the query coming in through searchItem rather than at
 * creation. An empty query clears the list and sets the adapter's empty type to 1. Any other query
 * asks the presenter, which is given this fragment, and results can arrive through
 * setData(ArrayList, Object). setData() does nothing here, so closeBanner and setLanguage do not
 * reload anything.
 */
package ru.ralvadex.ranksbrazil.Fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import g.a.c.e.RanksAdapter;
import g.a.c.f.RanksPresenterImpl;
import g.a.c.k.RankItem;
import g.a.c.k.TitleSeparator;
import g.a.c.m.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import ru.ralvadex.ranksbrazil.R;

public class SearchFragment extends AbsFragment {

    public RanksAdapter searchAdapter;

    public static Bundle newInstanceBundle(boolean isLand, String tag,boolean disable_ads) {
        Bundle args = new Bundle();
        args.putString("COUNTRY_LANGUAGE", tag);
        args.putBoolean("MytwoPanel", isLand);
        args.putBoolean("DISABLE_ADS", disable_ads);
        return args;
    }


    @Override
    public void closeBanner()
    {
        disable_ads = true;
        setData();
    }
    @Override
    public void insertAdsInItems(List<Object>obj) {

        // The null check on obj lets callers pass no list without an exception.
        if (mNativeAds.size() <= 0 || obj==null) {
            return;
        }

        // one native ad every 15 items, starting from the end of the list
        int offset = 15;
        int index = 0;
        // Unlike the ranks list, position 0 is used too. Example: 30 items and 3 ads insert at 30,
        // 15 and 0.
        for (int position = obj.size(); position >= 0; position = position - offset) {
            searchAdapter.itemsAdd(position,mNativeAds.get(index++));
            if (index >= mNativeAds.size()) {
                return;
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        Bundle args = getArguments();
        countryLanguage = args.getString("COUNTRY_LANGUAGE");
        twoPanel = args.getBoolean("MytwoPanel");
        disable_ads = args.getBoolean("DISABLE_ADS",false);

        mActivity = this.getActivity();
        mContext = mActivity.getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewCode);
        searchAdapter = new RanksAdapter(mActivity);
        // The fragment starts in the same empty state that an empty query sets.
        searchAdapter.setIsEmptyType(1);
        Configuration config = getResources().getConfiguration();
        setConfiguration(config);
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener((int position)  -> 
            {
                if (callbacksClick != null) {
                RankItem item = (RankItem) searchAdapter.getItem(position);
                // Search results have no header item, so the hint text is the title and the logo
                // is an empty string.
                callbacksClick.onItemClick(searchAdapter.getItems(), getString(R.string.search_hint),"",item.getTimeStamp());
            }
        });

        presenter = new RanksPresenterImpl(mActivity,this);
        setData();
        return view;
    }

    @Override
    public void searchItem(String search_text,String groupName) {
        if (searchAdapter == null)
            return;
        searchAdapter.itemsRemoveAll();
        if (search_text.isEmpty()) {
            searchAdapter.setIsEmptyType(1);
        } else {
            // The key here is always 1, not a per-fragment key.
            presenter.getSearchItemsFromDB(search_text, 1,groupName);
            searchAdapter.setSearchText(search_text);
            searchAdapter.setIsEmptyType(0);
        }
    }

    @Override
    public void setConfiguration(Configuration config) {

        int mCount=0;
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // Columns are added to the display count. If it returns 2, landscape gives 4 in
                // two-pane mode or 7 otherwise, and portrait gives 5.
                mCount = ScreenUtils.getDisplayColumns(mActivity) + (twoPanel ? 2:5);

                break;
            case Configuration.ORIENTATION_PORTRAIT:
                mCount = ScreenUtils.getDisplayColumns(mActivity) + 3;
                break;
            default:
                return;
        }
        setupGridLayoutManager(mCount);

    }

    @Override
    public void setData() {


    }
    @Override
    public void setGroupType(String Type) {

    }
    @Override
    public void setData(ArrayList<Object> data , Object index) {

        if (searchAdapter == null)
            return;
        searchAdapter.itemsRemoveAll();
        for (int i = 0; i < data.size(); i++) {
            // Each result is added together with the second argument, and no header item is kept.
            // This path does not load ads.
            searchAdapter.addItemFromSeparatorByType(data.get(i),index);
        }
        showProgress(false);
    }

    @Override
    public void setLanguage(String localeLanguage) {
        this.countryLanguage = localeLanguage;
        // The language is stored for a recreated view, but setData() does nothing, so the shown
        // results stay as they are.
        getArguments().putString("COUNTRY_LANGUAGE", countryLanguage);
        setData();
    }


    @Override
    public void updateRanks() {
        // Fetches from the server for the current language, as in the ranks list.
        presenter.getItemsFromServer(countryLanguage);
    }

    @Override
    public void setupGridLayoutManager(int columnsCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, columnsCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if (position == 0) {
                    return columnsCount;
                }

                // Native ads of type UnifiedNativeAd also span the full row here, unlike the ranks list.
                if (searchAdapter.getItem(position) instanceof TitleSeparator || (searchAdapter.getItem(position) instanceof UnifiedNativeAd)) {
                    return columnsCount;
                }

                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
    }

}
