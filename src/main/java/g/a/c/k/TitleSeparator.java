/*
 * Wraps a single string; the no-argument constructor leaves it null until the setter runs.
 */
package g.a.c.k;

public class TitleSeparator {
    public String titleSeparator;

    public TitleSeparator() {
    }

    public TitleSeparator(String titleSeparator) {
        this.titleSeparator = titleSeparator;
    }

    public String getTitleSeparator() {
        return titleSeparator;
    }

    public void setTitleSeparator(String titleSeparator) {
        this.titleSeparator = titleSeparator;
    }
}
