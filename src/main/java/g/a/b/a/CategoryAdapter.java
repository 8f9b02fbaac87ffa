/*
 * Fills item_category cells from Category objects and passes taps on to a listener. Title and
 * image are resource names, resolved with getIdentifier against the activity's package; the
 * checked state only affects alpha. getCheckedItem lets the caller see whether at least one
 * category is still selected.
 */
package g.a.b.a;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import g.a.b.b.Category;

import java.util.List;

import ru.ralvadex.libtestranks.R;

/**
 * The category grid: each category's image and title (both looked up by name); unchecked ones are
 * dimmed.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    public Context mContext;
    public Activity mActivity;
    public List<Category> mItemList;
    public OnItemClickListener mItemClickListener;

    public CategoryAdapter(Context context, Activity activity, List<Category> item) {
        this.mContext = context;
        this.mActivity = activity;
        this.mItemList = item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        // The listener is handed to each holder when it is created, so setItemClickListener must
        // be called before the first holders are made; holders created earlier keep a null
        // listener.
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Category item = mItemList.get(i);
        String pkg = mActivity.getPackageName();
        // Every title name must exist as a string resource, because an unknown name yields id 0,
        // which setText cannot resolve.
        viewHolder.textViewNameMenu.setText(mActivity.getResources().getIdentifier(item.getCategoryTitle(), "string", pkg));
        viewHolder.imageViewMenu.setImageResource(mActivity.getResources().getIdentifier(item.getCategoryImg(), "drawable", pkg));
        // Alpha is set on every bind because recycled cells keep the last value. At 0.3, unchecked
        // categories stay visible but faded.
        viewHolder.itemView.setAlpha(item.isChecked() ? 1f : 0.3f);
    }

    @Override
    public int getItemCount() {
        return (mItemList != null) ? mItemList.size() : 0;
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    /**
     * Whether any category is checked.
     */
    public boolean getCheckedItem() {
        // Stops at the first checked item, so an empty list gives false.
        for (Category item : mItemList) {
            if (item.isChecked()) {
                return true;
            }
        }
        return false;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageViewMenu;
        public TextView textViewNameMenu;
        public OnItemClickListener itemClickListener;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            imageViewMenu = itemView.findViewById(R.id.imageViewMenu);
            textViewNameMenu = itemView.findViewById(R.id.textViewNameMenu);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (this.itemClickListener != null) {
                // getLayoutPosition is the position as currently drawn, which can differ from the
                // adapter position while updates are pending; view is the tapped cell.
                itemClickListener.onItemClick(this.getLayoutPosition(), view);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
