/*
 * Feeds a RecyclerView one item_group row per GroupItem. onCreateViewHolder inflates a row and
 * passes it the current click listener, onBindViewHolder writes the item's name and colour into
 * it, and a tap reports the row's layout position to that listener. Each ViewHolder keeps the
 * listener it was built with, so setItemClickListener must run before rows are created; rows made
 * earlier keep the older listener, which may be null.
 */
package g.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import g.a.a.i.GroupItem;

import java.util.List;

import ru.ralvadex.libcontentfragment.R;

/**
 * Shows each GroupItem item as one item_group row with its name and a colour swatch. The list is kept by
 * reference, so later changes to it appear only after the adapter is notified.
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder>{
    public Context mContext;
    public Activity mActivity;
    public List<GroupItem> mItemList;
    public OnItemClickListener mItemClickListener;


    public GroupAdapter(Context context, Activity activity, List<GroupItem> item) {
        this.mContext = context;
        this.mActivity = activity;
        this.mItemList = item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Passing the parent with attachToRoot false lets the row's layout parameters resolve
        // against the RecyclerView, while RecyclerView does the attaching itself.
        View view = layoutInflater.inflate(R.layout.item_group, viewGroup, false);
        return new ViewHolder(view, i, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // A null list gives a count of 0, so this is reached only with a non-null list and i below
        // its size.
        GroupItem item = mItemList.get(i);
        viewHolder.groupNameTextView.setText(item.getName());
        // getColor must be a resource id, such as getGroupColor returns; 0 clears the background.
        viewHolder.groupColorImageView.setBackgroundResource(item.getColor());
    }

    @Override
    public int getItemCount() {
        return (mItemList != null) ? mItemList.size() : 0;
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView groupColorImageView;
        public TextView groupNameTextView;
        public OnItemClickListener itemClickListener;


        public ViewHolder(View itemView, int pos, OnItemClickListener itemClickListener) {
            super(itemView);

            this.itemClickListener = itemClickListener;

            groupColorImageView = itemView.findViewById(R.id.groupColorImageView);
            groupNameTextView = itemView.findViewById(R.id.groupNameTextView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (this.itemClickListener != null) {
                // Layout position is where the row sat at the last layout pass, which can lag the
                // list if it changed since then.
                itemClickListener.onItemClick(this.getLayoutPosition(), view);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

}
