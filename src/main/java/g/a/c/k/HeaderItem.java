/*
 * Public mutable fields with getters. RanksListAdapter calls equals on both values, so neither may
 * be null.
 */
package g.a.c.k;

/**
 * Header row of a rank list: an image (drawable name or URL) and a text.
 */
public class HeaderItem {
    public String image;
    public String text;

    public HeaderItem(String image, String text) {
        this.image = image;
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
