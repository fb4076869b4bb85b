/*
 * Checks EnglishArticleRepository: which english config lines become essays and how their fields
 * are cleaned, how an essay body turns into rows around the full-score marker, the rows for bodies
 * without a marker and for favourites, and the related section appended after the end rows. The
 * repository is a singleton, so counts are taken relative to a starting value.
 */
package app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melnelia.gkenglish.data.CommonConfigManager;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the English essay index (english/config.dat lines) and of the essay bodies. */
@RunWith(RobolectricTestRunner.class)
public class EnglishArticleRepositoryTest {

    private final EnglishArticleRepository repo = EnglishArticleRepository.InstanceHolder.INSTANCE;

    @Test
    public void configLinesBecomeEssaysOnlyWithSevenFieldsAnUnhiddenAndNewKey() {
        int before = repo.getArticleCount();
        // Fields are trimmed, the volume gains 卷 and the summary gains three dots.
        repo.addArticleFromLine("t100;2020; A Title ;2020年全国甲卷;全国甲;x;Dear Tom", false);
        // Volume and summary that already end in 卷 and in dots are left as they are.
        repo.addArticleFromLine("t101;2020;Other;2020年新高考I卷;新高考I卷;x;It was fun...", false);
        repo.addArticleFromLine("t102;2020;Too short;author;全国甲;x", false);
        // The key is compared ignoring case, so T100 repeats t100 and is dropped.
        repo.addArticleFromLine("T100;2021;Same key again;author;全国乙;x;summary", false);
        // The hidden id is removed in finally so the static set is clean for later tests even if
        // the add throws.
        CommonConfigManager.enabledIds.add("t103");
        try {
            repo.addArticleFromLine("t103;2020;Hidden;author;全国乙;x;summary", false);
        } finally {
            CommonConfigManager.enabledIds.remove("t103");
        }
        assertEquals(before + 2, repo.getArticleCount());
        Article a = repo.findArticle("T100");
        assertEquals("2020", a.category);
        assertEquals("A Title", a.title);
        assertEquals("2020年全国甲卷", a.author);
        assertEquals("全国甲卷", a.volume);
        assertEquals("Dear Tom...", a.summary);
        // Cover names cycle through 65: with 70 essays before, 70 % 65 + 1 gives title6.
        assertEquals(String.format("title%d", before % 65 + 1), a.coverTitle);
        Article b = repo.findArticle("t101");
        assertEquals("新高考I卷", b.volume);
        assertEquals("It was fun...", b.summary);
        assertNull(repo.findArticle("t102"));
        assertNull(repo.findArticle("t103"));
    }

    @Test
    public void anEssayBodyBecomesHeadRowsOneEssayRowAndTheEndRows() {
        repo.addArticleFromLine("t200;2020;Body Test;2020年全国甲卷;全国甲;x;summary", false);
        // The body covers a comment line, a CRLF ending, a tab, blank lines, a picture tag and a
        // literal backslash-n.
        parse("t200", "// a note\n<h1>Directions\r\n  Write\ta letter.  \n\n【满分作文】\nDear Tom,\n<pic>essay_pic_chart\nI am fine.\\nBye.\n");
        Article a = repo.findArticle("t200");
        // The picture row comes after the joined essay row, not where its tag stood.
        assertEquals("[0, 1, 2, 3, 26, 4, 5, 23, 9]", typesUpTo(a, 9).toString());
        assertEquals("Body Test", a.getItem(0).title);
        assertEquals("2020年全国甲卷", a.getItem(1).title);
        assertEquals("Directions", a.getItem(2).title);
        // The tab becomes four spaces and the outer spaces are trimmed.
        assertEquals("Write    a letter.", a.getItem(3).title);
        // Lines after the marker are joined, each ending in a newline, and the literal backslash-n
        // becomes a real line break.
        assertEquals("Dear Tom,\nI am fine.\nBye.\n", a.getItem(4).title);
        assertTrue(a.getItem(5).text.endsWith("/drawable/essay_pic_chart"));
        assertEquals("DirectionsWrite    a letter.", a.headline);
        // Subheadline is the title plus the body lines with no separators; only the expanded
        // backslash-n adds a line break.
        assertEquals("Body TestDear Tom,I am fine.\nBye.", a.subheadline);
        assertTrue(a.shareTitle.contains("Body TestDear Tom,"));
    }

    @Test
    public void bodiesWithoutMarkOrLineBreakAndFavouritesGetTheirRows() {
        repo.addArticleFromLine("t300;2020;One Line;author;全国甲;x;summary", false);
        repo.addArticleFromLine("t301;2020;No Mark;author;全国甲;x;summary", false);
        parse("t300", "Only one line");
        Favorites.favorites.add("t301");
        try {
            parse("t301", "First.\nSecond.");
        } finally {
            Favorites.favorites.remove("t301");
        }
        assertEquals("[0, 1, 6]", typesUpTo(repo.findArticle("t300"), 6).toString());
        Article b = repo.findArticle("t301");
        assertEquals("[0, 1, 3, 3, 5, 24, 9]", typesUpTo(b, 9).toString());
        // Being in the favourites list gives the type 24 row this title.
        assertEquals("已经收藏", b.getItem(5).title);
        assertEquals("", b.subheadline);
    }

    @Test
    public void theRelatedSectionListsOtherEssaysWithAPaddingRowInEachEight() {
        repo.addArticleFromLine("t400;2020;Related Test;author;全国甲;x;summary", false);
        parse("t400", "【满分作文】\nText.");
        Article a = repo.findArticle("t400");
        // Rows up to and including the first type 9 row; the related header follows at that index.
        int header = typesUpTo(a, 9).size();
        assertEquals("相关文章", a.getItem(header).title);
        List<Integer> rows = new ArrayList<>();
        for (int i = header + 1; i < a.getItemCount(); i++) {
            ArticleItem item = a.getItem(i);
            rows.add(item.type);
            // The essay never lists itself as related.
            if (item.type == 7) assertNotEquals("t400", item.relatedArticle.key);
        }
        for (int i = 0; i < rows.size(); i++) {
            // Every eighth related row is a type 9 padding row: indexes 7, 15 and so on, the rest
            // type 7.
            assertEquals("row " + i, i % 8 == 7 ? 9 : 7, (int) rows.get(i));
        }
        assertTrue(rows.size() >= 8);
        // One row per entry of relatedArticles, padding rows included.
        assertEquals(rows.size(), repo.relatedArticles.size());
        // a second parse of the same essay adds nothing
        parse("t400", "【满分作文】\nText.");
        // A second parse of the same essay adds no rows.
        assertEquals(header + 1 + rows.size(), a.getItemCount());
    }

    private void parse(String key, String body) {
        repo.parseStream(key, new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
    }

    /** The row types up to and including the first row of type last. */
    private static List<Integer> typesUpTo(Article a, int last) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            types.add(a.getItem(i).type);
            // Stops after the first row of type last, so the list ends there even if more rows
            // follow.
            if (a.getItem(i).type == last) break;
        }
        return types;
    }
}
