/*
 * Storage operations on untyped items: inserts, updates and deletes take the item directly. Each
 * read instead hands its results to a SuccessCallback and takes an updateTime and a language.
 */
package g.a.c.j;

public interface DatabaseHandler {
    void deleteAllMainItem();

    void deleteAllRanksItem();

    void deleteItem(Object item);

    void getItemsFromDB(SuccessCallback successCallback, int updateTime, String language);

    void getMainItemsFromDB(SuccessCallback successCallback, int updateTime, String language);

    void getSearchItemsFromDB(SuccessCallback successCallback, String search, int updateTime, String language);

    void insertItem(Object item);

    void insertMainItem(Object item);

    void updateItem(Object item);
}
