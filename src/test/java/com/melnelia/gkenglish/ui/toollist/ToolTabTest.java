/*
 * Opens MainActivity's tab 1 to test ToolListFragment's segments and cards. It starts
 * ToolTemplateListActivity, ToolDetailActivity and ToolRecommandDetailActivity with intents built
 * by open(). The rows helper lays a RecyclerView out in a 1080×30000 box so every row becomes a
 * child view. The texts helper walks only visible TextViews. The ToolArticleRepository singleton,
 * the static Favorites.toolFavorites and CommonConfigManager.enabledIds are shared across tests,
 * so tests that change them clear or undo them.
 */
package com.melnelia.gkenglish.ui.toollist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.article.Favorites;
import app.article.Passage;
import app.article.ToolArticleRepository;
import app.support.ListItem;

import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.LocalServer;

/** The writing-tools tab (MainActivity tab 1), its template list and its tool detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ToolTabTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // MainActivity's first tab fetches the remote config: answer it locally with 404s.
        server = LocalServer.start();
        // With nothing enqueued, fail-fast makes the QueueDispatcher answer each request at once
        // with a 404 instead of waiting for a queued response.
        QueueDispatcher dispatcher = new QueueDispatcher();
        dispatcher.setFailFast(true);
        server.setDispatcher(dispatcher);
        // The privacy consent that BaseActivity.startActivityWithNetworkCheck asks for first.
        CommonConfigManager.Holder.INSTANCE.putString("UMint", "2");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void toolTabListsTheToolsOfEachSegment() {
        // The first segment lists 3 rows of two cards each; row 0 shows the first two tools.
        ToolListFragment tools = openToolTab();
        assertEquals(3, rows(tools.m_recyclerView).size());
        assertEquals(Arrays.asList("高考英语写作常用的50种高级句型", "英语作文书写规范讲解"), cardTitles(rows(tools.m_recyclerView).get(0)));
        // Child 1 of tabLayout_1 is the second segment, which lists 2 rows.
        tools.tabLayout_1.getChildAt(1).performClick();
        assertEquals(2, rows(tools.m_recyclerView).size());
        assertEquals(Arrays.asList("2023高考英语作文范文20篇", "高考英语8大类型作文模板及范文"), cardTitles(rows(tools.m_recyclerView).get(0)));
    }

    @Test
    public void eachToolCardOpensItsToolDetailOrTemplateList() {
        ToolListFragment tools = openToolTab();
        List<String> ids = new ArrayList<>();
        // Segment 0 gives 3 rows × 2 cards and segment 1 gives 2 rows × 2 cards, so 10 taps
        // collect 10 ids in row-then-card order.
        for (int segment = 0; segment < 2; segment++) {
            tools.tabLayout_1.getChildAt(segment).performClick();
            for (View row : rows(tools.m_recyclerView)) {
                for (int card : new int[] {R.id.formula_v, R.id.note_v}) {
                    row.findViewById(card).performClick();
                    // Consumes the intent from this tap, so the next card tap is read on its own.
                    Intent next = shadowOf(tools.getActivity()).getNextStartedActivity();
                    String id = next.getBundleExtra("bun").getString("m_strId");
                    Passage tool = ToolArticleRepository.InstanceHolder.INSTANCE.findArticle(id);
                    // The card shows the title of the tool it opens; tools with a range open the list.
                    assertEquals(((TextView) ((ViewGroup) row.findViewById(card)).getChildAt(0)).getText().toString(), tool.title);
                    // A tool whose type contains "-" is treated as a range and must open the
                    // template list; any other tool opens the detail screen.
                    Class<?> screen = tool.type.contains("-") ? ToolTemplateListActivity.class : ToolDetailActivity.class;
                    assertEquals(screen.getName(), next.getComponent().getClassName());
                    ids.add(id);
                }
            }
        }
        // The ids come out as 9001–9010 in order: segment 0 holds 9001–9006 and segment 1 holds
        // 9007–9010.
        assertEquals(Arrays.asList("9001", "9002", "9003", "9004", "9005", "9006", "9007", "9008", "9009", "9010"), ids);
    }

    @Test
    public void templateListListsItsRangeAndOpensTheirDetails() {
        // 9006 is a range tool, so its list shows tools below row 0.
        ToolTemplateListActivity list = Robolectric.buildActivity(ToolTemplateListActivity.class,
                open(ToolTemplateListActivity.class, "9006")).setup().visible().get();
        assertEquals("高考英语常用实用语句及句型", list.toolbar.getTitle().toString());
        List<View> rows = rows(list.m_recyclerView);
        for (int i = 1; i <= 3; i++) {
            TextView title = rows.get(i).findViewById(R.id.item_tool_title);
            // For i = 1, 2, 3 the keys are "9101", "9102" and "9103", matching rows 1 to 3.
            assertEquals(ToolArticleRepository.InstanceHolder.INSTANCE.findArticle("910" + i).title, title.getText().toString());
        }
        // Row 2 is 9102, so tapping its tip layout must open 9102's detail.
        rows.get(2).findViewById(R.id.template_tipLayout).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ToolDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9102", next.getBundleExtra("bun").getString("m_strId"));
    }

    @Test
    public void toolDetailShowsItsTextAndSavesItsFavourite() {
        // Clearing the static tool favourites makes 9001 the first saved tool, stored in slot
        // "val0".
        Favorites.toolFavorites.clear();
        ToolDetailActivity detail = Robolectric.buildActivity(ToolDetailActivity.class,
                open(ToolDetailActivity.class, "9001")).setup().visible().get();
        assertEquals("高考英语写作常用的50种高级句型", detail.toolbar.getTitle().toString());
        List<View> rows = rows(detail.mRvSegmentList);
        assertTrue(texts(rows).contains("It was in the school library that I first met my best friend."));
        View favourite = null;
        for (View row : rows) {
            // Keeps the last row whose favourite block is visible; if none is visible, the click
            // below throws.
            if (row.findViewById(R.id.ll_item_gkmaterial).getVisibility() == View.VISIBLE) favourite = row;
        }
        favourite.findViewById(R.id.ll_item_gkmaterial).performClick();
        assertEquals("已经收藏", ((TextView) favourite.findViewById(R.id.item_detailCard_tv)).getText().toString());
        // Saving writes the id to the "MyCollectTool" preferences under "val0".
        assertEquals("9001", detail.getSharedPreferences("MyCollectTool", 0).getString("val0", ""));
    }

    @Test
    public void tappingAToolPictureOpensTheImageViewer() {
        ToolDetailActivity detail = Robolectric.buildActivity(ToolDetailActivity.class,
                open(ToolDetailActivity.class, "9001")).setup().visible().get();
        for (View row : rows(detail.mRvSegmentList)) {
            RecyclerView pictures = row.findViewById(R.id.rv_item_gkmContent_img);
            // Clicks the first picture of every row that has one; only the latest dialog is
            // checked, and its pager holds 1 image.
            if (pictures.getChildCount() > 0) pictures.getChildAt(0).performClick();
        }
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.image_viewer_pager)).getAdapter().getCount());
    }

    @Test
    public void relatedToolOpensTheRecommendedDetailWhichShowsIt() {
        ToolDetailActivity detail = Robolectric.buildActivity(ToolDetailActivity.class,
                open(ToolDetailActivity.class, "9001")).setup().visible().get();
        View related = null;
        for (View row : rows(detail.mRvSegmentList)) {
            // Keeps the first row with a visible related block, not the last.
            if (related == null && row.findViewById(R.id.ll_item_diaryId).getVisibility() == View.VISIBLE) related = row;
        }
        related.findViewById(R.id.ll_item_diaryId).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ToolRecommandDetailActivity.class.getName(), next.getComponent().getClassName());
        String title = ((TextView) related.findViewById(R.id.item_diaryName_tv)).getText().toString();
        // The started intent is used as-is to build the next activity, so the id it carries is
        // what the page shows.
        ToolRecommandDetailActivity recommended = Robolectric.buildActivity(ToolRecommandDetailActivity.class, next).setup().visible().get();
        assertEquals(title, recommended.toolbar.getTitle().toString());
        // The first visible text of the recommended page's rows must equal the related title.
        assertEquals(title, texts(rows(recommended.mRvSegmentList)).get(0));
    }

    @Test
    public void templateListTakesOnlyTheShownToolsOfItsRange() {
        // 9104 does not exist and 9102 is hidden by config; a tool without a range lists none.
        ToolArticleRepository.InstanceHolder.INSTANCE.addArticleFromLine("9990;范围;x; 9101 - 9104 ;x;2023;编;网");
        // Per the test's note, adding 9102 to the static enabledIds hides it. The same id is
        // removed again below so later lists show it.
        CommonConfigManager.enabledIds.add("9102");
        // setup() without visible() is enough here, because the test reads dataManager.extraItems
        // rather than views.
        ToolTemplateListActivity list = Robolectric.buildActivity(ToolTemplateListActivity.class,
                open(ToolTemplateListActivity.class, "9990")).setup().get();
        List<ListItem> items = list.dataManager.extraItems;
        // The range 9101–9104 yields only 9101 and 9103, since 9102 is hidden and 9104 is missing.
        // That gives four items: type 22, two of type 0 and type 6.
        assertEquals(Arrays.asList(22, 0, 0, 6), Arrays.asList(items.get(0).type, items.get(1).type, items.get(2).type, items.get(3).type));
        assertEquals(Arrays.asList("9101", "9103"), Arrays.asList(items.get(1).key, items.get(2).key));
        CommonConfigManager.enabledIds.remove("9102");
        // 9001 has no range, so item 1 is already the type 6 item and no tool rows come before it.
        list = Robolectric.buildActivity(ToolTemplateListActivity.class, open(ToolTemplateListActivity.class, "9001")).setup().get();
        assertEquals(6, list.dataManager.extraItems.get(1).type);
    }

    private static ToolListFragment openToolTab() {
        // Radio button 1 and fragments[1] share the index of the tools tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.radioButtons.get(1).performClick();
        // Idling lets the fragment attach and bind its list before the cast.
        shadowOf(Looper.getMainLooper()).idle();
        return (ToolListFragment) main.fragments[1];
    }

    /** The intent the tool screens' openers send (BaseActivity.startActivityWithNetworkCheck). */
    static Intent open(Class<?> screen, String id) {
        Bundle bun = new Bundle();
        bun.putString("m_strId", id);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bun", bun);
    }

    /** Lays the list out tall enough to hold every row and returns the row views. */
    static List<View> rows(RecyclerView list) {
        // Exact specs of 1080×30000 make the RecyclerView lay out every row at once. getChildAt
        // sees only attached rows, so a shorter box would drop the rows past its height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> cardTitles(View row) {
        // Each row has two cards, and title_view and summary_view are expected to hold their
        // titles in card order.
        return Arrays.asList(((TextView) row.findViewById(R.id.title_view)).getText().toString(),
                ((TextView) row.findViewById(R.id.summary_view)).getText().toString());
    }

    /** The texts of the visible TextViews under the rows. */
    static List<String> texts(List<View> rows) {
        List<String> texts = new ArrayList<>();
        // Texts are collected row by row, depth first, so index 0 is the first visible text of the
        // first row.
        for (View row : rows) collect(row, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, so text inside a
        // hidden block never appears.
        if (view.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass, such as a Button, is also collected.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
