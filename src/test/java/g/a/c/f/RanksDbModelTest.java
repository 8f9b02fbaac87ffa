/*
 * Runs RanksDbModel queries against its bundled data and collects their results through
 * SuccessCallback. The two-argument callback stores the delivered list and extra object in fields
 * that the assertions read. Results are asserted straight after each call, so the queries complete
 * before returning.
 */
package g.a.c.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import g.a.c.j.SuccessCallback;
import g.a.c.k.Item;
import g.a.c.k.RankItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RanksDbModelTest {

    private final RanksDbModel model = new RanksDbModel(RuntimeEnvironment.getApplication(), true);
    private ArrayList<Object> list;
    private Object data;

    /**
     * Only the two-argument form records anything, so list and data always hold the latest query's
     * result.
     */
    private final SuccessCallback callback = new SuccessCallback() {
        public void onSuccessfully() {
        }

        public void onSuccessfully(ArrayList<Object> array, Object item) {
            list = array;
            data = item;
        }
    };

    @Test
    public void mainItemsPerKeyAndLanguageCarryTheirRanks() {
        // Key 1 in English gives three services. The second, Navy, carries 17 ranks, starting with
        // image navy1 at grade 1, and the extra object returned is 1.
        model.getMainItemsFromDB(callback, 1, "en");
        assertEquals(3, list.size());
        Item navy = (Item) list.get(1);
        assertEquals("Navy", navy.getTitle());
        assertEquals(17, navy.getItems().size());
        RankItem first = (RankItem) navy.getItems().get(0);
        assertEquals("navy1", first.getRanksImage());
        assertEquals(1, first.getRanksGrade());
        assertEquals(1, data);

        // Key 2 in Portuguese gives a different set, whose second service has 15 ranks.
        model.getMainItemsFromDB(callback, 2, "pt");
        assertEquals("Corpo de Bombeiros Militar", ((Item) list.get(1)).getTitle());
        assertEquals(15, ((Item) list.get(1)).getItems().size());
    }

    @Test
    public void itemsPerTypeComeWithTheirHeaderItem() {
        // Type 4 in Russian gives 13 ranks. The header Item comes back as the extra object, with
        // its logo and its description resource key.
        model.getItemsFromDB(callback, 4, "ru");
        assertEquals(13, list.size());
        assertEquals("Полковник", ((RankItem) list.get(12)).getRanksTitle());
        Item header = (Item) data;
        assertEquals("Военная полиция", header.getTitle());
        assertEquals("police_logo", header.getLogo());
        assertEquals("TEG_POLICE", header.getDescription());
    }

    @Test
    public void searchMatchesTitlesInTheLanguage() {
        // A search for "sergeant" in English returns 15 ranks in that language, and the extra
        // object is a list of five entries.
        model.getSearchItemsFromDB(callback, "sergeant", 0, "en");
        assertEquals(15, list.size());
        assertEquals("Sergeant Major", ((RankItem) list.get(0)).getRanksTitle());
        assertEquals("en", ((RankItem) list.get(14)).getRanksLanguage());
        assertEquals(5, ((List<?>) data).size());
    }

    @Test
    public void insertUpdateDeleteByStampAndLanguage() {
        // Rows are addressed by the last constructor argument (999) together with the language.
        // While the language is pt, the update and the delete leave the English row alone. Once
        // the language is back to en, the update takes effect and the next delete removes the row.
        RankItem item = new RankItem("Cadet", "", "army1", 1, "", "en", "OR-1", "", 0, 999);
        model.insertItem(item);
        item.setRanksTitle("Cadet 2");
        item.setRanksLanguage("pt");
        model.updateItem(item);
        assertEquals("Cadet", model.getItemRanks(999).getRanksTitle());
        model.deleteItem(item);
        item.setRanksLanguage("en");
        model.updateItem(item);
        assertEquals("Cadet 2", model.getItemRanks(999).getRanksTitle());
        model.deleteItem(item);
        assertNull(model.getItemRanks(999));
    }
}
