/*
 * A plain holder that pairs a group code with a colour resource id; its fields are public and
 * mutable alongside the getters.
 */
package g.a.a.i;

/**
 * A group entry of the filter dialog: its code and its colour resource.
 */
public class GroupItem {
    public String name;
    public int color;

    public GroupItem(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
