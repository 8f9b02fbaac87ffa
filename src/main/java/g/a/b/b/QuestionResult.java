/*
 * An immutable summary of one answered question, handed on through a Parcel. ResultAdapter reads
 * its text, image name, both answers and the correct flag. The skipped flag is carried through
 * parceling but has no getter.
 */
package g.a.b.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answered question for the score screen.
 */
public class QuestionResult implements Parcelable {
    private final String question;
    private final String questionImg;
    private final String givenAnswer;
    private final String correctAnswer;
    private final boolean correct;
    private final boolean skipped;

    public QuestionResult(String question, String questionImg, String givenAnswer, String correctAnswer,
                          boolean correct, boolean skipped) {
        this.question = question;
        this.questionImg = questionImg;
        this.givenAnswer = givenAnswer;
        this.correctAnswer = correctAnswer;
        this.correct = correct;
        this.skipped = skipped;
    }

    protected QuestionResult(Parcel in) {
        // The read order must mirror writeToParcel exactly: four strings in declaration order,
        // then correct, then skipped, each flag as a byte in which non-zero means true.
        this(in.readString(), in.readString(), in.readString(), in.readString(),
                in.readByte() != 0, in.readByte() != 0);
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionImg() {
        return questionImg;
    }

    public String getGivenAnswer() {
        return givenAnswer;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public boolean isCorrect() {
        return correct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(questionImg);
        dest.writeString(givenAnswer);
        dest.writeString(correctAnswer);
        // Each boolean goes out as a single byte. A new field must be written and read at the same
        // place in both methods, or every later value shifts.
        dest.writeByte((byte) (correct ? 1 : 0));
        dest.writeByte((byte) (skipped ? 1 : 0));
    }

    public static final Creator<QuestionResult> CREATOR = new Creator<QuestionResult>() {
        @Override
        public QuestionResult createFromParcel(Parcel in) {
            return new QuestionResult(in);
        }

        @Override
        public QuestionResult[] newArray(int size) {
            return new QuestionResult[size];
        }
    };
}
