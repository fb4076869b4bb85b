/*
 * Checks the tool and passage index parsers, which need eight fields, an unhidden id and a new key
 * and fill their fields from fixed columns, and the body parsers, which turn each line into a
 * typed row and close with source, favourite, banner and related rows.
 */
package app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.melnelia.gkenglish.data.CommonConfigManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tool and passage index and body parsers. */
@RunWith(RobolectricTestRunner.class)
public class ToolPassageDataTest {

    @Test
    public void toolConfigLineFillsItsColumnsAndSkipsShortHiddenAndRepeatedLines() {
        ToolArticleRepository tools = ToolArticleRepository.InstanceHolder.INSTANCE;
        int count = tools.getArticleCount();
        // Columns 1, 3, 5, 6 and 7 become title, type, date, author and source, trimmed.
        tools.addArticleFromLine("9991; 句型 ;f2;9101-9103;f4;2023-05-10;编辑部;整理");
        // A repeated key, and the six- and seven-column lines after it, are refused.
        tools.addArticleFromLine("9991;另一个;f2;x;f4;d;a;s");
        tools.addArticleFromLine("9992;六列;f2;x;f4;d");
        tools.addArticleFromLine("9994;七列;f2;x;f4;d;a");
        CommonConfigManager.enabledIds.add("9993");
        tools.addArticleFromLine("9993;隐藏;f2;x;f4;d;a;s");
        CommonConfigManager.enabledIds.remove("9993");
        Passage tool = tools.findArticle("9991");
        assertEquals(Arrays.asList("句型", "9101-9103", "2023-05-10", "编辑部", "整理"),
                Arrays.asList(tool.title, tool.type, tool.date, tool.author, tool.source));
        // Cover names count down and cycle: with 0 tools before, 195 % 65 + 1 gives title1; with
        // 1, 194 % 65 + 1 gives title65.
        assertEquals(String.format("title%d", (195 - count) % 65 + 1), tool.category);
        assertEquals(count + 1, tools.getArticleCount());
    }

    @Test
    public void passageConfigLineTakesCoverAndTypeFromItsOwnColumns() {
        PassageManager passages = PassageManager.ManagerHolder.INSTANCE;
        int count = passages.getPassageCount();
        // Unlike tools, a passage takes its cover from column 3 and its type from column 4; the
        // third argument sets remote.
        passages.parseConfigLine(0, "8991;阅读;f2;title5;双语阅读;2023-03-01;编辑部;原创", true);
        // Seven columns are refused, so only one passage is added.
        passages.parseConfigLine(1, "8992;七列;f2;title5;双语阅读;2023-03-01;编辑部", false);
        Passage passage = passages.findPassage("8991");
        assertEquals(Arrays.asList("title5", "双语阅读", "原创"), Arrays.asList(passage.category, passage.type, passage.source));
        assertTrue(passage.remote);
        assertEquals(count + 1, passages.getPassageCount());
    }

    @Test
    public void toolBodyMakesARowPerLineByItsMarker() {
        ToolArticleRepository tools = ToolArticleRepository.InstanceHolder.INSTANCE;
        // Key 9994 is free here because its seven-column line was refused above.
        tools.addArticleFromLine("9994;正文;x;句型;x;d;a;s");
        // Being a tool favourite adds the type 24 row.
        Favorites.toolFavorites.add("9994");
        tools.parseStream("9994", stream("<h1>标题\n// 注释\n第一行\\n第二行\n<pic>tool_sample_pic.jpg\n"));
        Passage tool = tools.findArticle("9994");
        // title, meta, heading, paragraph, picture, source note, "already a favourite", banner, related
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 24, 8, 6), types(tool, 9));
        // The literal backslash-n becomes a line break inside one row.
        assertEquals("第一行\n第二行", tool.getItem(3).title);
        // A picture tag becomes an android.resource drawable URI with the file extension dropped.
        assertEquals("android.resource://com.melnelia.gkenglish/drawable/tool_sample_pic", tool.getItem(4).content);
    }

    @Test
    public void passageBodyEndsWithItsBannerRowAndOneLineGivesNoBody() {
        PassageManager passages = PassageManager.ManagerHolder.INSTANCE;
        passages.parseConfigLine(0, "8993;正文;x;title1;阅读;d;a;s", false);
        passages.parseContent("8993", stream("<h1>Head\nLine\n"));
        // A passage ends with source, banner, padding and related rows.
        assertEquals(Arrays.asList(0, 1, 2, 3, 5, 23, 9, 6), types(passages.findPassage("8993"), 8));
        passages.parseConfigLine(0, "8994;单行;x;title1;阅读;d;a;s", false);
        passages.parseContent("8994", stream("one line only"));
        // A one-line body gives no body rows.
        assertEquals(Arrays.asList(0, 1, 6), types(passages.findPassage("8994"), 3));
    }

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    private static List<Integer> types(Passage passage, int count) {
        List<Integer> types = new ArrayList<>();
        // Stops at the item count, so a short passage yields a shorter list rather than failing.
        for (int i = 0; i < count && i < passage.getItemCount(); i++) types.add(passage.getItem(i).itemType);
        return types;
    }
}
