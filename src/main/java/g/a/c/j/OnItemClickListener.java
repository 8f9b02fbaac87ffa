/*
 * Click callbacks that carry either a list with a title and a numeric id, or a row position with a
 * description, plus a progress toggle.
 */
package g.a.c.j;

import java.util.ArrayList;

public interface OnItemClickListener {

    void onItemClick(ArrayList<Object> array , String title, String pushOnActionBar, long numberId);

    void onItemClickList(int rowsArrayPosition, String itemDescription, String pushOnActionBar);

    void showProgress(boolean visibility);
}
