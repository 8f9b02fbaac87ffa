package g.a.c.f;

import android.content.Context;

import c.d.b.a.l.c_2;
import c.d.b.a.l.g_2;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import g.a.c.j.DataCallback;
import g.a.c.j.DataModel;
import g.a.c.j.RanksPresenter;
import g.a.c.j.RanksView;
import g.a.c.k.MainItem;
import g.a.c.k.RanksItem;
import g.a.c.m.AppSettings;

import java.util.ArrayList;

import ru.ralvadex.ranksbrazil.R;

/**
 * Presenter between RanksView and DataModel. Without an explicit model it reads from RanksDbModel.
 */
public class RanksPresenterImpl implements RanksPresenter {

    public RanksView view;
    public DataModel model;

    public FirebaseFirestore mFirestore;
    public Context context;
    public AppSettings settings;
    public String errorMessage = "";

    /**
     * Both callbacks return early once onDestroy has cleared view, because Firestore completes
     * later.
     */
    public DataCallback callbackitem = new DataCallback() {

        @Override
        public void onSuccessfully() {

            if (view == null) {
                return;
            }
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

            // A failure inside setData is shown as a message instead of propagating to the caller.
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

    public RanksPresenterImpl(Context context, DataModel model, RanksView view) {
        this.model = model;
        this.view = view;
        this.context = context;
        this.settings = new AppSettings(context);
    }

    public RanksPresenterImpl(Context context, RanksView view) {
        this.view = view;
        this.context = context;
        this.model = new RanksDbModel(context);
        this.settings = new AppSettings(context);
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void launchView(int[] Int, String locale) {
        // Fetching from the server happens only when settings reports a first launch.
        if (settings.getFirstLaunch()) {
            getItemsFromServer(locale);
        }
    }

    @Override
    public void getSearchItemsFromDB(String serchText, int mainKey, String locale) {

        try {
            model.getSearchItemsFromDB(callbackitem, serchText, mainKey, locale);
        } catch (Exception e) {
            errorMessage = "getSearchItemsFromDB: " + e.getMessage();
            view.showMessage(errorMessage);
        }
    }

    @Override
    public void getItemsFromServer(String locale) {
        view.showProgress(true);
        if (mFirestore == null) mFirestore = FirebaseFirestore.getInstance();
        mFirestore.collection("RanksBrazil").get().a(new c_2<QuerySnapshot>() {
            @Override
            public void onComplete(g_2<QuerySnapshot> task) {
                if (task.d()) {

                    if (task.b() != null) {
                        model.deleteAllRanksItem();
                    }
                    for (QueryDocumentSnapshot document : task.b()) {
                        // toObject maps fields by name, so RanksItem needs matching properties and
                        // a no-argument constructor.
                        RanksItem ranksItem = document.toObject(RanksItem.class);

                        model.insertItem(ranksItem);

                    }

                } else {
                    view.showMessage("Error getting documents:" + task.a());
                }
            }
        });
        // Only this listener calls the finish callback. It runs whether or not this read
        // succeeded, and it does not wait for the RANKS read.
        mFirestore.collection("RanksBrazilMain").get().a((c_2<QuerySnapshot>) task -> {

            if (task.d()) {

                if (task.b() != null) {
                    model.deleteAllMainItem();
                }

                for (QueryDocumentSnapshot document : task.b()) {
                    MainItem mainItems = document.toObject(MainItem.class);

                    model.insertMainItem(mainItems);

                }

            } else {
                view.showMessage("Error getting documents:" + task.a());
            }
            if (callbackitem != null) {
                callbackitem.onSuccessfully();
            }
        });
    }

    @Override
    public void getItemsFromDB(int mainKey, String locale) {

        try {
            model.getItemsFromDB(callbackitem, mainKey, locale);
        } catch (Exception e) {
            errorMessage = "getItemsFromDB: " + e.getMessage();
            view.showMessage(errorMessage);
        }
    }

    @Override
    public void getMainItemsFromDB(int mainKey, String locale) {

        try {
            model.getMainItemsFromDB(callbackitem, mainKey, locale);
        } catch (Exception e) {
            errorMessage = "getMainItemsFromDB: " + e.getMessage();
            view.showMessage(errorMessage);
        }
    }
}
