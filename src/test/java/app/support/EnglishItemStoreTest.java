/*
 * Tests how EnglishItemStore builds rows for the English essay lists. loadItems gives four header
 * rows, then essays with blank rows interleaved, a type-6 divider at itemCount, and further rows
 * after it. fillItems and buildItems are also checked with the extension switch off. Both tests
 * change static config (enabledIds, extendEnabled) and restore it in a finally block, so later
 * tests see the defaults even if an assertion throws.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melnelia.gkenglish.data.CommonConfigManager;

import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the home tab and the hot/new lists build their rows from the English essays. */
@RunWith(RobolectricTestRunner.class)
public class EnglishItemStoreTest {

    @Test
    public void homeRowsAreTheHeadersThenEssaysWithABlankAfterEachSeventhRow() {
        // An id in enabledIds is left out of the rows; the key assertion below checks that it
        // never appears.
        CommonConfigManager.enabledIds.add("e2022002");
        EnglishItemStore store = new EnglishItemStore();
        List<ListItem> rows;
        try {
            rows = store.loadItems();
        } finally {
            CommonConfigManager.enabledIds.remove("e2022002");
        }
        // The four header rows come first, typed 22, 27, 20 and 21.
        assertEquals(22, rows.get(0).type);
        assertEquals(27, rows.get(1).type);
        assertEquals(20, rows.get(2).type);
        assertEquals(21, rows.get(3).type);
        int divider = -1;
        for (int i = 4; i < rows.size(); i++) {
            ListItem row = rows.get(i);
            if (row.type == 6) {
                divider = i;
            } else if (!"".equals(row.title)) {
                // a blank (ad) row follows the essay that makes the list 7 long modulo 8
                boolean blankNext = i + 1 < rows.size() && "".equals(rows.get(i + 1).title);
                // An essay at index i must be followed by a blank exactly when i % 8 == 6, so
                // blanks land at 7, 15, 23 and so on.
                assertEquals("row " + i, i % 8 == 6, blankNext);
                assertNotEquals("e2022002", row.key);
            } else {
                // A blank at index i satisfies (i − 1) % 8 == 6, which means i is 7, 15, 23 and so
                // on.
                assertEquals(6, (i - 1) % 8);
            }
        }
        // The divider comes after the headers, and itemCount points at it, so itemCount counts the
        // rows before it.
        assertTrue(divider > 4 && store.itemCount == divider);
        assertTrue(rows.size() > divider + 1);
    }

    @Test
    public void withoutTheExtensionTheListsEndAtTheirOwnRows() {
        EnglishItemStore store = new EnglishItemStore();
        // With the flag false and a count of 1, fillItems gives four rows, the third of type 21.
        List<ListItem> rows = store.fillItems(new Vector<ListItem>(), false, 1);
        assertEquals(4, rows.size());
        assertEquals(21, rows.get(2).type);
        CommonConfigManager.Holder.INSTANCE.extendEnabled = false;
        try {
            // With extendEnabled false, buildItems hands back the same list instance without
            // adding rows.
            assertSame(rows, store.buildItems(rows, 0));
            assertEquals(4, rows.size());
        } finally {
            CommonConfigManager.Holder.INSTANCE.extendEnabled = true;
        }
    }
}
