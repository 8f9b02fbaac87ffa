/*
 * Robolectric tests for three rank adapters. RanksAdapter shows tiles with structure or type
 * separators and a group filter, RanksListAdapter shows a card list with a service header and
 * native ad rows, and MainAdapter shows service rows that each hold a tile adapter. Each test
 * fills an adapter with items built by rank() and then checks the positions, view types and bound
 * views that result. The expected arrays therefore record how items map to rows.
 */
package g.a.c.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import org.robolectric.RuntimeEnvironment;

import g.a.c.j.SubItemClickListener;
import g.a.c.k.HeaderItem;
import g.a.c.k.Item;
import g.a.c.k.RankItem;
import g.a.c.k.TitleSeparator;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.ralvadex.ranksbrazil.R;

@RunWith(RobolectricTestRunner.class)
public class RanksAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a RankItem that varies only in title, type, structure and group. The image "army1",
     * the language "pt" and the last argument 0 are the same for every rank.
     */
    private static RankItem rank(String title, int type, String structure, String group) {
        return new RankItem(title, "", "army1", type, structure, "pt", group, "", 1, 0);
    }

    @Test
    public void separatorsPerStructureAndViewTypes() {
        RanksAdapter adapter = new RanksAdapter(context);
        // An empty adapter still has one row, of view type 3. The search test sees the same row
        // type when its results are empty.
        assertEquals(1, adapter.getItemCount());
        assertEquals(3, adapter.getItemViewType(0));
        // A one-element array lets the anonymous observer add to a count the test can read. The
        // total must equal getItemCount, so every row, separators included, is announced as an
        // insertion.
        int[] inserted = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });

        // Two ranks in structure A, one in B, then a header item and an ad object. A separator is
        // added only when the structure changes, giving the rows [sep A, a1, a2, sep B, b1,
        // header, ad].
        adapter.itemsAdd(rank("a1", 1, "A", "OR-2"));
        adapter.itemsAdd(rank("a2", 1, "A", "OR-4"));
        adapter.itemsAdd(rank("b1", 1, "B", "OF-1"));
        adapter.itemsAdd(new HeaderItem("", ""));
        adapter.itemsAdd("ad");
        assertEquals("A", ((TitleSeparator) adapter.getItem(0)).getTitleSeparator());
        assertEquals("B", ((TitleSeparator) adapter.getItem(3)).getTitleSeparator());
        int[] types = new int[adapter.getItemCount()];
        for (int i = 0; i < types.length; i++) types[i] = adapter.getItemViewType(i);
        // In this trace, 1 is a separator, 0 a rank tile, 2 the header and 4 the ad. These are the
        // same codes onCreateViewHolder takes in the later tests.
        assertEquals("[1, 0, 0, 1, 0, 2, 4]", Arrays.toString(types));
        // getItems() holds only the three ranks; separators, the header and the ad are rows but
        // not items.
        assertEquals(3, adapter.getItems().size());
        assertEquals(adapter.getItemCount(), inserted[0]);
    }

    @Test
    public void separatorsByTypeTakeTheHeaderTitle() {
        RanksAdapter adapter = new RanksAdapter(context);
        // The headers are matched to a rank by type: Navy's Item has 2 as its third argument.
        ArrayList<Object> headers = new ArrayList<>(Arrays.asList(
                new Item("Army", 1, 1, "army_logo", null), new Item("Navy", 1, 2, "navy_logo", null)));
        // n1 and n2 share type 2, so only n1 adds a separator, titled Navy from the header list.
        // Type 7 matches no header and gets a separator with an empty title. The rows are [sep
        // Navy, n1, n2, sep "", x], five in all.
        adapter.addItemFromSeparatorByType(rank("n1", 2, "", "OR-2"), headers);
        adapter.addItemFromSeparatorByType(rank("n2", 2, "", "OR-4"), headers);
        adapter.addItemFromSeparatorByType(rank("x", 7, "", "OR-4"), headers);
        assertEquals(5, adapter.getItemCount());
        assertEquals("Navy", ((TitleSeparator) adapter.getItem(0)).getTitleSeparator());
        assertEquals("", ((TitleSeparator) adapter.getItem(3)).getTitleSeparator());
    }

    @Test
    public void cardListStartsWithTheServiceHeader() {
        RanksListAdapter adapter = new RanksListAdapter(context);
        Item army = new Item("Army", 1, 1, "army1", "Land forces", "en");
        // addHeaderItem on an empty list already produces one row.
        adapter.addHeaderItem(army);
        assertEquals(1, adapter.getItemCount());

        adapter.itemsAdd(rank("Soldado", 1, "", "OR-2"));
        // Adding the header again after a rank still leaves it at position 0 with view type 2, and
        // the rank follows at position 1.
        adapter.addHeaderItem(army);
        assertEquals(2, adapter.getItemViewType(0));
        HeaderItem header = (HeaderItem) adapter.getItem(0);
        // The header row keeps the Item's fourth argument, "army1", as its image.
        assertEquals("army1", header.getImage());

        FrameLayout parent = new FrameLayout(context);
        BaseRanksAdapter.LogoTextViewHolder holder =
                (BaseRanksAdapter.LogoTextViewHolder) adapter.onCreateViewHolder(parent, 2);
        adapter.onBindViewHolder(holder, 0);
        // Binding the header shows the Item's fifth argument as text and makes the logo visible.
        // The header row is disabled so it takes no clicks.
        assertEquals("Land forces", holder.textTextView.getText().toString());
        assertEquals(View.VISIBLE, holder.logoImageView.getVisibility());
        assertTrue(!holder.itemView.isEnabled());

        // A holder made for type 0 and bound at position 1, the rank, stays enabled.
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(card, 1);
        assertTrue(card.itemView.isEnabled());
    }

    @Test
    public void groupFilterDimsOtherTilesAndRowsReportSubClicks() {
        RanksAdapter tiles = new RanksAdapter(context);
        tiles.itemsAdd(rank("a1", 1, "", "OR-2"));
        tiles.itemsAdd(rank("a2", 1, "", "OF-1"));
        // Filtering by OF-1 puts the position at the first matching row. That is 1 among plain
        // tiles, but 2 when a separator for structure A sits at 0.
        tiles.setGroupType("OF-1");
        assertEquals(1, tiles.getPosition());
        RanksAdapter separated = new RanksAdapter(context);
        separated.itemsAdd(rank("a1", 1, "A", "OR-2"));
        separated.itemsAdd(rank("a2", 1, "A", "OF-1"));
        separated.setGroupType("OF-1");
        assertEquals(2, separated.getPosition());
        RanksAdapter.RanksViewHolder tile =
                (RanksAdapter.RanksViewHolder) tiles.onCreateViewHolder(new FrameLayout(context), 0);
        // Binding a tile from another group (a1, OR-2) disables it and dims its image to alpha 30.
        // Rebinding the same holder to the matching a2 restores alpha 255, so binding has to set
        // the alpha every time.
        tiles.bindViewHolder(tile, 0);
        assertTrue(!tile.itemView.isEnabled());
        assertEquals(30, tile.imageViewRanks.getImageAlpha());
        tiles.bindViewHolder(tile, 1);
        assertEquals(255, tile.imageViewRanks.getImageAlpha());

        // MainAdapter takes an Activity, so a real activity is built here instead of using the
        // application context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainAdapter main = new MainAdapter(activity);
        ArrayList<String> clicks = new ArrayList<>();
        main.setOnItemClickListener(new SubItemClickListener() {
            public void onItemClick(int position) {
                clicks.add("row " + position);
            }

            public void onItemSubClick(int position, int subPosition) {
                clicks.add("tile " + position + " " + subPosition);
            }
        });
        // The row is given a copy of the tile adapter's ranks. setGroupType on MainAdapter reaches
        // the row's horizontal tile adapter, as getGroupType shows after binding.
        main.itemsAdd(new Item("Army", 1, 1, "army_logo", new ArrayList<>(tiles.getItems())));
        main.setGroupType("OF-1");
        MainAdapter.MainViewHolder row =
                (MainAdapter.MainViewHolder) main.onCreateViewHolder(new FrameLayout(activity), 0);
        main.bindViewHolder(row, 0);
        assertEquals("Army", row.mainTextView.getText().toString());
        assertEquals("OF-1", row.mainHorizontalAdapter.getGroupType());
        // A click on the category layout reports onItemClick with the row position. A tile click
        // forwarded through the holder reports onItemSubClick with the row and tile positions, in
        // that order.
        row.mainCategoryLinearLayout.performClick();
        row.onItemClick(1);
        assertEquals("[row 0, tile 0 1]", clicks.toString());
    }

    @Test
    public void nativeAdRowHidesMissingAssets() {
        // The icon, price and advertiser return null, so binding has missing assets to deal with.
        UnifiedNativeAd ad = new UnifiedNativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Install"; }
            public NativeAd.Image getIcon() { return null; }
            public String getPrice() { return null; }
            public String getStore() { return "Store"; }
            public Double getStarRating() { return 4.5; }
            public String getAdvertiser() { return null; }
        };
        RanksListAdapter adapter = new RanksListAdapter(context);
        adapter.itemsAdd(ad);
        BaseRanksAdapter.AdViewHolder holder =
                (BaseRanksAdapter.AdViewHolder) adapter.onCreateViewHolder(new FrameLayout(context), 4);
        adapter.onBindViewHolder(holder, 0);
        View adView = holder.getAdView();
        assertEquals("Install", ((TextView) adView.findViewById(R.id.ad_call_to_action)).getText().toString());
        // A null asset hides its view as INVISIBLE, which keeps its space in the layout. A present
        // star rating leaves the stars VISIBLE.
        assertEquals(View.INVISIBLE, adView.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.INVISIBLE, adView.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.VISIBLE, adView.findViewById(R.id.ad_stars).getVisibility());
    }
}
