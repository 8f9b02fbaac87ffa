/*
 * Loads items from the database or a server for a language, opens a view from an array of resource
 * ids with a return title, and has onDestroy.
 */
package g.a.c.j;

public interface Presenter {

    void getItemsFromDB(int updateTime, String language);

    void getItemsFromServer(String language);

    void getMainItemsFromDB(int updateTime, String language);

    void getSearchItemsFromDB(String search, int updateTime, String language);

    void launchView(int[] resourceArray, String returnBackTitle);

    void onDestroy();
}
