/*
 * Feeds ArticleManager gk config lines and essay bodies and checks what is kept. A config line
 * needs seven fields, an unhidden id and a key not yet seen; the volume gets the 卷 suffix and the
 * summary gets three dots unless already present. A body splits at the full-score marker into head
 * rows, one joined body row and end rows.
 */
package app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melnelia.gkenglish.data.CommonConfigManager;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ArticleManager's readers of gk/config.dat lines and of gk/<key>.dat essays. */
@RunWith(RobolectricTestRunner.class)
public class ArticleManagerTest {

    /**
     * The manager is a singleton that keeps entries from earlier tests, so counts are compared
     * against a starting value.
     */
    private final ArticleManager manager = ArticleManager.SingletonHolder.instance;

    @After
    public void restoreConfig() {
        // Hidden ids and gk favourites are static, so they are emptied to keep one test from
        // changing another.
        CommonConfigManager.enabledIds.clear();
        Favorites.gkFavorites.clear();
    }

    @Test
    public void parseEntryTakesSevenFieldLinesAndKeepsTheFirstDefinitionOfAKey() {
        int before = manager.getArticleCount();
        // Fields are trimmed.
        manager.parseEntry("t1;2019; 题目一 ; 考生 ;全国乙;x;摘要");
        // Same key t1 again: ignored, the first definition stays.
        manager.parseEntry("t1;2018;另一个;考生;全国丙;x;摘要");
        // A volume already ending in 卷 and a summary already ending in dots are kept as given.
        manager.parseEntry("t2;2019;题目二;考生;全国乙卷;x;已有...");
        // Six fields are too few, so t3 is never added.
        manager.parseEntry("t3;2019;题目三;考生;全国乙;x");
        // An id in enabledIds is treated as hidden and skipped.
        CommonConfigManager.enabledIds.add("t4");
        manager.parseEntry("t4;2019;题目四;考生;全国乙;x;摘要");

        assertEquals(before + 2, manager.getArticleCount());
        // Lookup ignores case: T1 finds t1.
        Article first = manager.findArticle("T1");
        assertEquals("2019 题目一 考生 全国乙卷 摘要...", first.category + " " + first.title + " "
                + first.author + " " + first.volume + " " + first.summary);
        // The cover name counts from the entry's position: with 10 entries before, t1 becomes
        // title11.
        assertEquals(String.format("title%d", before + 1), first.coverTitle);
        Article second = manager.findArticle("t2");
        assertEquals("全国乙卷 已有...", second.volume + " " + second.summary);
        assertNull(manager.findArticle("t3"));
    }

    @Test
    public void essayTextSplitsAtTheFullScoreMarkerIntoOneBodyRow() {
        manager.parseEntry("t5;2019;题目五;考生;全国乙;x;摘要");
        // Marked as a gk favourite, so the end rows include type 24.
        Favorites.gkFavorites.add("t5");
        // The comment line is dropped, headings become type 2 rows, text before the marker type 3,
        // the marker row holds the joined lines after it, and the trailing spaces of the last line
        // are trimmed.
        manager.parseArticleStream("t5", stream("// 注释\n<h1>题目\n材料一\n【满分作文】\n第一段\n<h1>小标题\n  第二段  \n"));

        Article essay = manager.findArticle("t5");
        assertEquals("0 1 2 3 26 2 5 24 9 ", types(essay, 9));
        assertEquals("第一段\n第二段\n", essay.getItem(4).title);
        assertEquals("题目材料一", essay.headline);
        // The subheadline is the title followed by every line after the marker, headings included,
        // with no separators.
        assertEquals("题目五第一段小标题第二段", essay.subheadline);
        assertEquals("题目五", essay.shareText);
        assertTrue(essay.shareTitle.contains("题目五第一段小标题第二段"));

        manager.parseEntry("t6;2019;题目六;考生;全国乙;x;摘要");
        manager.parseArticleStream("t6", stream("只有 一行"));
        Article oneLine = manager.findArticle("t6");
        // A body of one line gives no body rows: just title, meta and row 6.
        assertEquals("0 1 6 ", types(oneLine, 3));
    }

    static ByteArrayInputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    static String types(Article article, int n) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) {
            out.append(article.getItem(i).type).append(' ');
        }
        return out.toString();
    }
}
