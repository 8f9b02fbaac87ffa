/*
 * Extends BaseRanksAdapter and relies on state not declared here: items, context, searchText,
 * isEmptyType and onItemClickListener are read on every bind, so a change to any of them shows the
 * next time rows bind. onCreateViewHolder inflates one layout per view type and hands the views it
 * finds to a holder, and onBindViewHolder fills that holder from items. Card text is matched
 * against searchText for highlighting, images come from a URL or a drawable name, and ad rows are
 * filled by populateNativeAdView.
 */
package g.a.c.e;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import g.a.c.k.HeaderItem;
import g.a.c.k.Item;
import g.a.c.k.RankItem;
import g.a.c.k.TitleSeparator;

import java.util.ArrayList;

import ru.ralvadex.ranksbrazil.R;

/**
 * Adapter for a mixed list: view type 0 is a rank card, 1 a separator, 2 a header, 3 the empty
 * state and 4 a native ad. onBindViewHolder casts items.get(position) to the class that matches
 * the type of that position, so each type must only ever be reported for items of that class.
 */
public class RanksListAdapter extends BaseRanksAdapter {
    /**
     * Starts with an empty list, so addHeaderItem does nothing until entries have been added.
     */
    public RanksListAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }
    /**
     * Leaves items and context unset, and binding needs both.
     */
    public RanksListAdapter(){

    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter that made it.
     */
    public class RanksHolder extends RecyclerView.ViewHolder {
        public TextView textViewTitle;
        public TextView textViewDescription;
        public ImageView imageViewRanks;

        /**
         * Leaves the three views null, and the card case of onBindViewHolder dereferences them, so
         * only the four-argument form suits type 0.
         */
        public RanksHolder(View itemView) {
            super(itemView);
        }

        public RanksHolder(View itemView, TextView textViewTitle, TextView textViewDescription, ImageView imageViewRanks) {
            super(itemView);
            this.textViewTitle = textViewTitle;
            this.textViewDescription = textViewDescription;
            this.imageViewRanks = imageViewRanks;
        }
    }

    @Override
    public void addHeaderItem(Item mainItem) {
        // A header is added only when the list already holds at least one entry and mainItem is
        // non-null. Index 0 puts it before everything else. Calling this again adds a second
        // header.
        if (items.size() > 0 && mainItem != null) {
            // Only the logo and description are copied, not mainItem itself, and every existing
            // row moves down by one position.
            items.add(0, new HeaderItem(mainItem.getLogo(), mainItem.getDescription()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These type numbers must match the cases in onBindViewHolder. An unknown type returns
        // null.
        switch (viewType) {
            case 2: { // header
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_header, parent, false);
                ImageView logoImageView = v.findViewById(R.id.logoImageView);
                TextView textTextView = v.findViewById(R.id.textTextView);
                // Views are looked up once here and kept in the holder, so binding does no
                // findViewById.
                return new LogoTextViewHolder(v,logoImageView,textTextView);
            }
            case 0: { // ranks card
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_card, parent, false);
                TextView textViewTitle = v.findViewById(R.id.textViewTitle);
                TextView textViewDescription = v.findViewById(R.id.textViewDescription);
                ImageView imageViewRanks = v.findViewById(R.id.imageViewRanks);

                return new RanksHolder(v,textViewTitle,textViewDescription,imageViewRanks);
            }
            case 1: { // separator
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_separator, parent, false);
                TextView titleSeparator = v.findViewById(R.id.textViewSeparator);
                return new TitleSeparatorViewHolder(v,titleSeparator);
            }
            case 4: // native ad
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified_small, parent, false);
                // The view type is passed on to AdViewHolder as well. The small unified ad layout
                // stays empty until populateNativeAdView fills it.
                return new AdViewHolder(v,viewType);

            case 3: // empty state
                View l = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_empty, parent, false);
                ImageView emptyImageView = l.findViewById(R.id.emptyImageView);
                TextView emptyTextView = l.findViewById(R.id.emptyTextView);
                return new EmptyViewHolder(l,emptyImageView,emptyTextView);
            default:
                return null;
        }
    }

    /**
     * position1 is the position at bind time. The click listener reports that value even if rows
     * have moved since.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final int position1 = position;

        // The type is asked for again by position rather than taken from the holder, so
        // getItemViewType must return the type the holder was created for, or the holder cast
        // fails.
        switch (getItemViewType(position)) {
            case 2: {
                HeaderItem mainItem = (HeaderItem) items.get(position);
                LogoTextViewHolder headerHolder = (LogoTextViewHolder) holder;
                // Header, separator and empty rows are disabled. Rank cards are enabled explicitly
                // at their own case.
                holder.itemView.setEnabled(false);
                // An empty image string hides the logo. A value that starts with "http", in any
                // case, is loaded from that URL. Any other value is looked up as a drawable
                // resource name in this package.
                if(mainItem.getImage().equals("")){
                    headerHolder.logoImageView.setVisibility(View.GONE);
                }else{
                    headerHolder.logoImageView.setVisibility(View.VISIBLE);
                    if(mainItem.getImage().toLowerCase().startsWith("http")){
                        Glide.with(context).load(mainItem.getImage())
                                .into(headerHolder.logoImageView);
                    }else{
                        // A name with no drawable gives id 0, which leaves the logo empty while it
                        // is still shown.
                        headerHolder.logoImageView.setImageResource(context.getResources()
                                .getIdentifier(mainItem.getImage(), "drawable",
                                        context.getPackageName()));
                    }}
                if(mainItem.getText().equals("")){
                    headerHolder.textTextView.setVisibility(View.GONE);
                }else{
                    headerHolder.textTextView.setVisibility(View.VISIBLE);
                    // texts starting with "teg" are names of string resources
                    if(mainItem.getText().toLowerCase().startsWith("teg")){
                        // The check is on the lowercased text, so "TEG_x" also matches, and
                        // getIdentifier then looks up the name in its original case.
                        headerHolder.textTextView.setText(context.getResources()
                                .getIdentifier(mainItem.getText(), "string",
                                        context.getPackageName()));
                    }else{
                        headerHolder.textTextView.setText(mainItem.getText());
                    }}
                break;
            }
            case 1: {
                TitleSeparator separaterItem = (TitleSeparator) items.get(position);
                TitleSeparatorViewHolder separatorHolder = (TitleSeparatorViewHolder) holder;
                holder.itemView.setEnabled(false);
                // Separator text is set as it is, with none of the header's resource-name lookup.
                separatorHolder.titleSeparator.setText(separaterItem.getTitleSeparator());
                break;
            }
            case 0: {
                Object obj = items.get(position);
                holder.itemView.setEnabled(true);
                RankItem ranksItem = (RankItem) obj;
                RanksHolder ranksHolder = (RanksHolder) holder;
                View itemView = ranksHolder.itemView;
                // A recycled card view is made visible again before it is filled.
                itemView.setVisibility(View.VISIBLE);
                CharSequence ms;
                // Highlights the first case-insensitive match of searchText. For title "Soldado"
                // and searchText "da", i is 3 and the span covers indices 3 to 5. An empty
                // searchText always matches at 0 with a zero-length span.
                if(ranksItem.getRanksTitle().toLowerCase().contains(searchText.toLowerCase())){
                    // searchText must be non-null because it is lowercased on every card bind. The
                    // span ends at i plus the length of searchText, and both ends stay within the
                    // title only while lowercasing keeps lengths, as it does for ASCII.
                    int i = ranksItem.getRanksTitle().toLowerCase().indexOf(searchText.toLowerCase());
                    // A new SpannableString is built on each bind, so a highlight never carries
                    // over from an earlier bind.
                    ms = new SpannableString(ranksItem.getRanksTitle());
                    ((Spannable) ms).setSpan(new BackgroundColorSpan(Color.parseColor("#f1ffa500")),
                            i, i+searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ranksHolder.textViewTitle.setText(ms);
                }else{
                    ranksHolder.textViewTitle.setText(ranksItem.getRanksTitle());
                }
                // The description is matched on its own, so both fields can be highlighted at
                // once. For description "Cabo da guarda" and searchText "da", i is 5 and the span
                // covers 5 to 7.
                if(ranksItem.getRanksDescription().toLowerCase().contains(searchText.toLowerCase())){
                    int i = ranksItem.getRanksDescription().toLowerCase().indexOf(searchText.toLowerCase());
                    ms = new SpannableString(ranksItem.getRanksDescription());
                    ((Spannable) ms).setSpan(new BackgroundColorSpan(Color.parseColor("#f1ffa500")),
                            i, i+searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ranksHolder.textViewDescription.setText(ms);
                }else {
                    // Setting a plain String replaces any spanned text left from an earlier bind.
                    ranksHolder.textViewDescription.setText(ranksItem.getRanksDescription());
                }
                // The same rule as the header: "http" means a URL, anything else is a drawable
                // name.
                if(ranksItem.getRanksImage().toLowerCase().startsWith("http")){
                    // Glide loads the URL in the background and sets the image on imageViewRanks
                    // when it is ready, tied to the lifecycle of context.
                    Glide.with(context).load(ranksItem.getRanksImage())
                            .into(ranksHolder.imageViewRanks);
                }else{
                    // Unlike the header, a card always shows its image view; an empty image string
                    // is treated as a drawable name and gives id 0.
                    ranksHolder.imageViewRanks.setImageResource(context.getResources()
                            .getIdentifier(ranksItem.getRanksImage(), "drawable",
                                    context.getPackageName()));
                }

                // A new listener replaces the previous one on every bind. The click does nothing
                // unless onItemClickListener is set at click time. It refreshes the whole list
                // before reporting the position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // The full refresh is only requested here; the rows rebind on the next
                            // layout pass, after the callback returns, so changes the callback
                            // makes to items are included.
                            notifyDataSetChanged();
                            onItemClickListener.onItemClick(position1);
                        }
                    }
                });
                break;
            }
            case 3: {
                EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
                holder.itemView.setEnabled(false);
                // An alpha of 80 out of 255 dims the icon. isEmptyType 1 shows a search icon with
                // no text. Any other value shows the generic empty icon and the "no data" string.
                emptyHolder.emptyImageView.setImageAlpha(80);
                emptyHolder.emptyTextView.setEnabled(false);
                if(isEmptyType == 1){
                    emptyHolder.emptyImageView.setImageResource(R.drawable.ic_search);
                    // The text is cleared explicitly so that a recycled empty row does not keep
                    // the no-data string.
                    emptyHolder.emptyTextView.setText("");}
                else{
                    emptyHolder.emptyImageView.setImageResource(R.drawable.empty_icon);
                    emptyHolder.emptyTextView.setText(R.string.noDataAvailable);
                }
                break;
            }
            case 4: {
                // For type 4, items holds the UnifiedNativeAd object itself, so ads share the list
                // with rank data and shift the positions of the rows after them.
                UnifiedNativeAd adItem = (UnifiedNativeAd) items.get(position);
                AdViewHolder adHolder = (AdViewHolder) holder;
                // The ad is drawn into the view that the holder got from the layout inflated for
                // type 4.
                populateNativeAdView(adItem, adHolder.getAdView());
                break;
            }
        }
    }
}
