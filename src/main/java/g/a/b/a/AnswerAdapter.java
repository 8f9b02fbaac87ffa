/*
 * Binds answer strings to item_answer rows and reports taps through an optional listener. Text and
 * background come from two parallel lists read at the same position, so mBackgroundColorList must
 * be at least as long as mOptionList. The row count follows mOptionList alone.
 */
package g.a.b.a;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.ralvadex.libtestranks.R;

/**
 * The answer options of a question, each drawn on the background drawable named at its position
 * in the colour list.
 */
public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.ViewHolder> {
    public Context mContext;
    public Activity mActivity;
    public List<String> mOptionList;
    public List<String> mBackgroundColorList;
    public OnItemClickListener mItemClickListener;

    /**
     * Leaves every field null; getItemCount then returns 0, but binding needs both lists and
     * mActivity.
     */
    public AnswerAdapter() {
    }

    public AnswerAdapter(Context context, Activity activity, List<String> optionList, List<String> backgroundColorList) {
        this.mContext = context;
        this.mActivity = activity;
        this.mOptionList = optionList;
        this.mBackgroundColorList = backgroundColorList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_answer, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        viewHolder.answer_text.setText(mOptionList.get(i));
        // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
        // then removes the background.
        viewHolder.answer_text.setBackgroundResource(mActivity.getResources().getIdentifier(
                mBackgroundColorList.get(i), "drawable", mActivity.getPackageName()));
        // The listener is replaced on each bind. It reads the holder's adapter position at click
        // time, which is NO_POSITION (-1) if the row has been removed.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener set after binding still takes effect, because the field is read when
                // the click happens.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mOptionList != null) ? mOptionList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView answer_text;

        public ViewHolder(View itemView) {
            super(itemView);
            answer_text = itemView.findViewById(R.id.answer_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
