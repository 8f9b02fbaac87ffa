/*
 * Binds each QuestionResult to an item_result row. The image name is resolved as a drawable of the
 * activity's package, and the colour of the given answer is chosen from isCorrect. The adapter has
 * no click handling and reads only the list passed to its constructor, so a change to that list
 * needs a notify call before it is redrawn.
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

import g.a.b.b.QuestionResult;

import java.util.List;

import ru.ralvadex.libtestranks.R;

/**
 * The score screen's list: each question's image and text, the given answer (green when right,
 * red when wrong) and the right answer.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {
    public Context mContext;
    public Activity mActivity;
    public List<QuestionResult> mItemList;

    public ResultAdapter(Context context, Activity activity, List<QuestionResult> item) {
        this.mContext = context;
        this.mActivity = activity;
        this.mItemList = item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_result, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        QuestionResult item = mItemList.get(i);
        // A name with no matching drawable gives id 0, which leaves the image empty.
        viewHolder.imageView.setImageResource(mActivity.getResources().getIdentifier(
                item.getQuestionImg(), "drawable", mActivity.getPackageName()));
        viewHolder.question_text.setText(item.getQuestion());
        viewHolder.given_ans_text.setText(item.getGivenAnswer());
        // Both branches set a colour, so a recycled row never keeps the previous row's red or
        // green. A skipped result is coloured by correct alone, because the skipped flag has no
        // getter and is not read here.
        viewHolder.given_ans_text.setTextColor(mActivity.getResources().getColor(
                item.isCorrect() ? R.color.colorGreen : R.color.colorRed));
        viewHolder.correct_ans_text.setText(item.getCorrectAnswer());
    }

    @Override
    public int getItemCount() {
        return (mItemList != null) ? mItemList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        /**
         * Each holder looks up its views once, so binding repeats no findViewById.
         */
        public TextView question_text, given_ans_text, correct_ans_text;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            question_text = itemView.findViewById(R.id.question_text);
            given_ans_text = itemView.findViewById(R.id.given_ans_text);
            correct_ans_text = itemView.findViewById(R.id.correct_ans_text);
        }
    }
}
