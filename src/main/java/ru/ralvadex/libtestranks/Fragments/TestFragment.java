/*
 * Runs a lives-based quiz. A background task reads a question JSON from the app assets, keeps only
 * questions whose category is checked, shuffles them and takes at most 29. The fragment then shows
 * one question at a time, with its options shuffled, in a RecyclerView. Tapping an option marks it
 * green or red, updates score and lives, and locks further taps until the next button records a
 * result and advances. When lives hit zero or the last question is passed, the hosting activity
 * receives the totals and per-question results. Quiz state goes into the saved-instance Bundle and
 * is read back in onCreateView.
 */
package ru.ralvadex.libtestranks.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import g.a.b.a.AnswerAdapter;
import g.a.b.b.Category;
import g.a.b.b.Question;
import g.a.b.b.QuestionResult;
import g.a.b.h.Sound;
import g.a.b.h.SoundPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.ralvadex.libtestranks.R;

public class TestFragment extends Fragment {

    /**
     * Index into mItemList of the question on screen; it starts at 0 and moves only in
     * setNextQuestion.
     */
    public int mQuestionPosition = 0;
    /**
     * Size of mItemList, set after parsing or on restore; shown as the total in the title and
     * passed to the host at the end.
     */
    public int mQuestionsCount = 0;
    public int mScore = 0;
    public int mWrongAns = 0;
    public int mSkip = 0;
    /**
     * Starts at five, drops by one per wrong answer and ends the quiz in setNextQuestion once it
     * reaches zero.
     */
    public int mLifeCounter = 5;
    /**
     * True once an option has been tapped for the current question; it blocks further taps and is
     * the only state in which the next button acts.
     */
    public boolean mUserHasPressed = false;
    public boolean mIsSkipped = false;
    public boolean mIsCorrect = false;
    /**
     * Vibrator pattern values alternate off and on times in milliseconds: wait 0, buzz 100; the -1
     * repeat index used with it plays it once.
     */
    public long[] pattern = {0, 100};  //паттерн вибрации при ответе
    public LinearLayout lifeLinearLayout;
    public View view_loader;

    /**
     * Parallel lists backing the adapter: index i holds an option text and the drawable name of
     * its background. They are cleared and refilled in place because the adapter keeps these same
     * references.
     */
    public ArrayList<String> mOptionList;
    public ArrayList<String> mBackgroundColorList;
    public ArrayList<QuestionResult> mResultList;

    /**
     * mList gathers every matching question; mItemList is a subList view over at most its first 29
     * after shuffling.
     */
    public List<Question> mList, mItemList;
    public List<Question> mListArmyHiOffice;
    public List<Question> mListFlotHiOffice;

    public String language, mQuestionText, mQuestionImg, mGivenAnsText, mCorrectAnsText;
    public ImageView imageViewQuestion;
    public TextView tvQuestionText, tvQuestionTitle;
    public RecyclerView mRecyclerQuiz;
    public AnswerAdapter testAdapter;
    public FloatingActionButton btnNext;
    public Context mContext;
    public Activity mActivity;
    public SharedPreferences settings;
    public boolean isSoundOn;
    public boolean isVibrateOn;
    public LinearLayout categoryLinearLayout;
    public ArrayList<Category> mCatList;

    public SoundPlayer mBeatBox;
    public List<Sound> mSounds;
    public Vibrator vibrator;
    /**
     * Set from the host in onAttach and cleared in onDetach, which is why setNextQuestion checks
     * it for null.
     */
    public OnScoreFragmentListener onScoreFragment;


    /**
     * The cast throws ClassCastException if the host activity does not implement
     * OnScoreFragmentListener. With retain-instance off, the fragment is rebuilt with its activity
     * and its quiz state survives only through the saved Bundle.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setRetainInstance(false);
        onScoreFragment = (OnScoreFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onScoreFragment = null;
    }

    /**
     * Replaces the listener; a later onAttach overwrites it with the host again.
     */
    public void setOnScoreFragmentListener(OnScoreFragmentListener listener) {
        onScoreFragment = listener;
    }

    /**
     * isAllQuestionAnswered is false when lives ran out and true when the list was finished; this
     * fragment passes an empty category in both cases.
     */
    public interface OnScoreFragmentListener {
        public void onScoreFragment(int count, int score, int wrongAns, String category, ArrayList<QuestionResult> resultList, boolean isAllQuestionAnswered);
    }

    /**
     * The three argument keys are read back by the same names in onCreateView, so they must stay
     * in step.
     */
    public static TestFragment newInstance(String language, String qfileName, ArrayList<Category> categoryList) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putString("COUNTRY_LANGUAGE", language);
        args.putString("qfileName", qfileName);
        args.putParcelableArrayList("CATEGORY_LIST", categoryList);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Shows or hides the whole loader overlay, and inside it always resets to the loading panel
     * with the no-data panel hidden.
     */
    private void Loader(boolean isLoading) {
        view_loader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        LinearLayout noDataView = (LinearLayout) view_loader.findViewById(R.id.noDataView);
        LinearLayout loadingView = (LinearLayout) view_loader.findViewById(R.id.loadingView);
        noDataView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }


    /**
     * Turns the overlay into an error screen: the no_data string, a blank line, then the exception
     * message.
     */
    private void showEmptyView(String error) {
        view_loader.setVisibility(View.VISIBLE);
        LinearLayout loadingView = (LinearLayout) view_loader.findViewById(R.id.loadingView);
        TextView infoText = (TextView) view_loader.findViewById(R.id.infoText);
        loadingView.setVisibility(View.GONE);
        LinearLayout noDataView = (LinearLayout) view_loader.findViewById(R.id.noDataView);
        noDataView.setVisibility(View.VISIBLE);
        infoText.setText(getString(R.string.no_data)+"\n\n"+error);
    }

    /**
     * doInBackground runs off the main thread and fills mList, mItemList, mQuestionsCount and
     * error; onPreExecute and onPostExecute run on the main thread and touch views. An empty error
     * means the load succeeded.
     */
    public class LoadQuestionsTask extends AsyncTask<Void,Void,Void> {

        public String fileName, error = "";

        public LoadQuestionsTask(String fileName){
            this.fileName = fileName;
        }

        @Override
        public Void doInBackground(Void... params) {
            loadJson(fileName);
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Loader(true);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A fragment that left its screen while loading has no views to fill.
            if (!isAdded()) return;
            if(!error.isEmpty()){
                showEmptyView(error);
            } else {
                Loader(false);
                updateQuestionsAndAnswers();
            }
        }

        /**
         * Reads the whole asset line by line and joins the lines without separators. Parsing runs
         * even after a read error; an empty or partial buffer then makes parseJson set error from
         * its own JSONException.
         */
        private void loadJson(String file) {
            StringBuffer buf = new StringBuffer();
            BufferedReader br = null;

            try {
                br = new BufferedReader(new InputStreamReader(mContext.getAssets().open(file)));
                String temp;
                while ((temp = br.readLine()) != null) {
                    buf.append(temp);
                }
            } catch (IOException e) {
                e.printStackTrace();
                error = e.getMessage();
            } finally {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e.getMessage();
                }
            }
            parseJson(buf.toString());
        }

        /**
         * Expects a top-level object with a "questionnaires" array. Each entry needs question,
         * img, correct_answer (an integer held as a string), correct_answer_text,
         * question_category and an answers array. A missing key aborts the whole parse.
         */
        private void parseJson(String jsonString) {

            JSONArray jsonArray;
            String question = "";
            String img = "";
            String correctAnsType = "";
            String questionCategory = "";
            int correctAns = 0;

            try {
                JSONObject jsonObj = new JSONObject(jsonString);
                jsonArray = jsonObj.getJSONArray("questionnaires");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonOBJquestion = jsonArray.getJSONObject(i);
                    question = jsonOBJquestion.getString("question");
                    img = jsonOBJquestion.getString("img");
                    correctAns = Integer.parseInt(jsonOBJquestion.getString("correct_answer"));
                    correctAnsType = jsonOBJquestion.getString("correct_answer_text");
                    questionCategory = jsonOBJquestion.getString("question_category");

                    JSONArray optionsJsonArray = jsonOBJquestion.getJSONArray("answers");

                    ArrayList<String> options = new ArrayList<>();
                    ArrayList<String> backgroundColors = new ArrayList<>();

                    for (int j = 0; j < optionsJsonArray.length(); j++) {
                        options.add(optionsJsonArray.get(j).toString());
                        // Every option starts with the same neutral background; answer marking
                        // later replaces entries by index.
                        backgroundColors.add("rectangle_white_normal");
                    }

                    // A question is kept only if some checked category's number equals its
                    // question_category. For example, with "1" and "3" checked, a question in "2"
                    // is dropped. The break stops one question being added twice.
                    for (int catIndex = 0; catIndex < mCatList.size(); catIndex++) {
                        if (mCatList.get(catIndex).isChecked()) {
                            if (mCatList.get(catIndex).getCategoryNum().equals(questionCategory)) {
                                mList.add(new Question(question, img, options, correctAns, correctAnsType, questionCategory, backgroundColors));
                                break;
                            }
                        }
                    }
                }

                // Shuffling before the cut makes each run draw a different set. For example, 40
                // matches give 29 questions and 12 matches give 12.
                Collections.shuffle(mList);
                mItemList = mList.subList(0, mList.size() < 29 ? mList.size() : 29);
                mQuestionsCount = mItemList.size();

            } catch (JSONException e) {
                e.printStackTrace();
                error = e.getMessage();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                error = e.getMessage();
            }
        }
    }

    /**
     * Rebuilds the category row with one icon per checked category, looking each drawable up by
     * its name.
     */
    private void setCategory() {
        categoryLinearLayout.removeAllViews();
        ImageView imageView;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < mCatList.size(); i++) {
            if (!mCatList.get(i).isChecked()) {
                continue;
            }
            imageView = (ImageView) inflater.inflate(R.layout.item_life, categoryLinearLayout, false);
            int id = mActivity.getResources().getIdentifier(mCatList.get(i).getCategoryImg(), "drawable", mActivity.getPackageName());
            imageView.setImageResource(id);
            categoryLinearLayout.addView(imageView);
        }
    }

    /**
     * Clears and redraws the heart row so its child count always equals mLifeCounter; zero lives
     * leave it empty.
     */
    private void setLifeStatus() {
        lifeLinearLayout.removeAllViews();
        ImageView imageView;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < mLifeCounter; i++) {
            imageView = (ImageView) inflater.inflate(R.layout.item_life, null);
            imageView.setImageResource(R.drawable.ic_heart);
            lifeLinearLayout.addView(imageView);
        }
    }

    /**
     * Every life change goes through these two methods so the heart row is redrawn at once.
     */
    public void upLifeAndStatus() {
        mLifeCounter++;
        setLifeStatus();
    }

    public void decreaseLifeAndStatus() {
        mLifeCounter--;
        setLifeStatus();
    }

    /**
     * Plays sound index 1 on each advance. It moves on only while questions remain and lives are
     * above zero. For example, with 29 questions and position 28, the else branch reports
     * completion with true. Reaching zero lives at any position reports false instead.
     */
    private void setNextQuestion() {
        if (isSoundOn) {
            mBeatBox.play(mSounds.get(1));
        }

        mUserHasPressed = false;
        if (mQuestionPosition < mItemList.size() - 1 && mLifeCounter > 0) {
            mQuestionPosition++;
            updateQuestionsAndAnswers();
        } else if (mLifeCounter == 0) {
            if (onScoreFragment != null) {
                onScoreFragment.onScoreFragment(mQuestionsCount, mScore, mWrongAns, "", mResultList, false);
            }
        } else {
            if (onScoreFragment != null) {
                onScoreFragment.onScoreFragment(mQuestionsCount, mScore, mWrongAns, "", mResultList, true);
            }
        }
    }

    /**
     * Loads the question at mQuestionPosition into the shared lists, scrolls the answers back to
     * the top and redraws.
     */
    private void updateQuestionsAndAnswers() {
        mOptionList.clear();
        mBackgroundColorList.clear();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerQuiz.getLayoutManager();
        linearLayoutManager.scrollToPosition(0);
        mOptionList.addAll(mItemList.get(mQuestionPosition).getAnswers());
        // Options are shuffled every time a question is shown, which is why answers are judged by
        // text rather than index.
        Collections.shuffle(mOptionList);
        // addAll copies the entries, so later set() calls change only this copy and the question
        // keeps its neutral colours.
        mBackgroundColorList.addAll(mItemList.get(mQuestionPosition).getBackgroundColors());
        testAdapter.notifyDataSetChanged();
        mQuestionText = mItemList.get(mQuestionPosition).getQuestion();
        mQuestionImg = mItemList.get(mQuestionPosition).getQuestionImg();
        int id = mActivity.getResources().getIdentifier(mQuestionImg, "drawable", mActivity.getPackageName());
        imageViewQuestion.setImageResource(id);
        // Question text is read as HTML, so markup in the JSON is rendered.
        tvQuestionText.setText(Html.fromHtml(mQuestionText));
        // The title takes a 1-based number: position 0 of 29 shows as 1 and 29.
        tvQuestionTitle.setText(getString(R.string.quiz_question_title, mQuestionPosition + 1, mQuestionsCount));
    }

    /**
     * Records the answer to the current question, then resets the flags for the next one. It must
     * run before setNextQuestion, which replaces mQuestionText and mQuestionImg with the next
     * question's.
     */
    public void updateResultSet() {
        mResultList.add(new QuestionResult(
                mQuestionText,
                mQuestionImg,
                mGivenAnsText,
                mCorrectAnsText,
                mIsCorrect,
                mIsSkipped
        ));
        mIsCorrect = false;
        mIsSkipped = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle intent = getArguments();
        language = intent.getString("COUNTRY_LANGUAGE");
        String fileName = intent.getString("qfileName");
        // The category list must be read before setCategory and before the load task filters
        // against it.
        mCatList = intent.getParcelableArrayList("CATEGORY_LIST");

        View view = inflater.inflate(R.layout.fragment_test, container, false);
        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();

        mOptionList = new ArrayList<>();
        mBackgroundColorList = new ArrayList<>();
        mItemList = new ArrayList<>();
        mList = new ArrayList<>();
        mListArmyHiOffice = new ArrayList<>();
        mListFlotHiOffice = new ArrayList<>();
        mResultList = new ArrayList<>();
        testAdapter = new AnswerAdapter();
        mBeatBox = new SoundPlayer(mActivity);
        mSounds = mBeatBox.getSounds();
        vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        settings = PreferenceManager.getDefaultSharedPreferences(mActivity);

        isSoundOn = settings.getBoolean("isSoundOn", false);
        isVibrateOn = settings.getBoolean("isVibrateOn", false);
        isVibrateOn = true;

        mRecyclerQuiz = (RecyclerView) view.findViewById(R.id.rvQuiz);
        imageViewQuestion = (ImageView) view.findViewById(R.id.imageViewQuestion);
        btnNext = (FloatingActionButton) view.findViewById(R.id.fabNext);
        tvQuestionText = (TextView) view.findViewById(R.id.tvQuestionText);
        tvQuestionTitle = (TextView) view.findViewById(R.id.tvQuestionTitle);
        lifeLinearLayout = (LinearLayout) view.findViewById(R.id.lifeLinearLayout);
        categoryLinearLayout = (LinearLayout) view.findViewById(R.id.categoryLinearLayout);
        view_loader = view.findViewById(R.id.vw_loader);
        view_loader.setVisibility(View.GONE);

        // вертикальный список без обратного порядка
        mRecyclerQuiz.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the same list objects that updateQuestionsAndAnswers and the click
        // handler edit in place.
        testAdapter = new AnswerAdapter(mContext, mActivity, mOptionList, mBackgroundColorList);
        mRecyclerQuiz.setAdapter(testAdapter);

        setCategory();

        // Presses before an option is tapped are ignored, so no question can be passed without an
        // answer.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserHasPressed) {
                    updateResultSet();
                    setNextQuestion();
                }
            }
        });

        // Questions are loaded and lives drawn here on a fresh creation, below when state is being
        // restored.
        if (savedInstanceState == null) {
            new LoadQuestionsTask(fileName).execute();
            setLifeStatus();
        }
        // A recreated fragment goes on with the quiz that onSaveInstanceState kept. One saved
        // before its questions had loaded loads them again.
        if (savedInstanceState != null) {
            // onSaveInstanceState stored an ArrayList copy. Only mItemList is restored; mList
            // stays empty unless the task reloads it.
            mItemList = (List<Question>) savedInstanceState.getSerializable("QUESTION_LIST");
            mQuestionsCount = mItemList.size();
            mQuestionPosition = savedInstanceState.getInt("QUESTION_POSITION");
            mScore = savedInstanceState.getInt("SCORE");
            mWrongAns = savedInstanceState.getInt("WRONG_ANSWERS");
            mLifeCounter = savedInstanceState.getInt("LIFE_COUNTER");
            mResultList = savedInstanceState.getParcelableArrayList("RESULT_LIST");
            mUserHasPressed = savedInstanceState.getBoolean("USER_HAS_PRESSED");
            mIsCorrect = savedInstanceState.getBoolean("IS_CORRECT");
            mGivenAnsText = savedInstanceState.getString("GIVEN_ANSWER");
            mCorrectAnsText = savedInstanceState.getString("CORRECT_ANSWER");
            setLifeStatus();
            if (mItemList.isEmpty()) {
                new LoadQuestionsTask(fileName).execute();
            } else {
                // Called first for the question text, image and title; the options it just
                // shuffled are then overwritten below.
                updateQuestionsAndAnswers();
                // The shown options keep their order and marking.
                mOptionList.clear();
                mOptionList.addAll(savedInstanceState.getStringArrayList("OPTION_LIST"));
                mBackgroundColorList.clear();
                mBackgroundColorList.addAll(savedInstanceState.getStringArrayList("BACKGROUND_LIST"));
            }
        }

        // Only the first tap on each question counts. A correct answer of -1 turns the tapped
        // option green. Otherwise the tapped text is compared with the correct text, ignoring
        // case. For example, with options shuffled to B, A, C, correct text "a" and a tap at 1,
        // "A" matches, so it turns green and the score rises by one.
        testAdapter.setOnItemClickListener(new AnswerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (!mUserHasPressed) {
                    if (mItemList.get(mQuestionPosition).getCorrectAnswer() != -1) {
                        // The loop acts only at the tapped index.
                        for (int i = 0; i < mOptionList.size(); i++) {
                            if (i == position) {
                                if (mOptionList.get(i).equalsIgnoreCase(mItemList.get(mQuestionPosition).getCorrectTextAnswer())) {
                                    mBackgroundColorList.set(i, "rectangle_quiz_green_normal");
                                    mScore++;
                                    mIsCorrect = true;
                                    if (isSoundOn) {
                                        mBeatBox.play(mSounds.get(0));
                                    }
                                    break;
                                } else {
                                    // A wrong pick turns red, counts a wrong answer, plays sound
                                    // 2, may vibrate and costs one life.
                                    mBackgroundColorList.set(i, "rectangle_quiz_red_normal");
                                    mWrongAns++;
                                    if (isSoundOn) {
                                        mBeatBox.play(mSounds.get(2));
                                    }
                                    if (isVibrateOn) {
                                        vibrator.vibrate(pattern, -1);
                                    }
                                    decreaseLifeAndStatus();
                                    break;
                                }
                            }
                        }
                    } else {
                        //Если правильный ответ не задан (-1), любой выбранный ответ засчитывается верным
                        mBackgroundColorList.set(position, "rectangle_quiz_green_normal");
                        mScore++;
                        mIsCorrect = true;
                        if (isVibrateOn) {
                            vibrator.vibrate(pattern, -1);
                        }
                    }


                    // These texts are kept for updateResultSet on the next press. Setting
                    // mUserHasPressed both locks the options and enables the next button.
                    mGivenAnsText = mOptionList.get(position);
                    mCorrectAnsText = mItemList.get(mQuestionPosition).getCorrectTextAnswer();
                    mUserHasPressed = true;
                    // Redraws so the new green or red background appears.
                    testAdapter.notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    /**
     * mItemList is copied into a new ArrayList because a subList view of an ArrayList is not
     * Serializable. The option and background lists are saved so a restored screen keeps the same
     * order and marks. Every key here must match the reads in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("QUESTION_LIST", new ArrayList<>(mItemList));
        outState.putInt("QUESTION_POSITION", mQuestionPosition);
        outState.putInt("SCORE", mScore);
        outState.putInt("WRONG_ANSWERS", mWrongAns);
        outState.putInt("LIFE_COUNTER", mLifeCounter);
        outState.putParcelableArrayList("RESULT_LIST", mResultList);
        outState.putBoolean("USER_HAS_PRESSED", mUserHasPressed);
        outState.putBoolean("IS_CORRECT", mIsCorrect);
        outState.putString("GIVEN_ANSWER", mGivenAnsText);
        outState.putString("CORRECT_ANSWER", mCorrectAnsText);
        outState.putStringArrayList("OPTION_LIST", mOptionList);
        outState.putStringArrayList("BACKGROUND_LIST", mBackgroundColorList);
    }
}
