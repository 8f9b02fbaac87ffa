/*
 * Holds one record: text fields, an image string, a type and a grade, and a timeStamp. It passes
 * between Android components as a Parcelable. All ten fields survive a Parcel round trip because
 * writeToParcel and the Parcel constructor share one order: title, description, image, type,
 * structure, language, gorup, content, grade, timeStamp. The long constructor takes its arguments
 * in that same order, and fields are public and mirrored by getters and setters.
 */
package g.a.c.k;

import android.os.Parcel;
import android.os.Parcelable;

public class RankItem implements Parcelable {

    public String ranksTitle;
    public String ranksContent;
    public String ranksDescription;
    public String ranksImage;
    public long timeStamp;
    public String ranksGorup;
    public int ranksGrade;
    public String ranksStructure;
    public int ranksType;
    public String ranksLanguage;

    public RankItem() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. Inserting, dropping or reordering one
     * read shifts every later field into the wrong slot, because a Parcel carries no field names.
     */
    public RankItem(Parcel in) {
        ranksTitle = in.readString();
        ranksDescription = in.readString();
        ranksImage = in.readString();
        ranksType = in.readInt();
        ranksStructure = in.readString();
        ranksLanguage = in.readString();
        ranksGorup = in.readString();
        ranksContent = in.readString();
        ranksGrade = in.readInt();
        timeStamp = in.readLong();
    }

    /**
     * Parameters follow the parcel order, so callers pass description before image and gorup
     * before content. The two int parameters sit at positions four and nine, and the long comes
     * last.
     */
    public RankItem(String ranksTitle, String ranksDescription, String ranksImage, int ranksType, String ranksStructure, String ranksLanguage, String ranksGorup, String ranksContent, int ranksGrade, long timeStamp) {
        this.ranksTitle = ranksTitle;
        this.ranksDescription = ranksDescription;
        this.ranksImage = ranksImage;
        this.ranksType = ranksType;
        this.ranksStructure = ranksStructure;
        this.ranksLanguage = ranksLanguage;
        this.ranksGorup = ranksGorup;
        this.ranksContent = ranksContent;
        this.ranksGrade = ranksGrade;
        this.timeStamp = timeStamp;
    }

    /**
     * Sets only title, language and timeStamp; the other strings stay null and ranksType and
     * ranksGrade stay 0.
     */
    public RankItem(String ranksTitle, String ranksLanguage, long timeStamp) {
        this.ranksTitle = ranksTitle;
        this.ranksLanguage = ranksLanguage;
        this.timeStamp = timeStamp;
    }

    /**
     * Android finds this CREATOR by name to rebuild RankItem objects; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<RankItem> CREATOR = new Creator<RankItem>() {
        @Override
        public RankItem createFromParcel(Parcel in) {
            return new RankItem(in);
        }

        @Override
        public RankItem[] newArray(int size) {
            return new RankItem[size];
        }
    };

    public String getRanksContent() {
        return ranksContent;
    }

    public String getRanksDescription() {
        return ranksDescription;
    }

    public String getRanksGorup() {
        return ranksGorup;
    }

    public int getRanksGrade() {
        return ranksGrade;
    }

    public String getRanksImage() {
        return ranksImage;
    }

    public String getRanksStructure() {
        return ranksStructure;
    }

    public String getRanksTitle() {
        return ranksTitle;
    }

    public int getRanksType() {
        return ranksType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getRanksLanguage() {
        return ranksLanguage;
    }

    public void setRanksLanguage(String ranksLanguage) {
        this.ranksLanguage = ranksLanguage;
    }

    public void setRanksContent(String ranksContent) {
        this.ranksContent = ranksContent;
    }

    public void setRanksDescription(String ranksDescription) {
        this.ranksDescription = ranksDescription;
    }

    public void setRanksGorup(String ranksGorup) {
        this.ranksGorup = ranksGorup;
    }

    public void setRanksGrade(int ranksGrade) {
        this.ranksGrade = ranksGrade;
    }

    public void setRanksImage(String ranksImage) {
        this.ranksImage = ranksImage;
    }

    public void setRanksStructure(String ranksStructure) {
        this.ranksStructure = ranksStructure;
    }

    public void setRanksTitle(String ranksTitle) {
        this.ranksTitle = ranksTitle;
    }

    public void setRanksType(int ranksType) {
        this.ranksType = ranksType;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means adding a write here and a read at the same position in the Parcel
     * constructor, or older data misaligns.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ranksTitle);
        parcel.writeString(ranksDescription);
        parcel.writeString(ranksImage);
        parcel.writeInt(ranksType);
        parcel.writeString(ranksStructure);
        parcel.writeString(ranksLanguage);
        parcel.writeString(ranksGorup);
        parcel.writeString(ranksContent);
        parcel.writeInt(ranksGrade);
        parcel.writeLong(timeStamp);
    }
}
