/*
 * Checks how the English year and custom lists filter essays and where their empty-title rows and
 * type 6 rows fall, using the open, essays, layOut and click helpers of EnglishScreensTest. The
 * year test leaves one essay out by adding its key to the static CommonConfigManager.enabledIds
 * set only while the screen opens. The custom test drives the year and paper choosers through
 * their alert dialogs. It reads the same indexPool list object after each pick, so the screen
 * updates that list in place.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import static com.melnelia.gkenglish.ui.gkenglish.EnglishScreensTest.essays;
import static com.melnelia.gkenglish.ui.gkenglish.EnglishScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;

import app.article.EnglishArticleRepository;
import app.support.ListItem;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The filters of the year/paper/custom lists and where their ad rows go. */
@RunWith(RobolectricTestRunner.class)
public class EnglishListRulesTest {

    @Test
    public void aYearListLeavesOutHiddenEssaysAndEndsWithOneAdRow() {
        // The key is added before the screen opens and removed in finally, so the static set is
        // restored for other tests.
        CommonConfigManager.enabledIds.add("e2022002");
        EnglishYearListActivity year;
        try {
            year = open(EnglishYearListActivity.class, "2022");
        } finally {
            CommonConfigManager.enabledIds.remove("e2022002");
        }
        List<ListItem> rows = year.dataManager.mainItems;
        assertEquals("2022年高考英语满分作文(3篇)", year.toolbar.getTitle().toString());
        // Three essays remain. Row 3 has an empty title and row 4 is of type 6.
        assertEquals("[e2022001, e2022003, e2022004]", essays(rows).toString());
        assertEquals("", rows.get(3).title);
        assertEquals(6, rows.get(4).type);
    }

    @Test
    public void theCustomListFiltersByYearThenPaperAndPlacesItsAdRows() {
        EnglishCustomListActivity custom = open(EnglishCustomListActivity.class, "");
        List<ListItem> rows = custom.dataBuilder.indexPool;
        assertEquals(22, rows.get(0).type);
        assertEquals(20, rows.get(1).type);
        assertEquals(21, rows.get(2).type);
        // For rows 3 to 13, the title is empty exactly where i % 8 == 7, which in this range is
        // row 7 only; row 14 is of type 6.
        for (int i = 3; i < 14; i++) {
            assertEquals("row " + i, i % 8 == 7, "".equals(rows.get(i).title));
        }
        assertEquals(6, rows.get(14).type);

        pick(custom, R.id.custom_year_spinner_first, 2);              // "2021年"
        pick(custom, R.id.custom_year_spinner_second, 0);             // its papers, "全部" first
        List<String> papers = EnglishArticleRepository.InstanceHolder.INSTANCE.authors;
        assertEquals("全部", papers.get(0));
        // Compared as sets, since the test does not fix the order of the papers after "全部".
        assertEquals(new HashSet<>(Arrays.asList("全国乙卷", "新高考I卷", "全国甲卷")), new HashSet<>(papers.subList(1, papers.size())));
        pick(custom, R.id.custom_year_spinner_second, papers.indexOf("全国乙卷"));
        assertEquals("[e2021001]", essays(rows).toString());
        assertEquals("", rows.get(4).title);                         // the one ad row
        assertEquals(6, rows.get(5).type);

        // Changing the year resets subjectIndex to 0, so all four 2022 essays are listed again.
        pick(custom, R.id.custom_year_spinner_first, 1);              // "2022年": the paper goes back to "全部"
        assertEquals(0, custom.subjectIndex);
        assertEquals("[e2022001, e2022002, e2022003, e2022004]", essays(rows).toString());
    }

    /**
     * Lays out the list so row 1 exists, clicks the given filter view in it, then picks the choice
     * by index in the latest alert dialog.
     */
    private static void pick(EnglishCustomListActivity custom, int filter, int choice) {
        EnglishScreensTest.layOut(custom.m_recyclerView);
        EnglishScreensTest.click(custom.m_recyclerView, 1, filter);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
    }
}
