/*
 * Adapter for one horizontal strip of RankItem entries, with TitleSeparator rows between groups
 * and an empty placeholder. Binding highlights the first match of searchText in each title, and it
 * loads the image from a URL with Glide or from a drawable name. It dims items outside the
 * selected groupType and colors those inside it. A tap refreshes the whole strip and forwards the
 * bound position to the base ItemClickListener, which MainAdapter's row holder supplies.
 */
package g.a.c.e;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import g.a.a.i.GroupColors;
import g.a.c.k.Item;
import g.a.c.k.RankItem;
import g.a.c.k.TitleSeparator;

import java.util.ArrayList;

import ru.ralvadex.ranksbrazil.R;

/**
 * Horizontal list of RankItem rows with TitleSeparator separators and an empty placeholder. It builds holders only
 * for view types 0, 1 and 3.
 */
public class RanksAdapter extends BaseRanksAdapter {

    public class RanksViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewTitle;
        public ImageView imageViewRanks;
        public ImageView groupRanksView;

        public RanksViewHolder(View itemView) {
            super(itemView);
        }

        public RanksViewHolder(View itemView, TextView textViewTitle, ImageView imageViewRanks, ImageView groupRanksView) {
            super(itemView);
            this.textViewTitle = textViewTitle;
            this.imageViewRanks = imageViewRanks;
            this.groupRanksView = groupRanksView;

        }
    }

    /**
     * Leaves items null, so getItemCount is 0 until items is set.
     */
    public RanksAdapter() {
    }

    public RanksAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                RankItem item = (RankItem) items.get(position);
                // Holders are recycled, so the enabled state and visibility are reset on every
                // bind.
                holder.itemView.setEnabled(true);
                final RanksViewHolder ranksViewHolder = (RanksViewHolder) holder;
                ranksViewHolder.itemView.setVisibility(View.VISIBLE);
                // The match ignores case. Example: title "Gold Nova" and search "nova" give start
                // 5 and a span from 5 to 9. An empty searchText matches at 0, so the span is zero
                // wide and nothing is highlighted.
                if (item.getRanksTitle().toLowerCase().contains(searchText.toLowerCase())) {
                    int start = item.getRanksTitle().toLowerCase().indexOf(searchText.toLowerCase());
                    SpannableString str = new SpannableString(item.getRanksTitle());
                    str.setSpan(new BackgroundColorSpan(Color.parseColor("#f1ffa500")), start, start + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ranksViewHolder.textViewTitle.setText(str);
                } else {
                    ranksViewHolder.textViewTitle.setText(item.getRanksTitle());
                }

                // Values starting with "http" go through Glide. Anything else is looked up as a
                // drawable name in this package.
                if (item.getRanksImage().toLowerCase().startsWith("http")) {
                    Glide.with(context)
                            .load(item.getRanksImage())
                            .into(ranksViewHolder.imageViewRanks);
                } else {

                    ranksViewHolder.imageViewRanks.setImageResource(context.getResources()
                            .getIdentifier(item.getRanksImage(), "drawable", context.getPackageName()));
                }
                // When another group is selected, the item is greyed out: disabled, image alpha 30
                // and no group strip. When no group is selected or the group matches, the item is
                // drawn in full with its group color.
                if (!groupType.equals("") && !item.getRanksGorup().equals(groupType)) {
                    ranksViewHolder.itemView.setEnabled(false);
                    ranksViewHolder.imageViewRanks.setEnabled(false);
                    ranksViewHolder.imageViewRanks.setImageAlpha(30);
                    ranksViewHolder.textViewTitle.setEnabled(false);
                    ranksViewHolder.groupRanksView.setBackground(null);
                } else {
                    ranksViewHolder.itemView.setEnabled(true);
                    ranksViewHolder.imageViewRanks.setEnabled(true);
                    ranksViewHolder.imageViewRanks.setImageAlpha(255);
                    ranksViewHolder.textViewTitle.setEnabled(true);
                    // GroupColors returns a color resource id here, which getColor resolves to the
                    // actual color.
                    ranksViewHolder.groupRanksView.setBackgroundColor(context.getResources()
                            .getColor(GroupColors.getGroupColor(item.getRanksGorup())));

                }
                // A new listener is set on every bind, and it captures the position from this
                // bind.
                ranksViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // Every row is rebound before the position is passed on.
                            notifyDataSetChanged();
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case 1:
                TitleSeparator title_item = (TitleSeparator) items.get(position);
                TitleSeparatorViewHolder titleSeparatorViewHolder = (TitleSeparatorViewHolder) holder;
                // Separators are drawn disabled.
                holder.itemView.setEnabled(false);
                titleSeparatorViewHolder.titleSeparator.setText(title_item.getTitleSeparator());
                break;
            case 3:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                holder.itemView.setEnabled(false);
                emptyViewHolder.emptyImageView.setImageAlpha(80);
                emptyViewHolder.emptyTextView.setEnabled(false);
                // Same placeholder rule as in MainAdapter: 1 gives the search style, and any other
                // value the no-data style.
                if (isEmptyType != 1) {
                    emptyViewHolder.emptyImageView.setImageResource(R.drawable.empty_icon);
                    emptyViewHolder.emptyTextView.setText(R.string.noDataAvailable);
                } else {
                    emptyViewHolder.emptyImageView.setImageResource(R.drawable.ic_search);
                    emptyViewHolder.emptyTextView.setText("");
                }
                break;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types 2 and 4 get no holder here and return null, and type 0 rows are cast to RankItem
        // when bound, so this list must hold only RankItem and TitleSeparator rows.
        switch (viewType) {
            case 0:
                View ranksView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal, parent, false);
                TextView textViewTitle = ranksView.findViewById(R.id.textViewTitle);
                ImageView imageViewRanks = ranksView.findViewById(R.id.imageViewRanks);
                ImageView groupRanksView = ranksView.findViewById(R.id.group_ranks_View);

                viewHolder = new RanksViewHolder(ranksView, textViewTitle, imageViewRanks, groupRanksView);
                break;
            case 1:
                View titleSeparatorev = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_separator, parent, false);
                TextView titleSeparator = titleSeparatorev.findViewById(R.id.textViewSeparator);
                viewHolder = new TitleSeparatorViewHolder(titleSeparatorev, titleSeparator);
                break;
            case 3:
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
                ImageView emptyImageView = emptyView.findViewById(R.id.emptyImageView);
                TextView emptyTextView = emptyView.findViewById(R.id.emptyTextView);
                viewHolder = new EmptyViewHolder(emptyView, emptyImageView, emptyTextView);
                break;
        }
        return viewHolder;
    }


    /**
     * Does nothing here: header items are not added to this list.
     */
    @Override
    public void addHeaderItem(Item headerItem) {
    }

}
