/*
 * Connects a ContentView to a DatabaseHandler. Requests from the view call the model with one
 * shared callback, which pushes the resulting lists to the view or reports failures as messages.
 * On first launch it replaces both local tables from two Firestore collections, then asks the view
 * to reload once both reads have finished. onDestroy clears the view field, and the callbacks
 * check it so that results arriving late are dropped.
 */
package g.a.c.f;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import g.a.c.j.ContentView;
import g.a.c.j.DatabaseHandler;
import g.a.c.j.Presenter;
import g.a.c.j.SuccessCallback;
import g.a.c.k.Item;
import g.a.c.k.RankItem;
import g.a.c.m.Preferences;

import java.util.ArrayList;

import ru.ralvadex.ranksbrazil.R;

/**
 * Presenter between ContentView and DatabaseHandler. Without an explicit model it reads from RanksDbModel.
 */
public class RanksPresenterImpl implements Presenter {

    public ContentView view;
    public DatabaseHandler model;

    /**
     * Created lazily on the first server fetch, unless it was assigned beforehand.
     */
    public FirebaseFirestore mFirestore;
    public Context context;
    public Preferences settings;
    /**
     * Holds the last error text shown to the view, prefixed with the name of the method that
     * failed.
     */
    public String errorMessage = "";
    /**
     * Server reads of getItemsFromServer still running; the finish callback waits for both.
     */
    public int pendingReads = 0;

    /**
     * Shared by every model call: the no-argument form ends a server refresh, and the two-argument
     * form delivers query results.
     */
    public SuccessCallback callbackitem = new SuccessCallback() {

        @Override
        public void onSuccessfully() {

            if (view == null) {
                return;
            }
            // Hides the progress indicator that getItemsFromServer turned on and asks the view to
            // reload from the refreshed tables.
            view.showMessage(context.getString(R.string.update_title));
            view.showProgress(false);
            view.setData();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccessfully(ArrayList<Object> list, Object data1) {
            if (view == null) {
                return;
            }

            // An exception thrown while the view binds data is shown as a message instead of
            // propagating back into the model call.
            try {
                view.showProgress(false);
                view.setData(list, data1);
            } catch (Exception e) {
                errorMessage = "setData: " + e.getMessage();
                view.showMessage(errorMessage);
            }
        }
    };

    public RanksPresenterImpl(){

    }

    /**
     * Accepts any DatabaseHandler, so a store other than RanksDbModel can be passed in.
     */
    public RanksPresenterImpl(Context context, DatabaseHandler model, ContentView view) {
        this.model = model;
        this.view = view;
        this.context = context;
        this.settings = new Preferences(context);
    }

    public RanksPresenterImpl(Context context, ContentView view) {
        this.view = view;
        this.context = context;
        this.model = new RanksDbModel(context);
        this.settings = new Preferences(context);
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void launchView(int[] Int, String locale) {
        // Server data is fetched only while the first-launch preference is set; otherwise this
        // method loads nothing.
        if (settings.getFirstLaunch()) {
            getItemsFromServer(locale);
        }
    }

    @Override
    public void getSearchItemsFromDB(String serchText, int mainKey, String locale) {

        try {
            // With RanksDbModel the callback runs before this call returns, so database errors
            // surface in this catch.
            model.getSearchItemsFromDB(callbackitem, serchText, mainKey, locale);
        } catch (Exception e) {
            errorMessage = "getSearchItemsFromDB: " + e.getMessage();
            view.showMessage(errorMessage);
        }
    }

    @Override
    public void getItemsFromServer(String locale) {
        view.showProgress(true);
        // Set before either read starts. Each listener lowers it once it has finished with its
        // table, and only the one that brings it to zero calls the finish callback. Task listeners
        // added without an executor run on the main thread, so the two decrements never
        // interleave.
        pendingReads = 2;
        if (mFirestore == null) mFirestore = FirebaseFirestore.getInstance();
        mFirestore.collection("RanksBrazil").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {

                    if (task.getResult() != null) {
                        // The table is emptied only after a successful read, so a failed fetch
                        // keeps the old rows, while a successful read with no documents still
                        // clears it. With 40 documents, the table is cleared and 40 rows are
                        // inserted.
                        model.deleteAllRanksItem();
                    }
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        // toObject maps fields by name, so RankItem needs matching properties and
                        // a no-argument constructor.
                        RankItem ranksItem = document.toObject(RankItem.class);

                        model.insertItem(ranksItem);

                    }

                } else {
                    if (view == null) return;
                    view.showMessage("Error getting documents:" + task.getException());
                }
                if (--pendingReads > 0) return;
                if (callbackitem != null) {
                    callbackitem.onSuccessfully();
                }
            }
        });
        // The listener that completes last calls the finish callback, whether or not its read
        // succeeded, so the view reloads only once both tables are replaced.
        mFirestore.collection("RanksBrazilMain").get().addOnCompleteListener(task -> {

            if (task.isSuccessful()) {

                if (task.getResult() != null) {
                    // The same rule as for RANKS: MAIN is replaced only when the read succeeds.
                    model.deleteAllMainItem();
                }

                for (QueryDocumentSnapshot document : task.getResult()) {
                    Item mainItems = document.toObject(Item.class);

                    model.insertMainItem(mainItems);

                }

            } else {
                if (view == null) return;
                view.showMessage("Error getting documents:" + task.getException());
            }
            if (--pendingReads > 0) return;
            if (callbackitem != null) {
                callbackitem.onSuccessfully();
            }
        });
    }

    @Override
    public void getItemsFromDB(int mainKey, String locale) {

        try {
            // Results reach the view through callbackitem. An exception from the model query is
            // shown with the method name as its prefix.
            model.getItemsFromDB(callbackitem, mainKey, locale);
        } catch (Exception e) {
            errorMessage = "getItemsFromDB: " + e.getMessage();
            view.showMessage(errorMessage);
        }
    }

    @Override
    public void getMainItemsFromDB(int mainKey, String locale) {

        try {
            // Same pattern as getItemsFromDB, but the view receives sections with their attached
            // ranks, and mainKey as the second argument.
            model.getMainItemsFromDB(callbackitem, mainKey, locale);
        } catch (Exception e) {
            errorMessage = "getMainItemsFromDB: " + e.getMessage();
            view.showMessage(errorMessage);
        }
    }
}
