/*
 * An immutable question record passed through Java serialization, so every field type, the
 * ArrayLists included, must be Serializable. The getters return the stored lists themselves, so a
 * caller can change a question's answers or colours through them. answers and backgroundColors are
 * matched by position and should have the same length.
 */
package g.a.b.b;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A question of the question set: text, image name, answers, the right answer's index (-1: any
 * answer counts) and text, category number, and the answers' background drawable names.
 */
public class Question implements Serializable {
    private final String question;
    private final String questionImg;
    private final ArrayList<String> answers;
    /**
     * When correctAnswer is -1 it is not a valid index into answers, so code that looks up
     * answers.get(correctAnswer) must check for -1 first.
     */
    private final int correctAnswer;
    private final String correctTextAnswer;
    private final String category;
    private final ArrayList<String> backgroundColors;

    public Question(String question, String questionImg, ArrayList<String> answers, int correctAnswer,
                    String correctTextAnswer, String category, ArrayList<String> backgroundColors) {
        this.question = question;
        this.questionImg = questionImg;
        this.answers = answers;
        this.correctAnswer = correctAnswer;
        this.correctTextAnswer = correctTextAnswer;
        this.category = category;
        this.backgroundColors = backgroundColors;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionImg() {
        return questionImg;
    }

    public ArrayList<String> getAnswers() {
        return answers;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public String getCorrectTextAnswer() {
        return correctTextAnswer;
    }

    public ArrayList<String> getBackgroundColors() {
        return backgroundColors;
    }
}
