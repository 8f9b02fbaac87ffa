package g.a.c.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import g.a.c.j.ContentView;
import g.a.c.k.Item;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RanksPresenterImplTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ArrayList<String> log = new ArrayList<>();
    private boolean failSetData;

    private final ContentView view = new ContentView() {
        public void setData() {
            log.add("setData");
        }

        public void setData(ArrayList<Object> array, Object item) {
            if (failSetData) throw new IllegalStateException("boom");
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
        assertEquals("[progress false, 17 Army]", log.toString());
    }

    @Test
    public void failuresBecomeMessages() {
        new RanksPresenterImpl(context, new RanksDbModel(), view).getItemsFromDB(1, "en");
        assertTrue(log.get(0).startsWith("message getItemsFromDB: "));

        log.clear();
        failSetData = true;
        new RanksPresenterImpl(context, view).getItemsFromDB(1, "en");
        assertEquals("[progress false, message setData: boom]", log.toString());
    }

    @Test
    public void destroyedPresenterLeavesTheViewAlone() {
        RanksPresenterImpl presenter = new RanksPresenterImpl(context, view);
        presenter.onDestroy();
        presenter.callbackitem.onSuccessfully();
        presenter.getMainItemsFromDB(1, "en");
        assertTrue(log.isEmpty());
    }
}
