/*
 * Shows the results screen after a test: correct, wrong and skipped counts, a mark out of ten, a
 * coloured greeting and a per-question result list. Its arguments come from newInstance and are
 * unpacked in onCreateView, which then calls initFunctionality to fill the views and initListener
 * to wire the buttons. The mark is stored in default shared preferences under "actualScore", and
 * "recordScore" is raised when beaten; StartTestFragment reads both keys. The host must implement
 * OnReplayClickListener, since onAttach casts the context to it.
 */
package ru.ralvadex.libtestranks.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g.a.b.IdRes;
import g.a.b.StringRes;
import g.a.b.a.ResultAdapter;
import g.a.b.b.QuestionResult;

import java.util.ArrayList;

import ru.ralvadex.libtestranks.R;

public class ScoreTestFragment extends Fragment {
    public Context mContext;
    public Activity mActivity;

    public int mScore;
    public int mWrongAns;
    public int mSkip;
    public String mCategoryId;
    public int mQuestionsCount;
    public ArrayList<QuestionResult> mResultList;
    /**
     * When true, onCreateView starts the one-shot frame animation on androidThanks one second
     * after the view is built.
     */
    public boolean mUserComplitTest = false;
    public SharedPreferences settings;


    public RecyclerView mRecyclerResult;

    public ResultAdapter mAdapter = null;


    public Button mBtnShare;
    public Button mBtnPlayAgain;
    public TextView mScoreTextView, mWrongAnsTextView, mSkipTextView, mGreetingTextView,
            textViewResult_fr, textViewResult_se;

    public ProgressBar score_progress_bar, wrong_progress_bar, skip_progress_bar;

    public View androidThanks;

    /**
     * Set from the host context in onAttach and cleared in onDetach, so click handlers must check
     * it for null.
     */
    public OnReplayClickListener onReplayClickListener;
    public interface OnReplayClickListener {
        void onReplayClick();
        void onReplayMenuClick();
    }

    /**
     * Packs the results into the fragment's argument bundle under the keys onCreateView reads
     * back; the skip count is not passed but derived later from the other three numbers.
     */
    public static ScoreTestFragment newInstance(int questionSize, int score,
                                                int wrongNs, String catId, ArrayList<QuestionResult> questionAndAnswerList, boolean isCompleted) {
        ScoreTestFragment f = new ScoreTestFragment();
        Bundle args = new Bundle();
        args.putInt("score", score);
        args.putInt("wrong_ans", wrongNs);
        args.putInt("questions_count", questionSize);
        args.putString("index", catId);
        args.putParcelableArrayList("item", questionAndAnswerList);
        args.putBoolean("mUserComplitTest", isCompleted);
        f.setArguments(args);

        return f;
    }

    public ScoreTestFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The bundle is used without a null check, so the fragment must be created through
        // newInstance.
        Bundle bundle = getArguments();
        mScore = bundle.getInt("score", 0);
        mWrongAns = bundle.getInt("wrong_ans", 0);
        mQuestionsCount = bundle.getInt("questions_count", 0);
        mCategoryId = bundle.getString("index");
        mResultList = bundle.getParcelableArrayList("item");
        mUserComplitTest = bundle.getBoolean("mUserComplitTest");

        final View view = inflater.inflate(R.layout.fragment_score, container, false);

        mActivity = getActivity();
        // The application context is kept for the result adapter, while the activity is used for
        // resources and preferences.
        mContext = mActivity.getApplicationContext();
        settings = PreferenceManager.getDefaultSharedPreferences(mActivity);

        mRecyclerResult = view.findViewById(IdRes.rvContentScore);
        mRecyclerResult.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mBtnShare = view.findViewById(IdRes.btn_share);
        mBtnPlayAgain = view.findViewById(IdRes.btn_play_again);

        mScoreTextView = view.findViewById(IdRes.txt_score);
        mWrongAnsTextView = view.findViewById(IdRes.txt_wrong);
        mSkipTextView = view.findViewById(IdRes.txt_skip);

        mGreetingTextView = view.findViewById(IdRes.greeting_text);
        textViewResult_fr = view.findViewById(IdRes.textViewResult_first);
        textViewResult_se = view.findViewById(IdRes.textViewResult_second);

        score_progress_bar = view.findViewById(IdRes.score_progress_bar);
        wrong_progress_bar = view.findViewById(IdRes.wrong_progress_bar);
        skip_progress_bar =  view.findViewById(IdRes.skip_progress_bar);

        androidThanks = view.findViewById(IdRes.animView);

        // Both init calls need every view and the settings field assigned above, so they must stay
        // after the lookups.
        initFunctionality();
        initListener();

         if (mUserComplitTest) {
            // The Handler is created on the thread running onCreateView, so the delayed animation
            // start runs on that same thread after 1000 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    AnimationDrawable frameAnimation =
                            (AnimationDrawable) androidThanks.getBackground();
                    frameAnimation.setOneShot(true);
                    frameAnimation.start();
                }
            }, 1000);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement OnReplayClickListener.
        onReplayClickListener = (OnReplayClickListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onReplayClickListener = null;
    }

    public void initFunctionality() {

        // Because skips are derived this way, mScore + mWrongAns + mSkip always equals
        // mQuestionsCount.
        mSkip = mQuestionsCount - (mScore + mWrongAns);
        mScoreTextView.setText(String.valueOf(mScore));
        mWrongAnsTextView.setText(String.valueOf(mWrongAns));
        mSkipTextView.setText(String.valueOf(mSkip));

        // result on a ten-point scale
        int ALL_MARK = 10;
        // Example: 20 questions, 13 correct, 4 wrong gives 3 skipped; 13 / 20 * 10 = 6.5, which
        // Math.round turns into 7. With zero questions the division is 0/0, giving NaN, and
        // Math.round(NaN) returns 0.
        float totalAvg =  ((float) mScore / (float) (mScore + mWrongAns + mSkip)) * ALL_MARK;
        textViewResult_fr.setText(mActivity.getString(StringRes.score_card_first, Math.round(totalAvg)));
        textViewResult_se.setText(mActivity.getString(StringRes.score_card_second, ALL_MARK));

        score_progress_bar.setMax(mQuestionsCount);
        wrong_progress_bar.setMax(mQuestionsCount);
        skip_progress_bar.setMax(mQuestionsCount);

        score_progress_bar.setProgress(mScore);
        wrong_progress_bar.setProgress(mWrongAns);
        skip_progress_bar.setProgress(mSkip);

        // Read before the writes below, so the comparison is against the previous best rather than
        // the current mark.
        int recordScore = settings.getInt("recordScore", 0);

        // The latest mark is always overwritten; the record only changes when strictly exceeded.
        setSaveScore("actualScore", Math.round(totalAvg));
        if (Math.round(totalAvg) > recordScore) {
            setSaveScore("recordScore", Math.round(totalAvg));
        }

        // Bands on the rounded mark: 5 to 7 yellow, 8 to 10 green, anything else red.
        switch (Math.round(totalAvg)) {
            case 5:case 6:case 7:
                mGreetingTextView.setText(getResources().getString(StringRes.greeting_text2));
                mGreetingTextView.setTextColor(mActivity.getResources().getColor(R.color.colorYellow));
                textViewResult_fr.setTextColor(mActivity.getResources().getColor(R.color.colorYellow));
                break;
            case 8:case 9:case 10:
                mGreetingTextView.setText(getResources().getString(StringRes.greeting_text3));
                mGreetingTextView.setTextColor(mActivity.getResources().getColor(R.color.colorGreen));
                textViewResult_fr.setTextColor(mActivity.getResources().getColor(R.color.colorGreen));
                break;
            // Covers marks 0 to 4, including the zero-question case where the rounded mark is 0.
            default:
                mGreetingTextView.setText(getResources().getString(StringRes.greeting_text1));
                mGreetingTextView.setTextColor(mActivity.getResources().getColor(R.color.colorRed));
                textViewResult_fr.setTextColor(mActivity.getResources().getColor(R.color.colorRed));
        }


        mAdapter = new ResultAdapter(mContext, mActivity, mResultList);
        mRecyclerResult.setAdapter(mAdapter);
    }

    public void initListener() {

        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recomputes the same rounded mark as initFunctionality, since only the raw counts
                // are kept in fields.
                int ALL_MARK = 10;
                float totalAvg =  ((float) mScore / (float) (mScore + mWrongAns + mSkip)) * ALL_MARK;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the formatted mark followed by a store link built from this
                // app's package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(StringRes.sharing_text, Math.round(totalAvg))
                        + " https://play.google.com/store/apps/details?id=" + mActivity.getPackageName());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getText(StringRes.send_to)));
            }
        });

        mBtnPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null after onDetach, so a late click does nothing.
                if (onReplayClickListener != null) {
                    // Play again reports onReplayMenuClick; onReplayClick is not called anywhere
                    // in this class.
                    onReplayClickListener.onReplayMenuClick();
                }
            }
        });
    }

    public void setReplayClickListener(OnReplayClickListener onReplayClickListener) {
        this.onReplayClickListener = onReplayClickListener;
    }

    /**
     * Writes one integer preference with commit, which saves synchronously on the calling thread;
     * its boolean result is ignored.
     */
    public void setSaveScore(String param, int value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(param, value);
        editor.commit();
    }
}
