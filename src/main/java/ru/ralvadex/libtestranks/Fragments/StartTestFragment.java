/*
 * Shows the test start screen: the last mark and a progress bar out of ten read from default
 * shared preferences, a grid of selectable categories, and yes and no buttons. Button presses are
 * forwarded to the host through OnButtonClickListener, which onAttach takes by casting the context
 * and onDetach clears. Tapping a category flips its checked flag in mCatList and refreshes the
 * start button's enabled state; the host can read the flags back through getCategoryList. The grid
 * uses three columns on large or extra-large screens and two otherwise.
 */
package ru.ralvadex.libtestranks.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g.a.b.IdRes;
import g.a.b.StringRes;
import g.a.b.a.CategoryAdapter;
import g.a.b.b.Category;

import java.util.ArrayList;

import ru.ralvadex.libtestranks.R;

public class StartTestFragment extends Fragment {

    public Context mContext;
    public Activity mActivity;

    public OnButtonClickListener onButtonClick;
    public interface OnButtonClickListener {
        void onItemPositiveClick();
        void onItemNegativeClick();
    }

    public SharedPreferences settings;

    public TextView first_text, third_text, record_text;
    public Button btn_vibro;

    public ProgressBar previous_progress_bar, maxim_progress_bar;

    public RecyclerView categoryRecyclerView;
    public CategoryAdapter categoryAdapter;
    public ArrayList<Category> mCatList;

    public boolean isVibrateOn, isSoundOn;

    /**
     * The list is stored as a parcelable argument and read back in onCreateView under the same
     * key.
     */
    public static StartTestFragment newInstance(ArrayList<Category> catList) {
        StartTestFragment f = new StartTestFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("CATEGORY_LIST", catList);
        f.setArguments(args);

        return f;
    }

    public StartTestFragment() {
    }

    /**
     * Masks the screen layout to its size bits; both the large and extra-large size classes count
     * as tablet.
     */
    public static boolean isTablet(Context mContext) {
        boolean xlarge = ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    public static int getDisplayColumns(Activity activity) {
         if (isTablet(activity)) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement OnButtonClickListener.
        onButtonClick = (OnButtonClickListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onButtonClick = null;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The arguments bundle is used without a null check, so the fragment must be created
        // through newInstance.
        mCatList = getArguments().getParcelableArrayList("CATEGORY_LIST");

        final View view = inflater.inflate(R.layout.fragment_start_test, container, false);

        settings = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // These keys are written by ScoreTestFragment; both default to 0 before any test has been
        // scored.
        int actualScore = settings.getInt("actualScore", 0);
        int recordScore = settings.getInt("recordScore", 0);

        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();

        first_text = view.findViewById(IdRes.first_text);
        third_text = view.findViewById(IdRes.third_text);

        categoryRecyclerView = view.findViewById(IdRes.categoryRecyclerView);

        previous_progress_bar =  view.findViewById(IdRes.previous_progress_bar);
        // A maximum of 10 matches the ten-point mark saved as "actualScore".
        previous_progress_bar.setMax(10);
        previous_progress_bar.setProgress(actualScore);

        first_text.setText(String.valueOf(actualScore));
        // A record of 0 is treated as no test taken yet and shows the description text instead.
        third_text.setText(recordScore == 0 ? getString(StringRes.tv_description) : getString(StringRes.quiz_promt_third_text));

        // Declared final so the category click listener below can change its enabled state.
        final Button btnPositive = view.findViewById(IdRes.btn_yes);
        Button btnNegative = view.findViewById(IdRes.btn_no);

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClick != null) {
                    onButtonClick.onItemPositiveClick();
                }
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClick != null) {
                    onButtonClick.onItemNegativeClick();
                }
            }
        });


        categoryAdapter = new CategoryAdapter(mContext, mActivity, mCatList);

        // toggle the tapped category; the start button is enabled while any is checked
        categoryAdapter.setItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Flips only the tapped item, then redraws the whole list so its checked state is
                // shown.
                mCatList.get(position).setChecked(!mCatList.get(position).isChecked());
                categoryAdapter.notifyDataSetChanged();
                btnPositive.setEnabled(categoryAdapter.getCheckedItem());
            }
        });

        categoryRecyclerView.setAdapter(categoryAdapter);
        // Must run after the adapter is set up; the column count comes from the screen size class.
        setupGridLayoutManager(getDisplayColumns(getActivity()));

        return view;
    }

    /**
     * Returns the list holding the checked flags toggled by category taps.
     */
    public ArrayList<Category> getCategoryList() {
        return mCatList;
    }

    private void setupGridLayoutManager(int columns) {
        GridLayoutManager gridlayoutManager = new GridLayoutManager(getActivity(), columns);
        categoryRecyclerView.setLayoutManager(gridlayoutManager);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClick) {
        this.onButtonClick  = onButtonClick;
    }

    /**
     * Writes one integer preference with commit, synchronously on the calling thread.
     */
    public void setSaveParam(String param, int value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(param, value);
        editor.commit();
    }
}
