/*
 * Runs the app's master/detail screen: a toolbar with a search view, a navigation drawer, a
 * floating filter button and a NavController host, plus a detail pane when the layout has
 * R.id.detail_fragment_container. Drawer items, menu items, list clicks and search input are
 * turned into navigation, fragment transactions or started activities. Most handlers first look up
 * the primary navigation fragment inside nav_host_fragment and act on what that screen is.
 * countryLanguage and disable_ads are read from Preferences in onCreate and again when settings
 * return with request code 0. Google sign-in through FirebaseUI uses request code 17171 and fills
 * the drawer header.
 */
package ru.ralvadex.ranksbrazil;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.bumptech.glide.Glide;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import dmax.dialog.SpotsDialog;

import g.a.a.BaseActivity;
import g.a.c.j.OnItemClickListener;
import g.a.c.k.RankItem;
import g.a.c.m.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.ralvadex.libcontentfragment.Fragments.ContentFragment;
import ru.ralvadex.libcontentfragment.Fragments.FilterGroupDialogFragment;
import ru.ralvadex.ranksbrazil.Fragments.AbsFragment;
import ru.ralvadex.ranksbrazil.Fragments.MainPageFragment;
import ru.ralvadex.ranksbrazil.Fragments.RanksListFragment;
import ru.ralvadex.ranksbrazil.Fragments.SearchFragment;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, OnItemClickListener, FilterGroupDialogFragment.OnGroupSelectedListener {

    public AppBarConfiguration mAppBarConfiguration;
    public DrawerLayout drawer;
    public AlertDialog alertDialog;
    public TextView authUser, authUserEmail;
    public ImageView authUserImage;
    public NavController navController;
    public FloatingActionButton fab;
    public SearchView searchView;

    /**
     * True while a group filter is applied. The fab click handler reads it to choose between
     * clearing the filter and opening the group dialog, and only setGroup changes it.
     */
    public boolean groupFilterEnable = false;

    public FirebaseAuth firebaseAuth;
    public List<AuthUI.IdpConfig> providers;

    /**
     * Language code from Preferences, handed to search, to the RankItem built for single-pane
     * content and to the visible fragment after settings change.
     */
    public String countryLanguage;
    public Preferences settings;
    /**
     * twoPanel is true when the layout has the detail container, so content replaces that pane
     * instead of opening a new screen; disable_ads is passed on to the content, test, search and
     * list screens.
     */
    public boolean twoPanel, disable_ads;

    /**
     * Applies or clears a group filter. It collapses an open search view, passes groupType to the
     * main page if that is the screen showing, shows the type as the subtitle and switches the fab
     * icon and tint. Example: choosing a group calls it with true, the clear icon and red, and the
     * next fab tap calls it with "", false, the filter icon and accent colour, which also blanks
     * the subtitle.
     */
    private void setGroup(String groupType, boolean enable, int imageId, int colorId) {
        if (searchView != null && !searchView.isIconified()) {
            searchView.setQuery("", false);
            searchView.clearFocus();
            searchView.setIconified(true);
        }

        // The primary navigation fragment of the host's child manager is the destination now on
        // screen; other destinations skip the group update.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        if (f instanceof MainPageFragment) {
            ((MainPageFragment) f).setGroupType(groupType);
        }

        getSupportActionBar().setSubtitle(groupType);
        groupFilterEnable = enable;
        fab.setImageResource(imageId);
        fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, colorId)));
    }

    private void showContent(String title, String rank, long sound_id) {
        if (twoPanel) {
            // Create fragment and give it an argument specifying the article it should show
            Fragment contentFragment = ContentFragment.newInstance(title, sound_id);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .replace(R.id.detail_fragment_container, contentFragment, null);

            // Commit the transaction
            transaction.commit();
        } else {
            // The bundle builder takes a list of items, so the single page is wrapped in a
            // one-element list built with the current language.
            ArrayList<RankItem> contentList = new ArrayList<>();
            RankItem content = new RankItem(title, countryLanguage, sound_id);
            contentList.add(content);

            Bundle bundle = ContentPageActivity.newInstanceBundle(title, rank, contentList, disable_ads, sound_id);
            navController.navigate(R.id.contentPageActivity, bundle, null);
        }
    }

    private void showTest() {
        Bundle b = TestRanksActivity.newInstanceBundle(disable_ads);
        navController.navigate(R.id.testRanksActivity, b, null);
    }

    /**
     * Asks the main page to reload its ranks and does nothing when another destination is showing.
     * It runs after a sign-in that returned a response, and from the drawer's update item when a
     * user is already signed in.
     */
    private void updateAwardItemFromFeireBase() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        if (f instanceof MainPageFragment) {
            ((MainPageFragment) f).updateRanks();
        }
    }


    /**
     * Live search: every text change goes to the current fragment only while it is a
     * SearchFragment, together with the current language; other screens ignore typing.
     */
    public SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {

        public boolean onQueryTextChange(String newText) {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            if (f instanceof SearchFragment) {
                ((AbsFragment) f).searchItem(newText, countryLanguage);
            }
            return true;
        }

        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves the submit to SearchView's default handling.
            return false;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Toast toast;

        // Request codes match what this activity starts: 0 from showSettings, 12 from content item
        // clicks and 17171 from the sign-in flow.
        switch (requestCode) {
            case 0:
                // Settings may have changed, so the language and ads flag are read again and
                // pushed to the visible fragment before the whole activity is rebuilt.
                countryLanguage = settings.getLanguage();
                disable_ads = settings.getStatusAds();

                setTitle(R.string.app_title);
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                        .getChildFragmentManager().getPrimaryNavigationFragment();
                if (f instanceof MainPageFragment) {
                    ((MainPageFragment) f).setLanguage(countryLanguage);
                } else if (f instanceof AbsFragment) {
                    ((AbsFragment) f).setLanguage(countryLanguage);
                }

                this.recreate();

                break;
            case 12:
                break;
            case 17171:
                // FirebaseUI gives a null response when no result data came back, so each use
                // below checks it.
                IdpResponse response = IdpResponse.fromResultIntent(data);
                if (resultCode == RESULT_OK) {
                    // Successfully signed in
                    FirebaseUser user = firebaseAuth.getCurrentUser();

                    setUserData(user);

                    // The greeting is shown only when the response exists and it is a new user.
                    if (response != null && response.isNewUser()) {
                        toast = Toast.makeText(this, new StringBuilder().append("Hi, ").append(user.getDisplayName()).toString(), Toast.LENGTH_LONG);
                        toast.show();
                    }

                    // The ranks are refreshed only when a sign-in response came back.
                    if (response != null) {
                        updateAwardItemFromFeireBase();
                    }
                } else {
                    // On failure the response's error is appended after the prefix; with no
                    // response only the prefix is shown.
                    toast = Toast.makeText(this, new StringBuilder().append("Failed!\n")
                            .append(response != null ? response.getError() :"").toString(), Toast.LENGTH_LONG);
                    toast.show();
                }

                break;
            case 45:
                toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
                toast.show();
                break;
           default:
               break;
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and does nothing else.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            getSupportActionBar().setSubtitle("");

            // Reset SearchView
            if (searchView != null && !searchView.isIconified()) {
                searchView.setQuery("", false);
                searchView.clearFocus();
                searchView.setIconified(true);
            }
            // The fab check uses the destination still showing before the default back handling
            // below pops the navigation stack.
            showFab(getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment());

            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before any view or the NavController is
        // looked up, and the toolbar must become the action bar before titles and subtitles are
        // set.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setSubtitleTextColor(Color.parseColor("#ffa500"));
        setSupportActionBar(toolbar);

        // Ads SDK start-up with an empty completion callback.
        MobileAds.initialize(this, initializationStatus -> {});

        //Set title
        setTitle(R.string.app_title);

        // Preferences are read before the listeners and navigation set up below use
        // countryLanguage and disable_ads.
        settings = new Preferences(this);
        countryLanguage = settings.getLanguage();
        disable_ads = settings.getStatusAds();

        handleIntent(getIntent());

        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            doVoiceSearch(query);
        }

        searchView = findViewById(R.id.search);
        searchView.setOnQueryTextListener(onQueryTextListener);
        // Gaining focus on any screen but search opens SearchFragment with the current settings
        // and hides the fab. Losing focus with an empty query pops back out, collapses the view
        // and shows the fab for the fragment that was current. Losing focus while text remains
        // keeps the search screen open.
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();

            if (hasFocus && !(fragment instanceof SearchFragment)) {
                Bundle bundle = SearchFragment.newInstanceBundle(twoPanel, countryLanguage, disable_ads);
                navController.navigate(R.id.ranksSearchFragment, bundle, null);
                hideFab();
            } else if (searchView.getQuery().length() <= 0) {
                // Focus coming back to an empty field keeps the search screen.
                if (hasFocus) return;
                navController.popBackStack();
                resetSearchView(true);
                showFab(fragment);
            }
        });

        setupSearchView(searchView);
        // The search view exists only from here, so a launch query is taken now.
        handleIntent(getIntent());

        // Progress dialog that the user cannot cancel; showProgress shows and dismisses it.
        alertDialog = new SpotsDialog.Builder().setContext(this).setTheme(R.style.SpotsDialogDefault).setCancelable(false).build();

        fab = findViewById(R.id.fab);
        // The button toggles: with a filter applied it clears it, otherwise it opens the group
        // dialog listing the group_type array.
        fab.setOnClickListener(view -> {
            if (groupFilterEnable) {
                setGroup("", false, R.drawable.ic_filter_list, R.color.colorAccent1);
            } else {
                FilterGroupDialogFragment.newInstance(getString(R.string.group_title), getResources().getStringArray(R.array.group_type))
                        .show(getSupportFragmentManager(), "filterGroupDialogFragment");
            }
        });

        drawer = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Header views filled by setUserData once a user is known.
        View headerView = navigationView.getHeaderView(0);
        authUser = (TextView) headerView.findViewById(R.id.authUser);
        authUserEmail = (TextView) headerView.findViewById(R.id.authUserEmail);
        authUserImage = (ImageView) headerView.findViewById(R.id.authUserImage);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        Set<Integer> topLevelDestinations = new HashSet<>();
        // Only the main page counts as top level, so it alone shows the drawer icon and every
        // other destination shows an up arrow.
        topLevelDestinations.add(R.id.mainPageFragment);
        mAppBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(drawer).build();

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The field is what the other handlers navigate with.
        this.navController = navController;
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // This replaces the item listener installed by setupWithNavController, so
        // onNavigationItemSelected has to navigate and close the drawer itself.
        navigationView.setNavigationItemSelectedListener(this);

        // Find the tablet layout view
        // if it doesn't exist, we are on a smaller device
        twoPanel = findViewById(R.id.detail_fragment_container) != null;
        // Only on a fresh start is the about page put into the detail pane; after recreation the
        // fragment manager restores whatever the pane held.
        if (twoPanel && savedInstanceState == null) {
            showContent(getString(R.string.about), "", 500);
        }

        // Google is the only sign-in provider offered.
        providers = Arrays.asList(
                new AuthUI.IdpConfig.GoogleBuilder().build()
        );

        firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.getCurrentUser();

        // A signed-out user leaves the header unchanged.
        setUserData(user);
    }

    @Override
    public void onItemClick(ArrayList<Object> content_list, String title, String rank_title, long sound_id) { // клик по содержимому звание
        // In two-pane mode the content replaces the detail pane, and the list and rank title are
        // not used.
        if (twoPanel) {
            // Create fragment and give it an argument specifying the article it should show
            Fragment contentFragment = ContentFragment.newInstance(title, sound_id);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.detail_fragment_container, contentFragment, null);
            // Commit the transaction
            transaction.commit();
        } else {
            // Single-pane mode starts ContentPageActivity with a shallow copy of the list under
            // request code 12, whose result onActivityResult ignores.
            Intent intent = ContentPageActivity.newIntent(this, title, rank_title, (ArrayList) content_list.clone(), disable_ads, sound_id);
            if(intent != null) {
                startActivityForResult(intent, 12);
            }
        }
    }

    @Override
    public void onItemClickList(int rank_cat, String rank_title, String rank_description) { // клик по звание
        // A rank category click shows its title as the subtitle, opens the ranks list for that
        // category, hides the filter button and collapses search.
        getSupportActionBar().setSubtitle(rank_title);

        Bundle b = RanksListFragment.newInstanceBundle(rank_cat, twoPanel, rank_description, disable_ads);
        Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.ranksListFragment, b, null);

        hideFab();

        if (searchView != null && !searchView.isIconified()) {
            searchView.setQuery("", false);
            searchView.clearFocus();
            searchView.setIconified(true);
        }
    }

    @Override
    public void onItemClick(String groupType) {
        // A chosen group type turns the filter on with the clear icon and red tint, so the next
        // fab tap removes it.
        setGroup(groupType, true, R.drawable.ic_clear, R.color.colorRed);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.
        switch (menuItem.getItemId()) {
            case R.id.nav_update:
                // Updating needs a signed-in user; otherwise the sign-in flow starts, and its
                // result refreshes the ranks in onActivityResult.
                if (firebaseAuth.getCurrentUser() != null) {
                    updateAwardItemFromFeireBase();
                } else {
                    AuthUI.SignInIntentBuilder signInIntentBuilder = AuthUI.getInstance().createSignInIntentBuilder();
                    signInIntentBuilder.setAvailableProviders(providers);
                    startActivityForResult(signInIntentBuilder.build(), 17171);
                }
                break;
            case R.id.nav_testranks:
                showTest();
                break;
            case R.id.nav_settings:
                showSettings();
                break;
            case R.id.nav_about:
                showContent(getString(R.string.about), "", 500);
                break;
            case R.id.nav_privacy_policy:
                showContent(getString(R.string.nav_privacy_policy_title), "", 499);
                break;
            case R.id.nav_exit:
                this.finish();
                break;
        }

        boolean handled = NavigationUI.onNavDestinationSelected(menuItem, navController);

        NavigationView navigationView = findViewById(R.id.nav_view);

        ViewParent parent = navigationView.getParent();
        if (parent instanceof DrawerLayout) {
            ((DrawerLayout) parent).closeDrawer(navigationView);
        }

        // The navigation result is returned, so an item without a matching destination reports
        // false even though its action above has run.
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest intent; the search view already exists here,
        // so a search query is placed in it.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_test) {
            showTest();
            return true;
        } else if (id == R.id.action_settings) {
            showSettings();
            return true;
        } else if (id == R.id.action_about) {
            showContent(getString(R.string.about), "", 500);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the two-pane flag and the current subtitle text under fixed keys.
        outState.putBoolean("MytwoPanel", twoPanel);
        outState.putString("sub_title", String.valueOf(getSupportActionBar().getSubtitle()));
    }

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = this.navController;
        // NavigationUI handles up with the drawer configuration, opening the drawer on the main
        // page, before falling back to the default behaviour.
        boolean handled = NavigationUI.navigateUp(navController, mAppBarConfiguration);
        return handled || super.onSupportNavigateUp();
    }

    public void setupSearchView(SearchView searchView) {
        // Attaches this activity's searchable configuration to the view, which the platform uses
        // for submit and voice search.
        SearchManager searchManager = (SearchManager)
                getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
    }

    @Override
    public void showProgress(boolean show) {
        // Returns quietly if the dialog has not been built yet.
        if (null == alertDialog) return;
        if (show) {
            alertDialog.show();
        } else {
            alertDialog.dismiss();
        }
    }

    private void doVoiceSearch(String query) {
        // Puts the query into the search view without submitting it and records it as a recent
        // suggestion; while the view is still null nothing happens, and no suggestion is saved.
        if (searchView != null) {
            searchView.setQuery(query, false);

            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                    "ru.asmkeri.ranksusa.Storage.MySuggestionProvider", 1);
            suggestions.saveRecentQuery(query, null);
        }
    }

    private int getLayoutResId() {
        return R.layout.activity_masterdetail;
    }

    private void handleIntent(Intent intent) {
        // Only ACTION_SEARCH intents are handled; any other intent is ignored.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) { // Voice Search
            String query = intent.getStringExtra(SearchManager.QUERY);
            doVoiceSearch(query);
        }
    }

    private void hideFab() {
        // Below API 23 the fab is left as it is. The cast requires the fab's parent to be a
        // CoordinatorLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int fabMargin = ((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).bottomMargin;
            // Slides the fab down by its own height plus its bottom margin, e.g. 56 px tall with a
            // 16 px margin moves it 72 px.
            fab.animate().translationY(fab.getHeight() + fabMargin).setInterpolator(new LinearInterpolator()).start();
            fab.setVisibility(View.GONE);
        }
    }

    private void resetSearchView(boolean clear) {
        // With clear true the query is always emptied; otherwise the view is changed only when isIconified()
        // is true.
        if (searchView != null && clear) {
            searchView.setQuery("", false);
            searchView.clearFocus();
            searchView.setIconified(true);
        } else if (searchView != null && searchView.isIconified()) {
            searchView.setQuery("", true);
            searchView.setFocusable(true);
            searchView.setIconified(false);
        }
    }

    private void setUserData(FirebaseUser user) {
        // A null user changes nothing; the photo is loaded with Glide only when the account has
        // one.
        if (user != null) {
            authUser.setText(user.getDisplayName());
            authUserEmail.setText(user.getEmail());

            Uri uri = user.getPhotoUrl();
            if (uri != null) {
                Glide.with(this).load(uri).into(authUserImage);
            }
        }
    }

    private void showFab(Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reverses hideFab, but only when the given destination is an AbsFragment and only on
            // API 23 and up.
            if (fragment instanceof AbsFragment) {
                fab.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
                fab.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showSettings() {
        Intent intent = SettingsActivity.newIntent(this);
        if (intent != null) {
            // Request code 0 makes onActivityResult re-read preferences and recreate the activity
            // when settings close.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}
