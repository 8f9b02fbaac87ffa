/*
 * Shows a list of RankItem entries as swipeable pages, each rendered by a ContentFragment, under a
 * collapsing app bar with a header image. Callers build the launch Intent with newIntent;
 * newInstanceBundle packs the same values under the same keys into a Bundle. onCreate reads those
 * extras back, loads the header image from a URL or a drawable name, and opens the pager on the
 * item whose timestamp equals the passed stamp. An app bar offset listener turns the scroll
 * position into a collapse fraction and fades the toolbar title and corner image in or out. The
 * share menu action sends HTML-derived text and a bundled drawable through a chooser.
 */
package ru.ralvadex.ranksbrazil;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import com.google.android.gms.ads.MobileAds;

import com.bumptech.glide.Glide;

import com.google.android.material.appbar.AppBarLayout;

import g.a.a.BaseActivity;
import g.a.c.g.MainBannerAds;
import g.a.c.k.RankItem;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import ru.ralvadex.libcontentfragment.Fragments.ContentFragment;

public class ContentPageActivity extends BaseActivity {

    public AppBarLayout mAppBarLayout;
    public ImageView image_header;
    public ImageView titleCornerImageView;
    public ViewPager viewPager;
    public TextView mTitle;
    /**
     * Backs the pager adapter, which reads it on every call, so it is assigned in onCreate before
     * the adapter is attached.
     */
    public ArrayList<RankItem> items;
    /**
     * Timestamp of the page to open first, matched against each item's getTimeStamp() in onCreate.
     */
    public long stamp;

    /**
     * Holds the current fade state so each animation runs only when the 0.9 threshold is crossed;
     * it starts false to match the instant hide in onCreate.
     */
    public boolean mIsTheTitleVisible = false;

    // Fades the toolbar title in once the app bar is almost fully collapsed
    private void handleToolbarTitleVisibility(float percentage) {
        // With a scroll range of 400, an offset of -360 gives 0.9 and shows the title, while -350
        // gives 0.875 and hides it.
        if (percentage >= 0.9f) {
            if (!mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, 200, View.VISIBLE);
                startAlphaAnimation(titleCornerImageView, 200, View.VISIBLE);
                mIsTheTitleVisible = true;
            }
        } else {
            if (mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, 200, View.INVISIBLE);
                startAlphaAnimation(titleCornerImageView, 200, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * Uses the same keys as newIntent; the boolean goes under "pref_disable_ads", and only false
     * lets onCreate show the banner.
     */
    public static Bundle newInstanceBundle(String title,
                                    String imageUrl,
                                    ArrayList<RankItem> items,
                                    boolean ads,
                                    long stamp) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("logo", imageUrl);
        arguments.putBoolean("pref_disable_ads", ads);
        arguments.putParcelableArrayList("items", items);
        arguments.putLong("stamp", stamp);
        return arguments;
    }

    /**
     * onCreate calls size() on the list and equals() on the image URL, so neither may be null;
     * pass an empty string for no image.
     */
    public static Intent newIntent(Context context,
                                   String title,
                                   String imageUrl,
                                   ArrayList<RankItem> items,
                                   boolean ads,
                                   long stamp) {
        Intent intent = new Intent(context, ContentPageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("logo", imageUrl);
        intent.putExtra("pref_disable_ads", ads);
        intent.putParcelableArrayListExtra("items", items);
        intent.putExtra("stamp", stamp);
        return intent;
    }

    private void share() throws FileNotFoundException, IOException {

        String url =
                ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + getPackageName() + "/drawable/" +
                        "usa_arm3";

        Uri image = Uri.parse(url);

        Spannable spannable = (Spannable) Html.fromHtml(
                getString(getResources().getIdentifier(
                        "TEG_3", "string", getPackageName())), s -> {
                    // getIdentifier returns 0 for an unknown name, so the image getter returns
                    // null for that image.
                    int id = getResources().getIdentifier(s, "drawable", getPackageName());
                    Drawable d = null;
                    if (id != 0)
                        d = getResources().getDrawable(id);
                    return d;
                }, null);

        Intent email = new Intent(Intent.ACTION_SEND, Uri.fromParts("mailto", "yourmail@gmail.com", null));
        // Intent.setType clears any data set before it, so the mailto data from the constructor is
        // not kept and the chooser offers every app that accepts ACTION_SEND for any type.
        email.setType("*/*");
        email.putExtra(Intent.EXTRA_TEXT, spannable);
        email.putExtra(Intent.EXTRA_STREAM, image);
        // Lets the receiving app read the resource URI passed as EXTRA_STREAM.
        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(email, "Share using"));
    }

    /**
     * Fades from 0 to 1 for VISIBLE and from 1 to 0 for any other value. setFillAfter keeps the
     * end alpha, and the view's visibility property is left unchanged. A duration of 0 applies the
     * end state at once.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        MobileAds.initialize(this, o -> {
        });

        Intent intent = getIntent();
        String mTitle = intent.getStringExtra("title");
        String imageUrl = intent.getStringExtra("logo");
        items = intent.getParcelableArrayListExtra("items");
        boolean ads = intent.getBooleanExtra("pref_disable_ads", false);
        stamp = intent.getLongExtra("stamp", 0);

        image_header = findViewById(R.id.image_header);

        // The local String mTitle shadows the field, so "this." is needed to reach the TextView.
        this.mTitle = (TextView) findViewById(R.id.main_textview_title);
        titleCornerImageView = (ImageView) findViewById(R.id.titleCornerImageView);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.main_appbar);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int maxScroll = appBarLayout.getTotalScrollRange();
                // The result is 0 when the app bar is fully expanded and 1 when it is fully
                // collapsed.
                float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;
                handleToolbarTitleVisibility(percentage);
            }
        });

        setTitle("");
        this.mTitle.setText(mTitle);
        // The app bar starts expanded, so the title and corner image are hidden with no visible
        // fade.
        startAlphaAnimation(this.mTitle, 0, View.INVISIBLE);
        startAlphaAnimation(titleCornerImageView, 0, View.INVISIBLE);
        
        if (!ads)
            MainBannerAds.showBanner(this);
        
        // An empty value hides the corner image. A value starting with "http" in any letter case
        // is loaded by Glide. Any other value is treated as a drawable resource name.
        if (!imageUrl.equals("")) {
            if (imageUrl.toLowerCase().startsWith("http")) {
                Glide.with(this).load(imageUrl).into(image_header);
                Glide.with(this).load(imageUrl).into(titleCornerImageView);
            } else {
                int id = getResources().getIdentifier(imageUrl, "drawable", getPackageName());
                image_header.setImageResource(id);
                titleCornerImageView.setImageResource(id);
            }
            titleCornerImageView.setVisibility(View.VISIBLE);
        } else titleCornerImageView.setVisibility(View.GONE);

        FragmentManager fragmentManager = getSupportFragmentManager();

        viewPager = (ViewPager) findViewById(R.id.content_view_pager);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // FragmentStatePagerAdapter builds fragments on demand and may destroy off-screen ones, so
        // getItem creates a new ContentFragment from the item's title, content and timestamp each
        // time.
        viewPager.setAdapter(new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Fragment getItem(int position) {
                final RankItem item = items.get(position);

                return ContentFragment.newInstance(
                        item.getRanksTitle(),
                        item.getRanksContent(),
                        item.getTimeStamp()
                );
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return items.get(position).getRanksTitle();
            }
        });

        // The first match wins. For stamps [100, 200, 300] and a stamp of 200, the pager opens on
        // page 1. With no match it stays on page 0.
        for (int i = 0; i < items.size(); i++) {
            long ts = items.get(i).getTimeStamp();
            if (ts == stamp) {
                viewPager.setCurrentItem(i);
                break;
            }
        }

    }

    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {


        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The share action is consumed even when share() throws, because the exception is only
        // logged before returning true.
        if (id == R.id.action_share) {
            try {
                share();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        }

        // Every other menu item, the toolbar's up arrow included, is passed to the superclass.
        return super.onOptionsItemSelected(item);
    }


}
