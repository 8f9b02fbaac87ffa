/*
 * Checks how RanksPresenterImpl drives a ContentView. The view writes every call into log as text,
 * so each test compares the exact sequence of progress, data and message calls. The tests cover
 * database loads, errors thrown by the model or the view, a destroyed presenter, and server loads
 * from JSON files in a temporary folder. Server tests idle the main looper so that queued results
 * arrive before the assertions.
 */
package g.a.c.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import g.a.c.j.ContentView;
import g.a.c.k.Item;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RanksPresenterImplTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ArrayList<String> log = new ArrayList<>();
    /**
     * When true, setData throws, to check that an exception from the view itself is turned into a
     * message.
     */
    private boolean failSetData;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ContentView view = new ContentView() {
        public void setData() {
            log.add("setData");
        }

        public void setData(ArrayList<Object> array, Object item) {
            if (failSetData) throw new IllegalStateException("boom");
            // Logs the list size and the item's title, for example "17 Army" for key 1 in English.
            log.add(array.size() + " " + ((Item) item).getTitle());
        }

        public void showMessage(String message) {
            log.add("message " + message);
        }

        public void showProgress(boolean visibility) {
            log.add("progress " + visibility);
        }
    };

    @Test
    public void databaseItemsReachTheView() {
        new RanksPresenterImpl(context, view).getItemsFromDB(1, "en");
        // A database load hides progress and then hands the 17 Army ranks to the view. No
        // "progress true" entry comes before them.
        assertEquals("[progress false, 17 Army]", log.toString());
    }

    @Test
    public void failuresBecomeMessages() {
        // A model from the no-argument constructor makes the load fail. The failure reaches the
        // view as a message prefixed with the presenter method's name.
        new RanksPresenterImpl(context, new RanksDbModel(), view).getItemsFromDB(1, "en");
        assertTrue(log.get(0).startsWith("message getItemsFromDB: "));

        log.clear();
        failSetData = true;
        new RanksPresenterImpl(context, view).getItemsFromDB(1, "en");
        // An exception thrown by setData is caught and shown with the prefix "setData:", after
        // progress has already been hidden.
        assertEquals("[progress false, message setData: boom]", log.toString());
    }

    @Test
    public void destroyedPresenterLeavesTheViewAlone() {
        RanksPresenterImpl presenter = new RanksPresenterImpl(context, view);
        // After onDestroy, neither a direct callback call nor a new load reaches the view, so the
        // log stays empty.
        presenter.onDestroy();
        presenter.callbackitem.onSuccessfully();
        presenter.getMainItemsFromDB(1, "en");
        assertTrue(log.isEmpty());
    }

    @Test
    public void serverDataReplacesTheTablesAndReloads() throws Exception {
        File dir = folder.getRoot();
        // Server reads come from the folder named by firestore.dir, one file per collection: here
        // one Portuguese rank and one Portuguese service.
        Files.write(new File(dir, "RanksBrazil.json").toPath(), ("[{\"ranksTitle\":\"Recruta\",\"ranksImage\":\"army1\","
                + "\"ranksType\":1,\"ranksLanguage\":\"pt\",\"timeStamp\":7}]").getBytes("UTF-8"));
        Files.write(new File(dir, "RanksBrazilMain.json").toPath(), ("[{\"title\":\"Exército\",\"key\":1,"
                + "\"type\":1,\"language\":\"pt\"}]").getBytes("UTF-8"));
        System.setProperty("firestore.dir", dir.getPath());
        RanksDbModel model = new RanksDbModel(context, true);
        new RanksPresenterImpl(context, model, view).getItemsFromServer("pt");
        // The server result is queued on the main looper, so the looper has to be idled before the
        // log is read. The log shows progress, the success message, progress hidden and then a
        // plain setData asking for a reload.
        ShadowLooper.idleMainLooper();
        assertEquals("[progress true, message Data updated, progress false, setData]", log.toString());

        log.clear();
        // The replaced tables now hold just the one Portuguese rank under Exército, read through a
        // fresh presenter's callback.
        model.getItemsFromDB(new RanksPresenterImpl(context, view).callbackitem, 1, "pt");
        assertEquals("[progress false, 1 Exército]", log.toString());
    }

    @Test
    public void serverFailureIsShown() {
        // Without the property the server read fails, and the error text becomes the second log
        // entry, after "progress true".
        System.clearProperty("firestore.dir");
        new RanksPresenterImpl(context, view).getItemsFromServer("en");
        ShadowLooper.idleMainLooper();
        assertTrue(log.get(1).startsWith("message Error getting documents:"));

        log.clear();
        RanksPresenterImpl presenter = new RanksPresenterImpl(context, view);
        presenter.getItemsFromServer("en");
        // Destroying the presenter before the looper runs drops the pending result, so only the
        // first progress call is logged.
        presenter.onDestroy();
        ShadowLooper.idleMainLooper();
        assertEquals("[progress true]", log.toString());
    }
}
