/*
 * Drives MainActivity end to end under Robolectric. The tests cover the navigation host's current
 * screen, the two tabs of services, rank lists, search, the group filter dialog, settings, server
 * updates, the drawer and native ads. Helpers reach into the fragment tree and lay out
 * RecyclerViews so that view holders exist. After each action the main looper is idled so that
 * queued fragment transactions and callbacks have run. Sign-in and the firestore directory
 * property are global, so they are reset after every test.
 */
package ru.ralvadex.ranksbrazil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import g.a.c.k.HeaderItem;
import g.a.c.k.Item;
import g.a.c.k.RankItem;
import g.a.c.k.TitleSeparator;
import ru.ralvadex.libcontentfragment.Fragments.ContentFragment;
import ru.ralvadex.libcontentfragment.Fragments.FilterGroupDialogFragment;
import ru.ralvadex.ranksbrazil.Fragments.MainFragment;
import ru.ralvadex.ranksbrazil.Fragments.MainPageFragment;
import ru.ralvadex.ranksbrazil.Fragments.RanksListFragment;
import ru.ralvadex.ranksbrazil.Fragments.SearchFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume. Idling afterwards lets the
        // navigation host commit its first screen.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * FirebaseAuth state and the system property outlive a test. Clearing them keeps later tests
     * from starting signed in or reading leftover JSON files.
     */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
        System.clearProperty(FirebaseFirestore.DIR_PROPERTY);
    }

    /**
     * The navigation host keeps the visible screen as its child manager's primary navigation
     * fragment.
     */
    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The main page's children are its tab fragments in order, so index 0 is the first tab.
     */
    private MainFragment tab(int i) {
        return (MainFragment) screen().getChildFragmentManager().getFragments().get(i);
    }

    private static List<String> services(MainFragment tab) {
        List<String> titles = new ArrayList<>();
        for (Object o : tab.mainAdapter.items) titles.add(((Item) o).getTitle());
        return titles;
    }

    /**
     * Measuring with unspecified specs and laying out at 1000 by 2000 makes the list create
     * holders for the visible positions. A position outside them gives null.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView view, int position) {
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        return view.findViewHolderForAdapterPosition(position);
    }

    /**
     * Clicking the category layout of the first service row navigates to that service's rank list.
     */
    private void openFirstService() {
        holder(tab(0).recyclerView, 0).itemView.findViewById(R.id.mainCategoryLinearLayout).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the drawer menu action as if the item had been chosen.
     */
    private void drawer(int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsBothTabsOfServicesWithTiles() {
        // The first tab holds the three armed services and the second the police and firefighters.
        // Each service row embeds its own tile list.
        assertEquals(Arrays.asList("Army", "Navy", "Air Force"), services(tab(0)));
        assertEquals(Arrays.asList("Military Police", "Military Firefighters Corps"), services(tab(1)));
        RecyclerView tiles = holder(tab(1).recyclerView, 1).itemView.findViewById(R.id.mainRecyclerView);
        assertTrue(tiles.getAdapter().getItemCount() > 1);
    }

    @Test
    public void serviceRowOpensItsRankList() {
        openFirstService();
        RanksListFragment list = (RanksListFragment) screen();
        // The subtitle names the service. The list has the header item first, then 17 ranks
        // starting with Private, 18 rows in all, in one column on a normal screen.
        assertEquals("Army", activity.getSupportActionBar().getSubtitle());
        List<Object> items = list.ranksAdapter.items;
        assertTrue(items.get(0) instanceof HeaderItem);
        assertEquals("Private", ((RankItem) items.get(1)).getRanksTitle());
        assertEquals(18, items.size());
        assertEquals(1, ((GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    @Config(qualifiers = "large-land")
    public void largeScreenShowsPagesBesideTwoColumnLists() {
        // On a large landscape screen a ContentFragment fills the detail container from the start,
        // and rank lists use two columns.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.detail_fragment_container) instanceof ContentFragment);
        openFirstService();
        RanksListFragment list = (RanksListFragment) screen();
        assertEquals(2, ((GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void searchListsHighlightedMatchesAndOpensOne() {
        // Expanding the search view switches the screen to SearchFragment. setQuery without
        // submitting filters on each text change.
        activity.searchView.setIconified(false);
        ShadowLooper.idleMainLooper();
        SearchFragment search = (SearchFragment) screen();
        activity.searchView.setQuery("lieutenant", false);
        List<Object> items = search.searchAdapter.items;
        // The results start with a separator and hold only separators and ranks whose title
        // contains the query, ignoring case.
        assertTrue(items.get(0) instanceof TitleSeparator);
        for (Object o : items) {
            assertTrue(o instanceof TitleSeparator || ((RankItem) o).getRanksTitle().toLowerCase().contains("lieutenant"));
        }
        RecyclerView.ViewHolder result = holder(search.recyclerView, 1);
        Spanned title = (Spanned) ((TextView) result.itemView.findViewById(R.id.textViewTitle)).getText();
        // The result at position 1 has one BackgroundColorSpan marking the match in its title.
        // Clicking it starts ContentPageActivity for a result.
        assertEquals(1, title.getSpans(0, title.length(), BackgroundColorSpan.class).length);
        result.itemView.performClick();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ContentPageActivity.class.getName(), page.intent.getComponent().getClassName());

        // An empty query clears the items, leaving the single empty-state row of type 3 with
        // isEmptyType equal to 1.
        activity.searchView.setQuery("", false);
        assertTrue(search.searchAdapter.items.isEmpty());
        assertEquals(3, search.searchAdapter.getItemViewType(0));
        assertEquals(1, search.searchAdapter.isEmptyType);
    }

    @Test
    public void systemSearchFillsTheSearchViewAndSavesTheQuery() throws Exception {
        // Delivering an ACTION_SEARCH intent to the running activity fills the search view and
        // saves the query through SearchSuggestionProvider.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Major"));
        assertEquals("Major", activity.searchView.getQuery().toString());
        Uri uri = Uri.parse("content://" + SearchSuggestionProvider.AUTHORITY + "/suggestions");
        // The saved query is not readable at once, so the provider is polled every 100 ms, 50
        // times, about five seconds in all, before the test fails.
        for (int i = 0; i < 50; i++) {
            try (Cursor c = activity.getContentResolver().query(uri, null, null, null, null)) {
                if (c.moveToFirst()) {
                    assertEquals("Major", c.getString(c.getColumnIndex("query")));
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no suggestion saved");
    }

    @Test
    public void launchQueryFillsTheSearchView() {
        // A search intent that launches the activity fills the search view the same way as one
        // delivered later.
        MainActivity launched = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Cabo")).setup().get();
        assertEquals("Cabo", launched.searchView.getQuery().toString());
    }

    @Test
    public void groupFilterDimsOtherGroupsAndFabClearsIt() {
        // With no filter set, the fab opens the group dialog under the tag
        // filterGroupDialogFragment.
        activity.fab.performClick();
        ShadowLooper.idleMainLooper();
        FilterGroupDialogFragment dialog = (FilterGroupDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("filterGroupDialogFragment");
        RecyclerView groups = dialog.getView().findViewById(ru.ralvadex.libcontentfragment.R.id.groupRecyclerView);
        // Choosing row 2 (OR-4) puts OR-4 in the subtitle and dims the first tile of the first
        // service to alpha 30. The second tile stays at 255 because it matches the filter.
        holder(groups, 2).itemView.performClick(); // OR-4
        ShadowLooper.idleMainLooper();
        assertEquals("OR-4", activity.getSupportActionBar().getSubtitle());
        RecyclerView tiles = holder(tab(0).recyclerView, 0).itemView.findViewById(R.id.mainRecyclerView);
        assertEquals(30, ((ImageView) holder(tiles, 0).itemView.findViewById(R.id.imageViewRanks)).getImageAlpha());
        assertEquals(255, ((ImageView) holder(tiles, 1).itemView.findViewById(R.id.imageViewRanks)).getImageAlpha());

        // With a filter on, the fab clears it: the subtitle and the tab adapter's group type
        // become empty and groupFilterEnable turns false.
        activity.fab.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", activity.getSupportActionBar().getSubtitle());
        assertEquals("", tab(0).mainAdapter.getGroupType());
        assertFalse(activity.groupFilterEnable);
    }

    @Test
    public void drawerSettingsOpensSettingsWhoseLanguageReloadsTheLists() {
        drawer(R.id.nav_settings);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        // The language preference is written before the settings result arrives. RESULT_OK then
        // makes the activity reload the lists in Portuguese.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("app_pref_language_list", "pt").commit();
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals("pt", activity.countryLanguage);
        assertEquals(Arrays.asList("Exército Brasileiro", "Marinha do Brasil", "Força Aérea Brasileira"), services(tab(0)));
    }

    /**
     * Single quotes in the JSON text become double quotes, and the file is named after the
     * collection plus .json.
     */
    private static void write(File dir, String collection, String json) throws Exception {
        Files.write(new File(dir, collection + ".json").toPath(), json.replace('\'', '"').getBytes());
    }

    @Test
    public void updateReplacesTheTablesFromTheServer() throws Exception {
        // The update runs only for a signed-in user. The property points server reads at the
        // folder, whose tables hold one type 1 service and one type 4 service. The first tab
        // therefore shows only Guard, with its Cadet rank.
        FirebaseAuth.signInForTest("Tester", "tester@example.com");
        File dir = Files.createTempDirectory("firestore").toFile();
        write(dir, "RanksBrazilMain", "[{'title':'Guard','key':1,'type':1,'logo':'army_logo','description':'d','language':'en'},"
                + "{'title':'Brigade','key':2,'type':4,'logo':'army_logo','description':'d','language':'en'}]");
        write(dir, "RanksBrazil", "[{'ranksTitle':'Cadet','ranksType':1,'ranksGrade':1,'ranksLanguage':'en','ranksGorup':'OF-1',"
                + "'ranksImage':'army1','ranksStructure':'S','ranksDescription':'','ranksContent':'','timeStamp':7},"
                + "{'ranksTitle':'Recruit','ranksType':4,'ranksGrade':1,'ranksLanguage':'en','ranksGorup':'OR-1',"
                + "'ranksImage':'army1','ranksStructure':'S','ranksDescription':'','ranksContent':'','timeStamp':8}]");
        System.setProperty(FirebaseFirestore.DIR_PROPERTY, dir.getPath());
        drawer(R.id.nav_update);
        // A toast with the update_title text confirms the update.
        assertEquals(activity.getString(R.string.update_title), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Guard"), services(tab(0)));
        Item guard = (Item) tab(0).mainAdapter.items.get(0);
        assertEquals("Cadet", ((RankItem) guard.getItems().get(0)).getRanksTitle());
    }

    @Test
    public void updateAsksSignInThenFailsWithoutServerKeepingTheTables() {
        drawer(R.id.nav_update);
        // Without a signed-in user, the update starts an activity for result with request code
        // 17171 instead of reading the server.
        assertEquals(17171, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        FirebaseAuth.signInForTest("Tester", "tester@example.com");
        // Signed in but with no firestore directory, the read fails with the offline UNAVAILABLE
        // error, which is shown as a toast, and the bundled services stay in place.
        drawer(R.id.nav_update);
        assertTrue(ShadowToast.showedToast("Error getting documents:" + new FirebaseFirestoreException(
                "Failed to get documents from server: the client is offline.", FirebaseFirestoreException.Code.UNAVAILABLE)));
        assertEquals(Arrays.asList("Army", "Navy", "Air Force"), services(tab(0)));
    }

    private void settleDrawer() { // the drawer slides while it is drawn
        // Each computeScroll advances the slide, followed by 50 ms of looper time, so 20 rounds
        // give the drawer about a second to settle.
        for (int i = 0; i < 20; i++) {
            activity.drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void drawerUpAndBack() {
        // On the main page, up opens the drawer and back closes it.
        activity.onSupportNavigateUp();
        settleDrawer();
        assertTrue(activity.drawer.isDrawerOpen(Gravity.START));
        activity.onBackPressed();
        settleDrawer();
        assertFalse(activity.drawer.isDrawerOpen(Gravity.START));

        openFirstService();
        // On a rank list, up and back both return to MainPageFragment, and back also clears the
        // subtitle.
        activity.onSupportNavigateUp();
        ShadowLooper.idleMainLooper();
        assertTrue(screen() instanceof MainPageFragment);

        openFirstService();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(screen() instanceof MainPageFragment);
        assertEquals("", activity.getSupportActionBar().getSubtitle());

        // The drawer items start TestRanksActivity, open the privacy page as ContentPageActivity
        // with stamp 499, and the exit item finishes the activity.
        drawer(R.id.nav_testranks);
        assertEquals(TestRanksActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        drawer(R.id.nav_privacy_policy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentPageActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(499, privacy.getExtras().getLong("stamp"));
        drawer(R.id.nav_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsNeverFillAndTheListsStayWhole() {
        MainFragment tab = tab(0);
        // The tab creates an AdLoader, but no ads load, so mNativeAds stays empty and the service
        // list keeps exactly its three rows.
        assertNotNull(tab.adLoader);
        assertFalse(tab.adLoader.isLoading());
        assertTrue(tab.mNativeAds.isEmpty());
        assertEquals(3, tab.mainAdapter.items.size());
    }
}
