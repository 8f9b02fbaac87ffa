/*
 * Carries a category between screens as a Parcelable. Title, image and number are fixed at
 * construction and only checked can change. setChecked does not notify any adapter, so the list
 * that shows the category must be refreshed separately.
 */
package g.a.b.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A quiz category: the names of its title string and image drawable, its number (a question's
 * question_category) and whether it is checked.
 */
public class Category implements Parcelable {
    private final String categoryTitle;
    private final String categoryImg;
    private final String categoryNum;
    private boolean checked;

    public Category(String categoryTitle, String categoryImg, String categoryNum, boolean checked) {
        this.categoryTitle = categoryTitle;
        this.categoryImg = categoryImg;
        this.categoryNum = categoryNum;
        this.checked = checked;
    }

    protected Category(Parcel in) {
        // Reads the fields in the order writeToParcel writes them: three strings, then one byte in
        // which any non-zero value means checked.
        this(in.readString(), in.readString(), in.readString(), in.readByte() != 0);
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryImg() {
        return categoryImg;
    }

    public String getCategoryNum() {
        return categoryNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryTitle);
        dest.writeString(categoryImg);
        dest.writeString(categoryNum);
        // The flag travels as byte 1 or 0 and must stay last to match the read order in
        // Category(Parcel).
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
