/*
 * Walks the Chinese-essay screens as a user would under Robolectric: from the tab at index 0 of
 * MainActivity into GKMainListActivity, through the hot, new, type, year and custom lists, and on
 * to GKDetailActivity and GKRecommandDetailActivity. Screens are started with intents from
 * opening(), which puts the id under "m_strId" in a "bun" Bundle. Navigation is checked with
 * assertOpened, which reads back the next started intent's class and that same id. Rows are
 * reached through holderAt, which scrolls, measures and lays out the RecyclerView so that the
 * holder at a position exists. Before each test a consent value is stored and a local server that
 * answers 404 is started; it is shut down after the test.
 */
package com.melnelia.gkenglish.ui.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.ui.gkenglish.GKEnglishFragment;

import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.article.Article;
import app.article.ArticleManager;
import app.support.ListItem;
import testsupport.LocalServer;

/** The Chinese-essay screens, followed as a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class GKEssayJobsTest {

    /**
     * The local server, started for each test in setup and shut down in teardown.
     */
    private MockWebServer server;

    @Before
    public void agreedUserAndNoConfigServer() throws Exception {
        // The user has accepted the privacy terms (as the app stores it); the config server answers 404.
        RuntimeEnvironment.getApplication().getSharedPreferences("gkenglish_config", 0)
                .edit().putString("UMint", "2").commit();
        server = LocalServer.start();
        // Replaces the server's dispatcher so every request, whatever its path, gets a 404 without
        // depending on queued responses.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void stopServer() throws Exception {
        // Stops the server so it does not run on into later tests.
        server.shutdown();
    }

    @Test
    public void chineseEssayRowOfTabZeroOpensMainList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Taps the tab at index 0, then idles so the fragment can finish binding before its rows
        // are read.
        main.radioButtons.get(0).performClick();
        idle();
        // The fragment at index 0 is cast to GKEnglishFragment; its row of type 27 has a
        // customGroup whose click starts GKMainListActivity.
        GKEnglishFragment fragment = (GKEnglishFragment) main.fragments[0];
        RecyclerView.ViewHolder row = holderAt(fragment.m_recyclerView, typeAt(fragment.adapter.items, 27));
        ((GKEnglishFragment.ItemAdapter.ItemViewHolder) row).customGroup.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GKMainListActivity.class.getName(), next.getComponent().getClassName());
        // Replays the captured intent to start the list screen with the same extras; more than 6
        // rows shows its data loaded.
        GKMainListActivity list = start(GKMainListActivity.class, next);
        assertTrue(list.adapter.getItemCount() > 6);
    }

    @Test
    public void mainListRowsOpenTheirListsWithTheirIds() {
        GKMainListActivity main = start(GKMainListActivity.class, opening(GKMainListActivity.class, ""));
        List<ListItem> items = main.mainData.mainItems;
        RecyclerView list = main.m_recyclerView;
        // The type 22 row's customRow opens the custom list and the type 21 row's hotRow opens the
        // hot list, both with an empty id.
        holder(list, typeAt(items, 22)).customRow.performClick();
        assertOpened(main, GKCustomListActivity.class, "");
        holder(list, typeAt(items, 21)).hotRow.performClick();
        assertOpened(main, GKHotListActivity.class, "");
        // The type 20 row holds a nested list of year tabs: tab 0 opens GKNewListActivity with
        // "2023", and tab 3 opens GKYearListActivity with "2021".
        RecyclerView tabs = holder(list, typeAt(items, 20)).nestedList;
        holderAt(tabs, 0).itemView.findViewById(R.id.tab_year_tv).performClick();
        assertOpened(main, GKNewListActivity.class, "2023");
        holderAt(tabs, 3).itemView.findViewById(R.id.tab_year_tv).performClick();
        assertOpened(main, GKYearListActivity.class, "2021");

        // On the first essay row, the three click targets open the detail with the essay's key,
        // the type list with its volume and the year list with its category.
        int at = articleAt(items);
        ListItem essay = items.get(at);
        GKMainListActivity.MainListAdapter.MainItemViewHolder row = holder(list, at);
        assertEquals(essay.title, row.title.getText().toString());
        row.plainRow.performClick();
        assertOpened(main, GKDetailActivity.class, essay.key);
        row.tagline.performClick();
        assertOpened(main, GKTypeListActivity.class, essay.volume);
        row.actionButton.performClick();
        assertOpened(main, GKYearListActivity.class, essay.category);

        // a holder that showed the year tabs, bound again as the recommend heading, hides them
        GKMainListActivity.MainListAdapter.MainItemViewHolder recycled = main.adapter.onCreateViewHolder(list, 0);
        main.adapter.onBindViewHolder(recycled, typeAt(items, 20));
        main.adapter.onBindViewHolder(recycled, typeAt(items, 6));
        assertEquals(View.GONE, recycled.nestedList.getVisibility());
    }

    @Test
    public void hotListShowsEssaysThatOpenTheirDetail() {
        GKHotListActivity hot = start(GKHotListActivity.class, opening(GKHotListActivity.class, ""));
        List<ListItem> items = hot.hotData.mainItems;
        int at = articleAt(items);
        GKHotListActivity.HotListAdapter.HotItemViewHolder row =
                (GKHotListActivity.HotListAdapter.HotItemViewHolder) holderAt(hot.m_recyclerView, at);
        assertEquals(items.get(at).title, row.title.getText().toString());
        row.plainRow.performClick();
        assertOpened(hot, GKDetailActivity.class, items.get(at).key);
    }

    @Test
    public void newListShowsEssaysThatOpenTheirDetail() {
        GKNewListActivity fresh = start(GKNewListActivity.class, opening(GKNewListActivity.class, "2023"));
        List<ListItem> items = fresh.listManager.mainItems;
        int at = articleAt(items);
        GKNewListActivity.NewListAdapter.ItemViewHolder row =
                (GKNewListActivity.NewListAdapter.ItemViewHolder) holderAt(fresh.m_recyclerView, at);
        assertEquals(items.get(at).title, row.titleView.getText().toString());
        row.textBlock.performClick();
        assertOpened(fresh, GKDetailActivity.class, items.get(at).key);
    }

    @Test
    public void typeListShowsTheEssaysOfItsPaper() {
        Article noPaper = new Article();    // an essay with a year but no paper is left out
        noPaper.category = "2022";
        // The stray article is in the shared singleton only while the screen starts. The finally
        // block removes it even if start throws, so other tests see the list unchanged.
        ArticleManager.SingletonHolder.instance.articles.add(noPaper);
        GKTypeListActivity type;
        try {
            type = start(GKTypeListActivity.class, opening(GKTypeListActivity.class, "新课标I卷"));
        } finally {
            ArticleManager.SingletonHolder.instance.articles.remove(noPaper);
        }
        // A count of 3 in the title shows the essay with no paper was not counted.
        assertEquals("高考语文满分作文-新课标I卷(3篇)", type.toolbar.getTitle().toString());
        // Three essay keys, running from 2023 down to 2021.
        assertEquals("g2023001 g2022001 g2021001 ", keys(type.listData.mainItems, 3));
        GKTypeListActivity.TypeListAdapter.TypeItemHolder row =
                (GKTypeListActivity.TypeListAdapter.TypeItemHolder) holderAt(type.m_recyclerView, 1);
        assertEquals("本手与妙手", row.titleView.getText().toString());
        row.contentLayout.performClick();
        assertOpened(type, GKDetailActivity.class, "g2022001");
    }

    @Test
    public void yearListShowsTheEssaysOfItsYear() {
        GKYearListActivity year = start(GKYearListActivity.class, opening(GKYearListActivity.class, "2022"));
        assertEquals("2022年高考语文满分作文(2篇)", year.toolbar.getTitle().toString());
        assertEquals("g2022001 g2022002 ", keys(year.listData.mainItems, 2));
        GKYearListActivity.YearListAdapter.YearItemHolder row =
                (GKYearListActivity.YearListAdapter.YearItemHolder) holderAt(year.m_recyclerView, 1);
        assertEquals("跨越，再跨越", row.titleView.getText().toString());
        row.contentLayout.performClick();
        assertOpened(year, GKDetailActivity.class, "g2022002");
    }

    @Test
    public void closedListScreensAreNotKeptAsTheOpenOne() {
        // Takes each screen through its whole lifecycle to destroy; the static instance must be
        // null afterwards, so a destroyed screen is not kept.
        Robolectric.buildActivity(GKCustomListActivity.class, opening(GKCustomListActivity.class, "")).setup().pause().stop().destroy();
        assertNull(GKCustomListActivity.instance);
        Robolectric.buildActivity(GKYearListActivity.class, opening(GKYearListActivity.class, "2022")).setup().pause().stop().destroy();
        assertNull(GKYearListActivity.instance);
    }

    @Test
    public void customListFiltersByTheChosenYearAndPaper() {
        GKCustomListActivity custom = start(GKCustomListActivity.class, opening(GKCustomListActivity.class, ""));
        // With no filter all six essays are listed.
        assertEquals(6, custom.listData.itemCount);
        // Row 1's first action opens a year chooser; the choice is picked by its label, then idle
        // lets the filter apply, leaving two 2022 essays.
        custom(custom, 1).firstActionLayout.performClick();
        AlertDialog years = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(years).clickOnItem(indexOf(years, "2022年"));
        idle();
        assertEquals(2, custom.listData.itemCount);
        assertEquals("g2022001 g2022002 ", keys(custom.listData.indexPool, 2));
        assertEquals("2022年", custom(custom, 1).headerTitle.getText().toString());
        // The second action opens the paper chooser; "全国甲卷" narrows the list to g2022002, which
        // row 3's rootLayout then opens.
        custom(custom, 1).secondActionLayout.performClick();
        AlertDialog papers = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(papers).clickOnItem(indexOf(papers, "全国甲卷"));
        idle();
        assertEquals(1, custom.listData.itemCount);
        assertEquals("g2022002 ", keys(custom.listData.indexPool, 1));
        custom(custom, 3).rootLayout.performClick();
        assertOpened(custom, GKDetailActivity.class, "g2022002");
    }

    @Test
    public void detailShowsTheEssayAndSavesItsFavourite() {
        GKDetailActivity detail = start(GKDetailActivity.class, opening(GKDetailActivity.class, "g2023002"));
        assertEquals("把生活过成诗", detail.toolbar.getTitle().toString());
        // The item of type 26 holds the essay body, which is checked by its opening words.
        View body = holderAt(detail.mRvSegmentList, itemAt(detail.segment, 26)).itemView;
        assertTrue(text(body, R.id.tv_article_subtitle).startsWith("诗意不在远方"));

        // The item of type 23 holds the favourite button. Robolectric gives each test fresh
        // preferences, so after one click "MyCollectGK" holds a count of 1 and the key under
        // "val0".
        View favourite = holderAt(detail.mRvSegmentList, itemAt(detail.segment, 23)).itemView;
        favourite.findViewById(R.id.item_favorite).performClick();
        assertEquals("已经收藏", text(favourite, R.id.tv_favor_des));
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("MyCollectGK", 0);
        assertEquals(1, saved.getInt("count", 0));
        assertEquals("g2023002", saved.getString("val0", ""));
    }

    @Test
    public void relatedEssayOfTheDetailOpensTheRecommendDetail() {
        GKDetailActivity detail = start(GKDetailActivity.class, opening(GKDetailActivity.class, "g2021001"));
        // The item of type 7 is a related-essay row; its item_recom_article starts
        // GKRecommandDetailActivity with the related article's key.
        int at = itemAt(detail.segment, 7);
        holderAt(detail.mRvSegmentList, at).itemView.findViewById(R.id.item_recom_article).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(GKRecommandDetailActivity.class.getName(), next.getComponent().getClassName());
        String key = detail.segment.getItem(at).relatedArticle.key;
        assertEquals(key, extraId(next));

        // The recommend screen is started from the captured intent. Its title equals its detail's
        // title, and its type 26 row shows that item's title in tvVipHide.
        GKRecommandDetailActivity recommend = start(GKRecommandDetailActivity.class, next);
        assertEquals(recommend.detail.title, recommend.toolbar.getTitle().toString());
        View body = holderAt(recommend.mRvSegmentList, itemAt(recommend.detail, 26)).itemView;
        assertEquals(recommend.detail.getItem(itemAt(recommend.detail, 26)).title, text(body, R.id.tvVipHide));
    }

    // ---- helpers ----

    static void idle() {
        // Runs every task queued on the main looper, so posted updates land before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume, and visible() attaches its
        // window. The idle that follows finishes work posted during startup before the test reads
        // any lists.
        T activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        idle();
        return activity;
    }

    /**
     * An empty id is passed for screens that need none.
     */
    static Intent opening(Class<?> cls, String id) {
        Bundle b = new Bundle();
        b.putString("m_strId", id);
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("bun", b);
    }

    /**
     * Returns the index of the first item of the given type. A missing row fails with an
     * AssertionError instead of returning -1.
     */
    static int typeAt(List<ListItem> items, int type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == type) {
                return i;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** Scrolls the list to a row and hands back the holder the list shows there. */
    static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        idle();
        // Measuring at the list's current size keeps its on-screen layout but makes it bind the
        // scrolled-to row. findViewHolderForAdapterPosition returns null if that position is still
        // not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position);
    }

    static GKMainListActivity.MainListAdapter.MainItemViewHolder holder(RecyclerView list, int position) {
        return (GKMainListActivity.MainListAdapter.MainItemViewHolder) holderAt(list, position);
    }

    /**
     * Returns the first row of type 0 with a non-empty title; type 0 rows whose title is empty or
     * null are skipped.
     */
    static int articleAt(List<ListItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == 0 && items.get(i).title != null && !items.get(i).title.isEmpty()) {
                return i;
            }
        }
        throw new AssertionError("no essay row");
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check the
     * activities in the order they were started.
     */
    static void assertOpened(Activity from, Class<?> cls, String id) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(id, extraId(next));
    }

    static GKCustomListActivity.ItemAdapter.ItemViewHolder custom(GKCustomListActivity activity, int position) {
        return (GKCustomListActivity.ItemAdapter.ItemViewHolder) holderAt(activity.m_recyclerView, position);
    }

    /** The keys of the first n essay rows (rows with a title), each followed by a space. */
    static String keys(List<ListItem> items, int n) {
        StringBuilder out = new StringBuilder();
        for (ListItem item : items) {
            if (n > 0 && item.type == 0 && item.title != null && !item.title.isEmpty()) {
                out.append(item.key).append(' ');
                n--;
            }
        }
        return out.toString();
    }

    /**
     * Matches only when the dialog's list item equals the text as a String.
     */
    static int indexOf(AlertDialog dialog, String text) {
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (text.equals(dialog.getListView().getItemAtPosition(i))) {
                return i;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    /**
     * Same search as typeAt, but over an Article's own items.
     */
    static int itemAt(Article article, int type) {
        for (int i = 0; i < article.getItemCount(); i++) {
            if (article.getItem(i).type == type) {
                return i;
            }
        }
        throw new AssertionError("no item of type " + type);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the id back from where opening() puts it.
     */
    static String extraId(Intent intent) {
        return intent.getBundleExtra("bun").getString("m_strId");
    }
}
