/*
 * Tests ListDataManager, which builds the Chinese-essay rows from gk/config.dat. fillItems reuses
 * the list it is given, or accepts null, and writes header rows, then essays with blank rows.
 * loadItems adds a type-6 divider at itemCount and recommended essays after it, and appendItems
 * adds rows only while extendEnabled is true. The @After resets the static enabledIds and
 * extendEnabled so each test starts from the defaults.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melnelia.gkenglish.data.CommonConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rows the Chinese-essay lists are built from (the essays are the shipped gk/config.dat). */
@RunWith(RobolectricTestRunner.class)
public class ListDataManagerTest {

    @After
    public void restoreConfig() {
        // Both fields are static and outlive a single test, so they are reset after each one.
        CommonConfigManager.enabledIds.clear();
        CommonConfigManager.Holder.INSTANCE.extendEnabled = true;
    }

    @Test
    public void fillItemsPutsTheHeadersFirstThenTheShownEssaysWithABlankAtEveryEighthRow() {
        CommonConfigManager.enabledIds.add("g2022002");
        // The list passed in already holds one row; the size check of 10, not 11, shows fillItems
        // drops it before filling.
        List<ListItem> reused = new Vector<>();
        reused.add(new ListItem());
        List<ListItem> rows = new ListDataManager().fillItems(reused, true, 40);

        assertSame(reused, rows);
        // With the flag true there are four headers; with it false, as tested below, the type-20
        // row is missing.
        assertEquals("22 28 20 21 ", types(rows, 4));
        // Headers take 0–3 and essays 4–6, so 7 is the blank; the remaining two essays take 8 and
        // 9.
        assertEquals("", rows.get(7).title);
        assertEquals(5 + 1 + 4, rows.size()); // five shown essays, one blank, four headers
        for (ListItem row : rows) {
            assertFalse("g2022002".equals(row.key));
        }
        ListItem essay = rows.get(4);
        assertTrue(essay.key.startsWith("g20"));
        // The category is the four characters after the key's leading letter; for "g2022002",
        // substring(1, 5) gives "2022".
        assertEquals(essay.key.substring(1, 5), essay.category);
        assertTrue(essay.volume.endsWith("卷"));
        // A null list is accepted, and fillItems returns a new one.
        assertEquals("22 28 21 ", types(new ListDataManager().fillItems(null, false, 40), 3));
    }

    @Test
    public void appendItemsAddsTheRecommendedEssaysOnlyWhenExtendIsOn() {
        ListDataManager data = new ListDataManager();
        data.loadItems();
        // itemCount is 4 headers + 6 essays + 1 blank = 11, and the row at index 11 is the type-6
        // divider.
        assertEquals(4 + 6 + 1, data.itemCount);
        assertEquals(6, data.mainItems.get(data.itemCount).type);
        for (ListItem row : data.mainItems.subList(data.itemCount + 1, data.mainItems.size())) {
            // Every row after the divider is either a blank or an essay whose key starts with g20.
            assertTrue(row.title.isEmpty() || row.key.startsWith("g20"));
        }

        CommonConfigManager.Holder.INSTANCE.extendEnabled = false;
        List<ListItem> rows = new ArrayList<>();
        // With extendEnabled off, appendItems adds nothing to an empty list.
        assertEquals(0, data.appendItems(rows).size());
    }

    /**
     * Joins the first n row types, each followed by a space, so the expected strings end in a
     * space.
     */
    static String types(List<ListItem> rows, int n) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) {
            out.append(rows.get(i).type).append(' ');
        }
        return out.toString();
    }
}
