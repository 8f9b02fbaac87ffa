/*
 * Outer vertical adapter. Each Item row (type 0) owns a horizontal RanksAdapter filled from that
 * Item's own items, native ads appear as type 4 rows, and an empty list shows the type 3
 * placeholder. Clicks travel up from the inner adapter through MainViewHolder to the
 * SubItemClickListener set on this adapter. On each bind, this adapter's groupType is pushed into
 * the inner adapter, which dims other groups and scrolls to the selected one.
 */
package g.a.c.e;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import g.a.c.j.ItemClickListener;
import g.a.c.j.SubItemClickListener;
import g.a.c.k.Item;
import g.a.c.m.CenterSmoothScroller;

import java.util.ArrayList;

import ru.ralvadex.ranksbrazil.R;

/**
 * Vertical list in which each Item row holds its own horizontal RanksAdapter, plus native ad rows
 * (type 4) and the empty placeholder (type 3).
 */
public class MainAdapter extends BaseRanksAdapter {

  /**
   * This field is separate from the base ItemClickListener. It is the one passed to each
   * MainViewHolder.
   */
  public SubItemClickListener onItemClickListener;

  /**
   * Overloads the base setter. Only this SubItemClickListener is handed to the row holders; the
   * base ItemClickListener is not passed to them.
   */
  public void setOnItemClickListener(SubItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  public MainAdapter(Activity activity) {
    // The application context is kept in context, while the activity itself goes to each row for
    // its layout manager and scroller.
    this.context = activity.getApplicationContext();
    this.mActivity = activity;
    items = new ArrayList<>();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                           int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    // Only types 0, 3 and 4 get a holder here; any other type returns null.
    switch (viewType) {
      case 0:
        View rankCategoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false);
        viewHolder = new MainViewHolder(rankCategoryView, viewType, onItemClickListener, mActivity);

        break;
      case 4:
        View adLayoutView = LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.ad_unified, parent, false);
          viewHolder = new AdViewHolder(adLayoutView, viewType);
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

  @Override
  public void addHeaderItem(Item headerItem) {

  }

  /**
   * Acts as the ItemClickListener of its inner adapter. It forwards inner clicks as (row position, item
   * position).
   */
  static public class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemClickListener {

    public SubItemClickListener itemClickListener;
    public TextView mainTextView;
    public LinearLayout mainCategoryLinearLayout;
    public RecyclerView.LayoutManager mainlayoutManager;
    public RecyclerView mainRecyclerView;
    public RanksAdapter mainHorizontalAdapter;
    public Activity mActivity;



    public MainViewHolder(View v,
                          int viewType,
                          SubItemClickListener itemClickListener,
                          Activity activity) {
      super(v);
      this.itemClickListener = itemClickListener;
      mActivity = activity;
      mainTextView = v.findViewById(R.id.mainTextView);
      mainCategoryLinearLayout = v.findViewById(R.id.mainCategoryLinearLayout);
      mainRecyclerView = v.findViewById(R.id.mainRecyclerView);
      // Each row keeps one inner adapter for the holder's whole life; binding refills it instead
      // of replacing it.
      mainHorizontalAdapter = new RanksAdapter(activity);
      mainlayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
      mainRecyclerView.setLayoutManager(mainlayoutManager);
      mainRecyclerView.setAdapter(mainHorizontalAdapter);

      mainCategoryLinearLayout.setOnClickListener(this);
      // This holder acts as the inner adapter's ItemClickListener, which is how inner clicks gain
      // the row position.
      mainHorizontalAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // A tap on the category area reports only the row position.
      if (itemClickListener != null) {
        itemClickListener.onItemClick(getLayoutPosition()
        );
      }
    }

    @Override
    public void onItemClick(int position) {
      if (itemClickListener != null) {
        itemClickListener.onItemSubClick(getLayoutPosition(), position);
      }
    }

    /**
     * With a group selected, scrolls the inner list toward the inner adapter's getPosition using a
     * CenterSmoothScroller; with no group selected it does nothing. It reads the group from the
     * inner adapter, so setGroupType must be called on that adapter first.
     */
    public void smoothScroller(String groupType) {
      if (!groupType.equals("")) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(mActivity);
        smoothScroller.setTargetPosition(mainHorizontalAdapter.getPosition());
        mainlayoutManager.startSmoothScroll(smoothScroller);
      }
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    int viewType = getItemViewType(position);

    switch (viewType) {
      case 0:
        Item mainItem = (Item) items.get(position);
        MainViewHolder viewHolder = ((MainViewHolder) holder);
        viewHolder.mainTextView.setText((mainItem).getTitle());
        // itemsAddAll clears the inner adapter's groupType, so the group must be set after it and
        // before smoothScroller, which reads it.
        viewHolder.mainHorizontalAdapter.itemsAddAll(mainItem.getItems());
        viewHolder.mainHorizontalAdapter.setGroupType(groupType);
        viewHolder.smoothScroller(groupType);
        break;
      case 3:
        EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        // The placeholder is disabled and its image drawn at alpha 80 of 255, so it appears greyed
        // out.
        holder.itemView.setEnabled(false);
        emptyViewHolder.emptyImageView.setImageAlpha(80);
        emptyViewHolder.emptyTextView.setEnabled(false);
        // An isEmptyType of 1 shows the search icon with no text; any other value shows the
        // no-data icon and message.
        if (isEmptyType != 1) {
          emptyViewHolder.emptyImageView.setImageResource(R.drawable.empty_icon);
          emptyViewHolder.emptyTextView.setText(R.string.noDataAvailable);
        } else {
          emptyViewHolder.emptyImageView.setImageResource(R.drawable.ic_search);
          emptyViewHolder.emptyTextView.setText("");
        }
        break;
      case 4:
        // Type 4 covers any item that is not HeaderItem, Item, RankItem or TitleSeparator. Here it is expected to be a
        // native ad.
        UnifiedNativeAd nativeAds = (UnifiedNativeAd) items.get(position);
        populateNativeAdView(nativeAds,
                ((AdViewHolder) holder).getAdView());
        break;
    }
  }
}
