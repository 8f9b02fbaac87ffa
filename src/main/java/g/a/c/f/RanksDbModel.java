/*
 * Keeps two SQLite tables, RANKS for rank entries and MAIN for section rows, behind one database
 * handle that a constructor opens. Writes turn domain objects into ContentValues through a shared
 * column mapping. Reads pass a selection to a query helper, which walks a cursor into RankItem or
 * Item objects and then closes it. The public read methods combine these helpers into lists and
 * hand them to a SuccessCallback. Language is filtered by a substring LIKE, and sections are
 * linked to ranks by matching a rank's RanksType to a section's Type.
 */
package g.a.c.f;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import g.a.c.h.RanksDatabaseHelper;
import g.a.c.j.DatabaseHandler;
import g.a.c.j.SuccessCallback;
import g.a.c.k.Item;
import g.a.c.k.RankItem;

import java.util.ArrayList;
import java.util.List;

/**
 * DatabaseHandler backed by SQLite with two tables. RANKS holds rank entries addressed by STAMP and
 * Language. MAIN holds the section rows. Every read runs on the calling thread and calls the
 * callback before returning.
 */
public class RanksDbModel implements DatabaseHandler {
    public RanksDatabaseHelper dbHelper;
    @SuppressLint("StaticFieldLeak")
    public Context context;
    /**
     * The single handle that every query, insert, update and delete in this class goes through; a
     * constructor sets it once.
     */
    public SQLiteDatabase sqLiteDatabase;

    /**
     * Leaves every field null, so dbHelper, context and sqLiteDatabase must be assigned before any
     * other method is called.
     */
    public RanksDbModel(){

    }

    public RanksDbModel(Context context) {
        this.dbHelper = new RanksDatabaseHelper(context);
        this.context = context;
        this.sqLiteDatabase = dbHelper.getReadableDatabase();
    }

    public RanksDbModel(RanksDatabaseHelper dbHelper, Context context) {
        this.dbHelper = dbHelper;
        this.context = context;
        this.sqLiteDatabase = dbHelper.getReadableDatabase();
    }

    /**
     * Opens a writable handle when write is true and a readable one otherwise; the other
     * constructors always ask for the readable one.
     */
    public RanksDbModel(Context context, boolean write) {
        this.dbHelper = new RanksDatabaseHelper(context);
        this.context = context;
        if(write){
            this.sqLiteDatabase = dbHelper.getWritableDatabase();
        }else{
            this.sqLiteDatabase = dbHelper.getReadableDatabase();
        }
    }

    /**
     * Insert and update share this mapping, so it leaves out STAMP. insertItem adds STAMP itself,
     * and updateItem uses it only in the WHERE clause, so an update never changes a row's STAMP.
     */
    private ContentValues getRanksContentValues(RankItem ranksItem) {
        ContentValues values = new ContentValues();
        values.put("RanksTitle", ranksItem.getRanksTitle());
        values.put("RanksDescription", ranksItem.getRanksDescription());
        values.put("RanksImage", ranksItem.getRanksImage());
        values.put("RanksType", ranksItem.getRanksType());
        values.put("RanksStructure", ranksItem.getRanksStructure());
        values.put("Language", ranksItem.getRanksLanguage());
        values.put("RanksGorup", ranksItem.getRanksGorup());
        values.put("RanksContent", ranksItem.getRanksContent());
        values.put("RanksGrade", ranksItem.getRanksGrade());
        return values;
    }
    /**
     * Column mapping for MAIN rows; MAIN has no STAMP, and the reads below tell rows apart by Key,
     * Type and Language.
     */
    private ContentValues getMainContentValues(Item mainItem) {
        ContentValues values = new ContentValues();
        values.put("Title", mainItem.getTitle());
        values.put("Key", mainItem.getKey());
        values.put("Type", mainItem.getType());
        values.put("Logo", mainItem.getLogo());
        values.put("Description", mainItem.getDescription());
        values.put("Language", mainItem.getLanguage());
        return values;
    }

    /**
     * Reads the MAIN row at the cursor's current position. The items list is passed as null and is
     * filled later only by getMainItemsFromDB through setItems.
     */
    private Item getMainItem(Cursor cursor){
        String  title = cursor.getString(cursor.getColumnIndex("Title"));
        int key = cursor.getInt(cursor.getColumnIndex("Key"));
        int type = cursor.getInt(cursor.getColumnIndex("Type"));
        String logo = cursor.getString(cursor.getColumnIndex("Logo"));
        String description = cursor.getString(cursor.getColumnIndex("Description"));
        String language = cursor.getString(cursor.getColumnIndex("Language"));

        return new Item(title,key,type,logo,description,language,null);
    }

    /**
     * Reverse of getRanksContentValues plus STAMP, which becomes the RankItem timestamp; the
     * cursor must already sit on a row.
     */
    private RankItem getRanksData(Cursor cursor) {
        String ranksTitle = cursor.getString(cursor.getColumnIndex("RanksTitle"));
        String ranksDescription = cursor.getString(cursor.getColumnIndex("RanksDescription"));
        String ranksImage = cursor.getString(cursor.getColumnIndex("RanksImage"));
        int ranksType = cursor.getInt(cursor.getColumnIndex("RanksType"));
        String ranksStructure = cursor.getString(cursor.getColumnIndex("RanksStructure"));
        String ranksLanguage = cursor.getString(cursor.getColumnIndex("Language"));
        String ranksGroup = cursor.getString(cursor.getColumnIndex("RanksGorup"));
        String ranksContent = cursor.getString(cursor.getColumnIndex("RanksContent"));
        int ranksGrade = cursor.getInt(cursor.getColumnIndex("RanksGrade"));
        long timeStamp = cursor.getLong(cursor.getColumnIndex("STAMP"));
        return new RankItem(ranksTitle, ranksDescription, ranksImage, ranksType,ranksStructure,ranksLanguage,ranksGroup,ranksContent,ranksGrade,timeStamp);
    }

    /**
     * Matches on STAMP alone, whatever the language. It returns the first matching row, or null
     * when none match, and closes the cursor before returning.
     */
    public RankItem getItemRanks(long stamp) {
        Cursor cursor = sqLiteDatabase.query("RANKS",
                null,
                "STAMP = ?",
                new String[]{Long.toString(stamp)},
                null,
                null,
                null);
        RankItem item = null;
        if (cursor.moveToFirst()) {
            item = getRanksData(cursor);
        }
        cursor.close();
        return item;
    }
    /**
     * Runs the same kind of query as getItemsMain but keeps only the first row under sortOrder, or
     * null when the selection matches nothing.
     */
    private Item getItemMain(String appLink, String[] isFavorite, String sortOrder) {
        Cursor cursor = sqLiteDatabase.query("MAIN",
                null,
                appLink,
                isFavorite,
                null,
                null,
                sortOrder);
        Item item = null;
        if (cursor.moveToFirst()) {
            item = getMainItem(cursor);
        }
        cursor.close();
        return item;
    }


    @Override
    public void insertItem(Object o) {
        RankItem ranksItem = (RankItem) o;
        ContentValues contentValues = getRanksContentValues(ranksItem);
        // STAMP is added here because the shared mapping leaves it out.
        contentValues.put("STAMP", ranksItem.getTimeStamp());
        sqLiteDatabase.insert(
                "RANKS",
                null,
                contentValues);
    }

    @Override
    public void insertMainItem(Object o) {
        Item mainItem = (Item) o;
        ContentValues contentValues = getMainContentValues(mainItem);

        sqLiteDatabase.insert(
                "MAIN",
                null,
                contentValues);
    }

    @Override
    public void deleteItem(Object o) {
        RankItem ranksItem = (RankItem) o;
        // Removes rows whose STAMP and Language both match the item. With no % or _ in the
        // language argument, SQLite's LIKE acts as an equality test that ignores ASCII case.
        sqLiteDatabase.delete("RANKS",
                "STAMP = ? AND Language LIKE ?",
                new String[]{"" + ranksItem.getTimeStamp(), ranksItem.getRanksLanguage()});
    }

    @Override
    public void deleteAllRanksItem() {
        // Clears every rank row; getItemsFromServer calls this before it inserts the fetched
        // documents again.
        sqLiteDatabase.delete("RANKS",null,null);
    }

    @Override
    public void deleteAllMainItem() {
        sqLiteDatabase.delete("MAIN",null,null);
    }

    @Override
    public void updateItem(Object obj) {
        RankItem ranksItem = (RankItem) obj;
        ContentValues contentValues = getRanksContentValues(ranksItem);
        // Rewrites every column except STAMP on rows matching the item's STAMP and Language. If no
        // row matches, nothing is written and no row is added.
        sqLiteDatabase.update("RANKS",
                contentValues,
                "STAMP = ? AND Language LIKE ?",
                new String[]{"" + ranksItem.getTimeStamp(), ranksItem.getRanksLanguage()});
    }

    @Override
    public void getSearchItemsFromDB(SuccessCallback callB, String serchText, int mainKey, String locale) {
        ArrayList<Object> items = new ArrayList<>();
        // Ranks are searched only when a locale is given, and the title is matched as a substring.
        // For example, serchText "gold" with locale "pt" becomes "%gold%" and "%pt%", which
        // matches a title "Golden" in language "pt-BR". Results are ordered by RanksType, then
        // RanksGrade.
        if (locale != null) {
            items.addAll(getItemsRanks(
                    "RanksTitle LIKE ? AND Language LIKE ?",
                    new String[]{"%"+serchText+"%","%"+locale+"%"},
                    "RanksType, RanksGrade")
            );
        }

        // Sections in the locale are returned for every Key, ordered by Key. They reach the
        // callback as its second argument, beside the matching ranks.
        List<Item> searchItems = getItemsMain(
                "Language LIKE ?",
                new String[]{"%"+locale+"%"},"Key");


        if (callB != null) {
            callB.onSuccessfully(items, searchItems);
        }
    }

    @Override
    public void getMainItemsFromDB(SuccessCallback callB, int mainKey, String locale) {
        ArrayList<Object> items = new ArrayList<>();

        ArrayList<Item> mainItems = new ArrayList<>();

        // Loads the sections under mainKey in the locale, ordered by Type; for mainKey 5 and
        // locale "pt", the arguments are "%pt%" and "5".
        mainItems.addAll(getItemsMain(
                "Language LIKE ? AND Key = ?",
                new String[]{"%"+locale+"%",String.valueOf(mainKey)},"Type"));

        // Each section collects the ranks whose RanksType equals its Type, sorted by grade and
        // then type, and a section with no ranks is left out. For sections of Type 1 and Type 2
        // where only type 1 has ranks, the list holds just the first section, with its ranks
        // attached.
        for (Item value : mainItems) {

            ArrayList<Object> ranksItems = new ArrayList<>(
                    getItemsRanks(
                            "Language LIKE ? AND RanksType = ?",
                            new String[]{"%" + locale + "%", "" + value.getType()},
                            "RanksGrade, RanksType"));
            if (ranksItems.size() > 0) {
                value.setItems(ranksItems);
                items.add(value);
            }
        }

        if (callB != null) {
            // The second argument here is mainKey itself, not a section or a list.
            callB.onSuccessfully(items, mainKey);
        }
    }

    /**
     * Runs a RANKS query and turns every row into a RankItem in cursor order. An empty result
     * gives an empty list, never null.
     */
    public List<RankItem> getItemsRanks(String selection,
                                         String[] selectionArgs,
                                         String sortOrder){
        List<RankItem> items = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.query("RANKS", null, selection, selectionArgs, null, null, sortOrder);
        if (cursor.moveToFirst()) {
            do {
                items.add(getRanksData(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    /**
     * Walks MAIN rows the same way getItemsRanks walks RANKS rows; it is private, so only the
     * combined reads in this class call it.
     */
    private List<Item> getItemsMain(String selection,
                                String[] selectionArgs,
                                String sortOrder){
        List<Item> items = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.query("MAIN", null, selection, selectionArgs, null, null, sortOrder);
        if (cursor.moveToFirst()) {
            do {
                items.add(getMainItem(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    @Override
    public void getItemsFromDB(SuccessCallback callB, int mainKey, String locale) {
        // Here mainKey is compared with RanksType, so mainKey 3 loads the ranks of type 3 in the
        // locale, sorted by grade and then type.
        ArrayList<Object> items = new ArrayList<>(
                getItemsRanks(
                        "Language LIKE ? AND RanksType = ?",
                        new String[]{"%" + locale + "%", "" + mainKey},
                        "RanksGrade, RanksType"));

        // The section header is the MAIN row whose Type equals mainKey, taking the lowest Key
        // first. It is null when the locale has no such section, and the callback still gets the
        // rank list.
        Item mainItem = getItemMain(
                "Language LIKE ? AND Type = ?",
                new String[]{"%"+locale+"%",String.valueOf(mainKey)},"Key");

        if (callB != null) {
            callB.onSuccessfully(items, mainItem);
        }
    }
}
