/*
 * Runs a quiz in one fragment container: StartTestFragment lists categories, TestFragment asks
 * questions from a JSON file chosen by language, and ScoreTestFragment shows the result. The
 * activity implements each fragment's listener, and every callback swaps the next fragment into
 * the container through loadFragment, without a back stack. Language, question file and both
 * category lists are set on a fresh start or by the first screen's click, saved in
 * onSaveInstanceState and read back in onRestoreInstanceState. Back and Up both go through
 * ActivityClosePrompt, which asks for a second press only while the test is running.
 */
package ru.ralvadex.ranksbrazil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import g.a.a.BaseActivity;
import g.a.a.LocaleHelper;
import g.a.b.b.Category;
import g.a.b.b.QuestionResult;
import g.a.c.g.TestBannerAds;

import java.util.ArrayList;

import ru.ralvadex.libtestranks.Fragments.ScoreTestFragment;
import ru.ralvadex.libtestranks.Fragments.StartTestFragment;
import ru.ralvadex.libtestranks.Fragments.TestFragment;

public class TestRanksActivity extends BaseActivity implements StartTestFragment.OnButtonClickListener, TestFragment.OnScoreFragmentListener, ScoreTestFragment.OnReplayClickListener {

    /**
     * Asset paths picked by language in onCreate; the English file is the fallback.
     */
    public static final String QUESTION_FILE_RU = "json/ru/question_set.json";
    public static final String QUESTION_FILE_PT = "json/pt/question_set.json";
    public static final String QUESTION_FILE_EN = "json/en/question_set.json";

    public String countryLanguage;
    public String fileName;

    /**
     * mCatList is the full category set built in onCreate; mItemList is the list taken from
     * StartTestFragment when the test starts, and replay reuses it.
     */
    public ArrayList<Category> mCatList;
    public ArrayList<Category> mItemList;

    /**
     * Time of the last back press during a test; it is static, so every instance of this activity
     * shares it.
     */
    public static long backPressed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ranks);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setSubtitleTextColor(Color.parseColor("#ffa500"));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  // display the back arrow in the toolbar

        // Initializes the ads SDK; the completion callback is empty, so nothing waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        setTitle(R.string.nav_test_ranks);

        // The key matches newIntent and newInstanceBundle; a missing extra counts as ads enabled.
        boolean disable_ads = getIntent().getBooleanExtra("pref_disable_ads",false);
        if (!disable_ads){
            TestBannerAds.showBanner(this);
        }

        // On recreation the fields come from onRestoreInstanceState and the fragment manager
        // restores the current fragment, so this setup runs only on a fresh start.
        if (savedInstanceState == null) {

            countryLanguage = LocaleHelper.getLanguage(this);

            // Only "ru" and "pt" have their own files; any other language, for example "es", gets
            // the English set.
            switch (countryLanguage) {
                case "ru": {
                    fileName = QUESTION_FILE_RU;
                    break;
                }
                case "pt": {
                    fileName = QUESTION_FILE_PT;
                    break;
                }
                default: {
                    fileName = QUESTION_FILE_EN;
                    break;
                }
            }

            mCatList = new ArrayList<>();

            // Five categories in fixed order with ids "1" to "5"; the first three pass true as the
            // last argument, the other two pass false.
            mCatList.add(new Category("army_title","army_logo","1",true));
            mCatList.add(new Category("navy_title","navy_logo","2",true));
            mCatList.add(new Category("air_force_title","air_logo","3",true));
            mCatList.add(new Category("police_title","police_logo","4",false));
            mCatList.add(new Category("firefighters_title","firefighters_logo","5",false));

            loadFragment(StartTestFragment.newInstance(mCatList ),false);
        }

    }


    /**
     * Keeps what the fragments' callbacks read, since onCreate sets it only on a fresh start.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("COUNTRY_LANGUAGE", countryLanguage);
        outState.putString("qfileName", fileName);
        outState.putParcelableArrayList("CATEGORY_LIST", mCatList);
        outState.putParcelableArrayList("ITEM_LIST", mItemList);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, which skips its setup when saved state exists, so after
        // recreation these values are the only source.
        countryLanguage = savedInstanceState.getString("COUNTRY_LANGUAGE");
        fileName = savedInstanceState.getString("qfileName");
        mCatList = savedInstanceState.getParcelableArrayList("CATEGORY_LIST");
        mItemList = savedInstanceState.getParcelableArrayList("ITEM_LIST");
    }

    @Override
    public void onBackPressed() {
        ActivityClosePrompt();
    }

    private void ActivityClosePrompt() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_test);
        // Only a running test needs the double press; other screens close at once.
        if (currentFragment instanceof TestFragment) {

            // Two presses within 2500 ms close the activity: a press at 10000 ms and another at
            // 11500 ms give 12500 > 11500, so it exits; a gap of 3000 ms shows the toast again.
            if (backPressed + 2500 > System.currentTimeMillis()) {
                super.onBackPressed();
                finish();
            } else {
                Toast.makeText(this, getResources().getString(R.string.tap_again),
                        Toast.LENGTH_SHORT).show();
            }
            // Set on every press during the test, so the next press is measured from this one.
            backPressed = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            finish();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // No menu items are inflated; returning true still lets the options menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                // This ID represents the Home or Up button.
                ActivityClosePrompt();
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    public static Bundle newInstanceBundle(boolean disableAds) {
        Bundle args = new Bundle();

        args.putBoolean("pref_disable_ads",disableAds);
        return args;
    }

    public static Intent newIntent(Context context, boolean disableAds) {
        Intent intent = new Intent(context, TestRanksActivity.class);

        intent.putExtra("pref_disable_ads",disableAds);
        return intent;
    }

    @Override
    public void onItemPositiveClick() {
        // The check keeps a click from acting when a different fragment is in the container.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_test);
        if (currentFragment instanceof StartTestFragment) {

            // The list the start screen returns is kept in mItemList so that replay can reuse it.
            mItemList = ((StartTestFragment) currentFragment).getCategoryList();
            loadFragment(TestFragment.newInstance(countryLanguage,fileName,mItemList), false);

        }
    }

    @Override
    public void onItemNegativeClick() {
        finish();
    }

    @Override
    public void onReplayClick() {
        // Replays with the same question file and the categories of the last test.
        loadFragment(TestFragment.newInstance(countryLanguage,fileName,mItemList), false);
    }

    @Override
    public void onReplayMenuClick() {
        // Goes back to the start screen with the full category list built in onCreate.
        loadFragment(StartTestFragment.newInstance(mCatList), false);
    }

    @Override
    public void onScoreFragment(int displayOffset, int displayAnswered, int displayMark, String sharePost, ArrayList<QuestionResult> mQuestionList, boolean disable_ads) {
        loadFragment(ScoreTestFragment.newInstance(displayOffset,displayAnswered,displayMark,sharePost,mQuestionList,disable_ads), false);
    }

    /**
     * Both branches build the same transaction. flag true only adds the extra call with the name
     * "ru.ralvadex.libtest". Every caller here passes false.
     */
    private void loadFragment(Fragment fragment, boolean flag) {
        FragmentManager fm = getSupportFragmentManager();
        // Pending transactions run first, so the replace below acts on the fragment that is
        // actually in the container.
        fm.executePendingTransactions();

        FragmentTransaction ft;
        if (!flag) {
            ft = fm.beginTransaction();
            ft.replace(R.id.fragment_container_test, fragment, null);
        } else {
            ft = fm.beginTransaction();
            ft.replace(R.id.fragment_container_test, fragment, null);
            ft.addToBackStack("ru.ralvadex.libtest");
        }
        ft.commit();
    }
}
