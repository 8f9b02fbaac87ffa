/*
 * Holds a titled record (key, type, logo, description, language and a nested list of untyped
 * objects) and lets Android pass it between components as a Parcelable. Fields are public and also
 * have plain getters and setters, so both forms read the same state. Only title and key travel
 * through a Parcel: writeToParcel and the Parcel constructor handle just those two, in that order,
 * and every other field arrives null or 0.
 */
package g.a.c.k;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Item implements Parcelable {

    public String title;
    public String language;
    public String description;
    public int type;
    public String logo;
    public int key;
    public ArrayList<Object> items;

    public Item() {
    }

    /**
     * Reads in the order writeToParcel writes, title then key; changing one order without the
     * other makes each read take the wrong slot.
     */
    public Item(Parcel in) {
        title = in.readString();
        key = in.readInt();
        items = items;
    }

    /**
     * Sets every field but description and language, which stay null.
     */
    public Item(String title, int key, int type, String logo, ArrayList<Object> items) {
        this.title = title;
        this.key = key;
        this.type = type;
        this.logo = logo;
        this.items = items;
    }

    /**
     * Sets every field but items, which stays null.
     */
    public Item(String title, int key, int type, String logo, String itemDescription, String language) {
        this.title = title;
        this.key = key;
        this.type = type;
        this.logo = logo;
        this.description = itemDescription;
        this.language = language;
    }

    public Item(String title, int key, int type, String logo, String itemDescription, String language, ArrayList<Object> items) {
        this.title = title;
        this.key = key;
        this.type = type;
        this.logo = logo;
        this.description = itemDescription;
        this.language = language;
        this.items = items;
    }

    /**
     * Android looks up this CREATOR by name to rebuild Item objects, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {

        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    public int getKey() {
        return key;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getLanguage() {
        return language;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItems(ArrayList<Object> items) {
        this.items = items;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    /**
     * type, logo, description, language and items are not written, so a receiver gets them as 0 or
     * null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeInt(key);
    }
}
