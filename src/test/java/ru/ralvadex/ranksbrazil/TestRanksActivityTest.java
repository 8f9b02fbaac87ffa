/*
 * Robolectric tests of TestRanksActivity's three screens: category choice, questions and score.
 * setUp makes AsyncTasks run inline, seeds an actual score of 4 and a record of 6, and launches in
 * English. current() idles the main looper before looking up the shown fragment, so fragment
 * changes are committed first. click() forces a layout so list view holders exist. The tests cover
 * scoring and saved marks, recreation mid-quiz, the five-wrong limit, category and question-count
 * rules, mark colours, the double back press, Russian questions and a missing question file.
 */
package ru.ralvadex.ranksbrazil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import g.a.b.IdRes;
import g.a.b.b.Question;

import java.util.ArrayList;

import ru.ralvadex.libtestranks.Fragments.ScoreTestFragment;
import ru.ralvadex.libtestranks.Fragments.StartTestFragment;
import ru.ralvadex.libtestranks.Fragments.TestFragment;

@RunWith(RobolectricTestRunner.class)
public class TestRanksActivityTest {

    private SharedPreferences prefs;
    private TestRanksActivity activity;
    private ActivityController<TestRanksActivity> controller;

    @Before
    public void setUp() {
        // Every paused AsyncTask now runs at once on the calling thread, so work handed to one
        // finishes inside the call that started it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the activity built next reads these values; the 4 is
        // what the start screen shows.
        prefs.edit().putInt("actualScore", 4).putInt("recordScore", 6).commit();
        launch("en");
    }

    private void launch(String language) {
        // The language is read when the activity starts, so it is written first. A call from a
        // test builds a second activity on top of setUp's one.
        prefs.edit().putString("app_pref_language_list", language).commit();
        controller = Robolectric.buildActivity(TestRanksActivity.class,
                TestRanksActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup();
        activity = controller.get();
    }

    private void recreate() {
        // Idles first, so pending fragment changes are committed before the activity is torn down
        // and rebuilt from its saved state.
        current();
        activity = controller.recreate().get();
    }

    private Fragment current() {
        // Fragment replacements are posted. Without idling, findFragmentById can still return the
        // previous screen.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_test);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(RecyclerView list, int position) {
        // A RecyclerView outside a laid-out window has no view holders. Measuring it with
        // unspecified specs and laying it out in 1000x2000 creates holders for the visible rows;
        // otherwise findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Each position is clicked once, flipping that category from its default, then btn_yes starts
     * the quiz. By the tests, positions 0 to 2 start checked (18 questions) and 3 and 4 start
     * unchecked.
     */
    private TestFragment start(int... toggle) {
        StartTestFragment start = (StartTestFragment) current();
        for (int position : toggle) {
            click(start.categoryRecyclerView, position);
        }
        activity.findViewById(IdRes.btn_yes).performClick();
        return (TestFragment) current();
    }

    /** Answers the shown question rightly or wrongly and presses Next. */
    private void answer(TestFragment test, boolean right) {
        // Picks the first option that does (right) or does not (wrong) match the correct text. If
        // no option qualifies, get throws IndexOutOfBoundsException.
        String correct = test.mItemList.get(test.mQuestionPosition).getCorrectTextAnswer();
        int position = 0;
        while (test.mOptionList.get(position).equals(correct) != right) {
            position++;
        }
        click(test.mRecyclerQuiz, position);
        assertEquals(right ? "rectangle_quiz_green_normal" : "rectangle_quiz_red_normal",
                test.mBackgroundColorList.get(position));
        test.btnNext.performClick();
    }

    @Test
    public void quizOfTwoCategoriesEndsOnScoreScreenAndSavesMarks() {
        assertEquals("4", text(IdRes.first_text));
        // air force unchecked: army and navy stay
        TestFragment test = start(2);
        // Unchecking position 2 leaves army and navy: 18 default questions become 12.
        assertEquals(12, test.mQuestionsCount);
        for (Question question : test.mItemList) {
            assertTrue(question.getQuestionImg().matches("(army|navy)\\d+"));
        }
        assertEquals("Question 1 of 12", text(ru.ralvadex.libtestranks.R.id.tvQuestionTitle));
        test.btnNext.performClick(); // no answer yet: stays
        assertEquals(0, test.mQuestionPosition);
        answer(test, true);
        answer(test, false);
        // One wrong answer leaves 4 life icons; the fifth wrong answer ends the quiz, as
        // fifthWrongAnswerEndsTheTestInRed shows.
        assertEquals(4, test.lifeLinearLayout.getChildCount());
        for (int i = 2; i < 12; i++) {
            answer(test, true);
        }
        ScoreTestFragment score = (ScoreTestFragment) current();
        // Twelve answers: 11 right, 1 wrong, none skipped. The mark shown is 9, which the share
        // text states out of 10.
        assertEquals("11", text(IdRes.txt_score));
        assertEquals("1", text(IdRes.txt_wrong));
        assertEquals("0", text(IdRes.txt_skip));
        assertEquals("Your mark: 9", text(IdRes.textViewResult_first));
        assertEquals("Excellent!", text(IdRes.greeting_text));
        assertEquals(12, score.mAdapter.getItemCount());
        // Mark 9 replaces the seeded actual score 4 and beats the record 6, so both become 9; the
        // start screen then shows 9.
        assertEquals(9, prefs.getInt("actualScore", 0));
        assertEquals(9, prefs.getInt("recordScore", 0));
        activity.findViewById(IdRes.btn_share).performClick();
        // The share button starts a chooser; the share intent itself is the EXTRA_INTENT inside
        // it.
        Intent share = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My mark in the ranks quiz: 9 of 10."));
        activity.findViewById(IdRes.btn_play_again).performClick();
        assertTrue(current() instanceof StartTestFragment);
        assertEquals("9", text(IdRes.first_text));
    }

    @Test
    public void recreatedScreensGoOnWithTheQuiz() {
        // Recreates the start screen before any quiz, to check it still starts one.
        recreate();
        TestFragment test = start(2);
        assertEquals(12, test.mQuestionsCount);
        answer(test, true);
        answer(test, false);
        String question = test.mItemList.get(2).getQuestion();
        // Recreated after two answers: the position, the question list, the four lives and the
        // title must all come back.
        recreate();
        test = (TestFragment) current();
        assertEquals(2, test.mQuestionPosition);
        assertEquals(question, test.mItemList.get(2).getQuestion());
        assertEquals(4, test.lifeLinearLayout.getChildCount());
        assertEquals("Question 3 of 12", text(ru.ralvadex.libtestranks.R.id.tvQuestionTitle));
        String correct = test.mItemList.get(2).getCorrectTextAnswer();
        // An answer is picked but Next is not pressed; the green highlight must survive the next
        // recreation.
        click(test.mRecyclerQuiz, test.mOptionList.indexOf(correct));
        recreate();
        test = (TestFragment) current();
        assertEquals("rectangle_quiz_green_normal", test.mBackgroundColorList.get(test.mOptionList.indexOf(correct)));
        test.btnNext.performClick();
        for (int i = 3; i < 12; i++) {
            answer(test, true);
        }
        assertTrue(current() instanceof ScoreTestFragment);
        assertEquals("11", text(IdRes.txt_score));
        recreate();
        // Replay from the score screen starts a new quiz with the same 12-question choice.
        activity.onReplayClick();
        assertEquals(12, ((TestFragment) current()).mQuestionsCount);
        // A score screen shown directly, then recreated: play again must lead to the start screen
        // with all five categories.
        activity.onScoreFragment(12, 11, 1, "", new ArrayList<>(), true);
        recreate();
        activity.findViewById(IdRes.btn_play_again).performClick();
        assertEquals(5, ((StartTestFragment) current()).categoryRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void fifthWrongAnswerEndsTheTestInRed() {
        TestFragment test = start();
        // No toggles: the three default categories give 18 questions.
        assertEquals(18, test.mQuestionsCount);
        for (int i = 0; i < 5; i++) {
            answer(test, false);
        }
        ScoreTestFragment score = (ScoreTestFragment) current();
        assertFalse(score.mUserComplitTest);
        // Five answered, all wrong, so 18 - 5 = 13 are counted as skipped.
        assertEquals("13", text(IdRes.txt_skip));
        assertEquals("Study the ranks and try again!", text(IdRes.greeting_text));
        assertEquals(activity.getResources().getColor(ru.ralvadex.libtestranks.R.color.colorRed),
                ((TextView) activity.findViewById(IdRes.greeting_text)).getCurrentTextColor());
        // A failed quiz sets the actual score to 0 but leaves the seeded record of 6.
        assertEquals(0, prefs.getInt("actualScore", -1));
        assertEquals(6, prefs.getInt("recordScore", 0));
    }

    @Test
    public void startNeedsACategoryAndAtMost29QuestionsAreAsked() {
        StartTestFragment start = (StartTestFragment) current();
        View btnYes = activity.findViewById(IdRes.btn_yes);
        for (int position = 0; position < 3; position++) {
            click(start.categoryRecyclerView, position);
        }
        // The three default categories are now all unchecked, so there is nothing to start.
        assertFalse(btnYes.isEnabled());
        // all five categories: 30 questions in the file
        TestFragment test = start(0, 1, 2, 3, 4);
        assertEquals(29, test.mQuestionsCount);
        assertEquals("Question 1 of 29", text(ru.ralvadex.libtestranks.R.id.tvQuestionTitle));
    }

    @Test
    public void markBandsColourTheGreeting() {
        // Each row is total, right, wrong and the expected colour: 8 of 20 is red, 9 of 20 and 7
        // of 10 are yellow, 8 of 10 is green.
        int[][] cases = {{20, 8, 12, R.color.colorRed}, {20, 9, 11, R.color.colorYellow},
                {10, 7, 3, R.color.colorYellow}, {10, 8, 2, R.color.colorGreen}};
        for (int[] c : cases) {
            activity.onScoreFragment(c[0], c[1], c[2], "", new ArrayList<>(), true);
            current();
            assertEquals(activity.getResources().getColor(c[3]),
                    ((TextView) activity.findViewById(IdRes.textViewResult_first)).getCurrentTextColor());
        }
        // Across these score screens the record rises from the seeded 6 to 8.
        assertEquals(8, prefs.getInt("recordScore", 0));
    }

    @Test
    public void backDuringQuestionsNeedsTwoPressesWithin2500ms() {
        start();
        // Puts the last press 3000 ms back, outside the 2500 ms window, so this press only shows
        // the toast. The next press falls inside the window and finishes the activity.
        TestRanksActivity.backPressed = System.currentTimeMillis() - 3000;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Press back again to leave the quiz", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void russianChoiceAsksRussianQuestions() {
        launch("ru");
        TestFragment test = start();
        assertEquals("json/ru/question_set.json", activity.fileName);
        assertEquals("Какому званию принадлежит этот знак различия?", test.mItemList.get(0).getQuestion());
        assertEquals("Вопрос 1 из 18", text(ru.ralvadex.libtestranks.R.id.tvQuestionTitle));
    }

    @Test
    public void missingQuestionFileShowsNoDataPanel() {
        // Points the loader at an asset that is not there before starting, so loading fails and
        // the no-data panel replaces the loading view.
        activity.fileName = "json/none/question_set.json";
        start();
        assertEquals(View.VISIBLE, activity.findViewById(ru.ralvadex.libtestranks.R.id.noDataView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ru.ralvadex.libtestranks.R.id.loadingView).getVisibility());
        assertTrue(text(ru.ralvadex.libtestranks.R.id.infoText).startsWith("No questions\n\n"));
    }
}
