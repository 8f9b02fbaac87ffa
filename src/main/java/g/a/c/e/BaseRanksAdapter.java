/*
 * Shared base for RecyclerView adapters that show a mixed list of rank items, title separators,
 * header items and native ads. Rows arrive either one at a time, where itemsAdd or
 * addItemFromSeparatorByType insert a TitleSeparator whenever the grouping key changes, or in bulk
 * through itemsAddAll. The last key is kept in ranksStructure and is cleared along with the list.
 * groupType marks the selected group: setGroupType refreshes every row, and getPosition finds that
 * group's first row. A non-null empty list still shows one placeholder row, and subclasses build
 * and bind holders by the view type this class reports.
 */
package g.a.c.e;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import g.a.c.j.ItemClickListener;
import g.a.c.k.HeaderItem;
import g.a.c.k.Item;
import g.a.c.k.RankItem;
import g.a.c.k.TitleSeparator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.ralvadex.ranksbrazil.R;

/**
 * Holds a mixed item list. View types are 0 for RankItem or Item, 1 for a TitleSeparator, 2 for HeaderItem, 3
 * for the placeholder row of an empty list, and 4 for anything else.
 */
public abstract class BaseRanksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The rows shown, in order. This class never creates the list; it stays null until a subclass
     * sets it, and while null getItemCount is 0.
     */
    public ArrayList<Object> items;
    public ItemClickListener onItemClickListener;
    public Context context;
    public Activity mActivity;
    /**
     * Filter text read by subclasses when binding; an empty string means no search is active, see
     * isSearch.
     */
    public String searchText = "";

    /**
     * Grouping key of the last item added through a separator check. A new TitleSeparator is added
     * only when the next key differs from this one.
     */
    public String ranksStructure = "";
    /**
     * Selected group; an empty string means none is selected.
     */
    public String groupType = "";
    /**
     * Picks the style of the empty placeholder in subclasses: 1 is the search style, and any other
     * value is the no-data style.
     */
    public int isEmptyType = 0;

    abstract public void addHeaderItem(Item headerItem);

    public void setIsEmptyType(int type) {
        isEmptyType = type;
    }

    public boolean isSearch() {
        return !searchText.isEmpty();
    }

    /**
     * Each optional asset view is hidden with INVISIBLE, so it keeps its space in the layout.
     */
    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Headline, body and call to action are set without null checks; only the assets below are
        // optional.
        TextView bodyView = (TextView) adView.getBodyView();
        bodyView.setText(nativeAd.getBody());
        Button callToActionView = (Button) adView.getCallToActionView();
        callToActionView.setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    public int getItemCount() {
        // A non-null empty list reports one row, so the type 3 placeholder can show at position 0.
        // A null list reports none.
        if (items != null && items.size() == 0) {
            return 1;
        } else if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public void setOnItemClickListener(final ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public int getItemViewType(int position) {
        // The size is checked first so the placeholder row never calls getItem on an empty list.
        if (items.size() == 0)
            return 3;
        else if (getItem(position) instanceof TitleSeparator)
            return 1;
        else if (getItem(position) instanceof HeaderItem)
            return 2;
        else if (getItem(position) instanceof RankItem
                || getItem(position) instanceof Item)
            return 0;
        else
            return 4;
    }


    public class TitleSeparatorViewHolder extends RecyclerView.ViewHolder {

        public TextView titleSeparator;

        public TitleSeparatorViewHolder(View itemView, TextView titleSeparator) {
            super(itemView);
            this.titleSeparator = titleSeparator;
        }
    }


    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public ImageView emptyImageView;
        public TextView emptyTextView;

        public EmptyViewHolder(View itemView, ImageView emptyImageView, TextView emptyTextView) {
            super(itemView);
            this.emptyImageView = emptyImageView;
            this.emptyTextView = emptyTextView;
        }
    }

    public class LogoTextViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoImageView;
        public TextView textTextView;

        public LogoTextViewHolder(View itemView, ImageView logoImageView, TextView textTextView) {
            super(itemView);
            this.logoImageView = logoImageView;
            this.textTextView = textTextView;
        }
    }


    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public UnifiedNativeAdView adView;

        public AdViewHolder(View itemView, int viewType) {
            super(itemView);
            // Registering each asset view here lets populateNativeAdView reach them through the
            // getters, so every ad holder must be built this way before it is bound.
            adView = (UnifiedNativeAdView) itemView.findViewById(R.id.ad_view);
            // Register the view used for each individual asset.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }

        public UnifiedNativeAdView getAdView() {
            return adView;
        }
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String group_type) {
        groupType = group_type;
        // Every row is rebound, so subclasses can redraw the selection from the new group.
        this.notifyDataSetChanged();
    }

    /**
     * Returns a new list with only the RankItem entries. Separators and other items are dropped.
     */
    public ArrayList<Object> getItems() {
        ArrayList<Object> listItems = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof RankItem) {
                listItems.add(item);
            }
        }
        return listItems;
    }

    /**
     * Returns the adapter position of the first RankItem whose group equals groupType. Every
     * earlier row counts, separators included, so the result indexes items directly. Example:
     * [separator, rank in group a, rank in group b] with groupType b gives 2. With no match, the
     * loop runs to the end and the result is items.size().
     */
    public int getPosition() {
        int pos = 0;
        for (Object item : items) {
            // Separators and other rows are counted but never matched.
            if (!(item instanceof RankItem)) {
                pos++;
                continue;
            }
            if (((RankItem) item).getRanksGorup().equals(groupType))
                break;
            pos++;
        }
        return pos;
    }

    public void itemsRemoveAll() {
        // For a non-null empty list getItemCount is 1, so this guard skips only when items is
        // null.
        if (getItemCount() != 0) {
            items.clear();
            // Clearing the key makes the next itemsAdd start with a fresh separator, and clearing
            // groupType drops the selection.
            ranksStructure = "";
            groupType = "";
            this.notifyDataSetChanged();

        }
    }

    public void itemsAddAll(List<Object> items) {
        itemsRemoveAll();
        // Items added here get no separators; they are shown exactly as given.
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void itemsAdd(int index, Object item) {
        items.add(index, item);
        this.notifyDataSetChanged();
    }

    /**
     * A TitleSeparator is inserted whenever the structure differs from that of the last added RankItem,
     * so items must arrive grouped. For example, structures A, A, B give [sep A, a1, a2, sep B,
     * b1].
     */
    public void itemsAdd(Object item) {
        if (item instanceof RankItem) {
            // The structure is turned into a string with String.valueOf before comparing, so
            // values that are equal as strings share one separator. Non-RankItem objects are
            // appended with no check.
            if (!ranksStructure.equals(String.valueOf(((RankItem) item).getRanksStructure()))) {
                ranksStructure = String.valueOf(((RankItem) item).getRanksStructure());
                TitleSeparator title_item = new TitleSeparator(ranksStructure);
                items.add(title_item);
                // getItemCount() - 1 is the index just appended, because the list is non-empty at
                // this point.
                this.notifyItemInserted(getItemCount() - 1);
            }
        }
        items.add(item);
        this.notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Works like itemsAdd but is keyed on the rank type. The separator title comes from the first
     * header Item in headerItems whose getType matches, and it is empty if none matches. Both
     * methods store their last key in the same ranksStructure field. If item is not a RankItem or
     * headerItems is not a List, the item is appended with no separator.
     */
    public void addItemFromSeparatorByType(Object item, Object headerItems) {
        if (item instanceof RankItem && headerItems instanceof List) {
            if (!ranksStructure.equals(String.valueOf(((RankItem) item).getRanksType()))) {
                ranksStructure = String.valueOf(((RankItem) item).getRanksType());
                String strTitle = "";
                // Every element is cast to Item, so headerItems must hold only Item objects.
                Iterator iterator = ((List) headerItems).iterator();
                while (iterator.hasNext()) {
                    Item header = (Item) iterator.next();
                    if (header.getType() == ((RankItem) item).getRanksType()) {
                        strTitle = header.getTitle();
                        break;
                    }
                }
                TitleSeparator title_item = new TitleSeparator(strTitle);
                items.add(title_item);
                this.notifyItemInserted(getItemCount() - 1);
            }
        }
        items.add(item);
        this.notifyItemInserted(getItemCount() - 1);
    }

    public void itemRemove(Object item) {
        // Removes the first element equal to item, if there is one, and redraws all rows.
        items.remove(item);
        this.notifyDataSetChanged();
    }

    public void itemRemove(int position) {
        items.remove(position);
        // Only the removed row is animated; later positions shift down by one.
        this.notifyItemRemoved(position);
    }

    public void setSearchText(String search_text) {
        // Does not notify the adapter, so rows show the new text only when they are next bound.
        searchText = search_text;
    }
}
