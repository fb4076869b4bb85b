/*
 * Drives the English essay screens under Robolectric the way a user would. Each test builds an
 * activity with the same extras the app passes between screens, lays out its RecyclerView so rows
 * are bound, clicks views inside rows, and checks the Intent that the shadow activity records as
 * started. The static helpers share one convention: a screen's id is the string m_strId inside a
 * Bundle extra named bun, which open writes and assertOpened reads. follow turns a recorded Intent
 * into the next live screen, so a test can chain from a list to a detail to a recommend detail.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.gk.GKMainListActivity;

import app.article.Article;
import app.article.ArticleItem;
import app.article.EnglishArticleRepository;
import app.article.Favorites;
import app.support.ListItem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import testsupport.LocalServer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The English essay screens, followed as a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class EnglishScreensTest {

    /**
     * Started fresh before each test and shut down after it; its queue holds only the two 404
     * answers set up below.
     */
    private MockWebServer server;

    /**
     * Runs before every test, so every screen built later already sees consent stored and the
     * server running.
     */
    @Before
    public void agreedAndOffline() throws Exception {
        // the user has accepted the privacy dialog once; the config server has no newer files
        CommonConfigManager.Holder.INSTANCE.putString("UMint", "2");
        server = LocalServer.start();
        // MockWebServer serves queued responses first in, first out, so these two 404s answer the
        // first two requests.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404));
    }

    /**
     * Shutting down after every test lets the next setup start its own server.
     */
    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Visits every kind of row on the home tab and checks that each clickable view starts its own
     * screen with the expected id.
     */
    @Test
    public void homeTabRowsOpenTheirListsWithTheirIds() {
        // setup() runs create, start and resume; visible() attaches the window so the RecyclerView
        // can be measured and laid out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Idling the main looper runs posted work, such as fragment transactions and adapter
        // updates, before the tab is read.
        shadowOf(Looper.getMainLooper()).idle();
        GKEnglishFragment tab = (GKEnglishFragment) main.fragments[0];
        RecyclerView list = tab.m_recyclerView;
        // Without this forced measure and layout no view holders exist, and
        // findViewHolderForAdapterPosition would return null.
        layOut(list);

        // Each click is followed by assertOpened, which consumes the recorded Intent so the next
        // check sees only the next screen.
        click(list, 0, R.id.english_year_exam_list_item);
        assertOpened(main, EnglishCustomListActivity.class, "");
        click(list, 1, R.id.english_custom_list_item);
        assertOpened(main, GKMainListActivity.class, "");
        click(list, 3, R.id.english_detail_list_item);
        assertOpened(main, EnglishHotListActivity.class, "");
        // The year buttons sit in a list of their own inside the row at position 2, so that inner
        // list needs its own layout pass.
        RecyclerView years = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.english_list_item);
        layOut(years);
        click(years, 0, R.id.item_year_btn);
        assertOpened(main, EnglishNewListActivity.class, "2022");
        // The button label carries the year with a suffix, while the id passed to the next screen
        // stays the bare year, 2022.
        assertEquals("2022年", text(years.findViewHolderForAdapterPosition(2).itemView, R.id.item_year_btn));
        click(years, 2, R.id.item_year_btn);
        assertOpened(main, EnglishYearListActivity.class, "2022");

        // The expected ids are read from the adapter's own item, so they follow whatever essay
        // sits at row 4.
        ListItem essay = tab.adapter.items.get(4);
        // Three views in one row open three screens, each keyed by a different field: volume for
        // the type list, category for the year list and key for the detail.
        click(list, 4, R.id.popup_list_exam_type);
        assertOpened(main, EnglishTypeListActivity.class, essay.volume);
        click(list, 4, R.id.popup_list_item_action_btn);
        assertOpened(main, EnglishYearListActivity.class, essay.category);
        click(list, 4, R.id.exam_entry_list_item);
        assertOpened(main, EnglishDetailActivity.class, essay.key);

        // a holder that showed the year buttons, bound again as the recommend heading, hides them
        GKEnglishFragment.ItemAdapter.ItemViewHolder recycled =
                (GKEnglishFragment.ItemAdapter.ItemViewHolder) tab.adapter.onCreateViewHolder(list, 0);
        // typeAt gives the first adapter position of each type; binding the same holder first to a
        // type 20 row and then to a type 6 row imitates RecyclerView reusing it.
        tab.adapter.onBindViewHolder(recycled, typeAt(tab.adapter.items, 20));
        tab.adapter.onBindViewHolder(recycled, typeAt(tab.adapter.items, 6));
        // The bind for the second type has to set the visibility itself, because a reused holder
        // keeps whatever the previous bind left.
        assertEquals(View.GONE, recycled.yearPickerView.getVisibility());
    }

    /**
     * Applies the same reuse check to the English main list, where the holder's recommandRecycler
     * must be hidden after a type 6 bind.
     */
    @Test
    public void theEnglishMainListHidesTheYearButtonsOfARecycledRow() {
        GKEnglishMainActivity main = open(GKEnglishMainActivity.class, "");
        GKEnglishMainActivity.MainAdapter.ItemViewHolder recycled =
                (GKEnglishMainActivity.MainAdapter.ItemViewHolder) main.adapter.onCreateViewHolder(main.m_recyclerView, 0);
        main.adapter.onBindViewHolder(recycled, typeAt(main.adapter.items, 20));
        main.adapter.onBindViewHolder(recycled, typeAt(main.adapter.items, 6));
        assertEquals(View.GONE, recycled.recommandRecycler.getVisibility());
    }

    @Test
    public void tapsOnARowWithoutAPlaceOrOnAnItemWithoutARelatedEssayOpenNothing() {
        EnglishCustomListActivity custom = open(EnglishCustomListActivity.class, "");
        // A holder that is created but never bound has no adapter position.
        EnglishCustomListActivity.CustomListAdapter.ItemViewHolder unplaced =
                (EnglishCustomListActivity.CustomListAdapter.ItemViewHolder) custom.adapter.onCreateViewHolder(custom.m_recyclerView, 0);
        // The listeners are called directly with a null view; neither may start a screen, because
        // the holder has no position.
        new CustomTypeClickListener(custom.adapter, unplaced).onClick(null);
        new CustomYearClickListener(custom.adapter, unplaced).onClick(null);
        // getNextStartedActivity returns null when no Intent has been recorded since the last
        // read.
        assertNull(shadowOf(custom).getNextStartedActivity());

        // A real essay key is passed so that the recommend detail builds its segment adapter.
        EnglishRecommandDetailActivity recommend = open(EnglishRecommandDetailActivity.class, "e2023001");
        EnglishRecommandDetailActivity.SegmentAdapter segments =
                (EnglishRecommandDetailActivity.SegmentAdapter) recommend.mRvSegmentList.getAdapter();
        // A blank ArticleItem supplies the item without a related essay.
        new RecommandYearItemClickListener(segments, new ArticleItem()).onClick(null);
        assertNull(shadowOf(recommend).getNextStartedActivity());
    }

    /**
     * Checks the toolbar titles, which include the essay count, and the ordered essay keys of a
     * year list and of a paper list.
     */
    @Test
    public void yearAndPaperListsShowTheirEssays() {
        EnglishYearListActivity year = open(EnglishYearListActivity.class, "2022");
        assertEquals("2022年高考英语满分作文(4篇)", year.toolbar.getTitle().toString());
        // essays() stops at the first type 6 row, so only the list's own essays are compared.
        assertEquals("[e2022001, e2022002, e2022003, e2022004]", essays(year.dataManager.mainItems).toString());

        Article noPaper = new Article();    // an essay with a year but no paper is left out
        noPaper.category = "2022";
        // The repository is a shared singleton, so the extra article is removed in finally even if
        // opening the screen throws; otherwise it would stay for later tests.
        EnglishArticleRepository.InstanceHolder.INSTANCE.articles.add(noPaper);
        EnglishTypeListActivity type;
        try {
            type = open(EnglishTypeListActivity.class, "全国乙卷");
        } finally {
            EnglishArticleRepository.InstanceHolder.INSTANCE.articles.remove(noPaper);
        }
        assertEquals("高考英语满分作文-全国乙卷(3篇)", type.toolbar.getTitle().toString());
        // The expected paper list spans several years, ordered here as 2023, then 2022, then 2021.
        assertEquals("[e2023003, e2022003, e2021001]", essays(type.dataManager.mainItems).toString());
    }

    /**
     * Follows a tap from a year list into the essay detail, compares the essay text with the asset
     * file, and then taps the year badge on the related essay card.
     */
    @Test
    public void anEssayTapOpensItsDetailWithTextAndRecommendCardWhoseYearBadgeOpensThatYear() throws Exception {
        EnglishYearListActivity year = open(EnglishYearListActivity.class, "2022");
        layOut(year.m_recyclerView);
        click(year.m_recyclerView, 0, R.id.layout_item);
        // follow checks the recorded Intent and then builds a live activity from that same Intent.
        EnglishDetailActivity detail = follow(year, EnglishDetailActivity.class, "e2022001");
        assertEquals("A Reply to a Pen Friend about Reading", detail.toolbar.getTitle().toString());
        // row() lays the list out and returns the view of the first segment of type 26, the row
        // checked for the essay text.
        View essay = row(detail.mRvSegmentList, detail.segment, 26);
        // startsWith is used because firstEssayLine returns only the first line of the essay.
        assertTrue(text(essay, R.id.tv_article_subtitle).startsWith(firstEssayLine("e2022001")));
        View card = row(detail.mRvSegmentList, detail.segment, 7);
        assertEquals(View.VISIBLE, card.findViewById(R.id.item_recom_article).getVisibility());
        // The card's adapter position maps back to its segment item, whose relatedArticle supplies
        // the expected title and year.
        ArticleItem related = detail.segment.getItem(detail.mRvSegmentList.getChildAdapterPosition(card));
        assertEquals(related.relatedArticle.title, text(card, R.id.tv_recom_content_title));
        card.findViewById(R.id.tv_recom_content_subtitle).performClick();   // the year badge
        // The badge opens the year list of the related essay's category, not the year of the essay
        // on screen.
        assertOpened(detail, EnglishYearListActivity.class, related.relatedArticle.category);
    }

    /**
     * Two taps on the favourite must flip the label and keep the MyCollect preferences in step:
     * count goes from 0 to 1 with val0 holding the key, then back to 0.
     */
    @Test
    public void theFavouriteToggleOnTheDetailIsSavedAndShown() {
        // Favorites.favorites is static and shared, so it is emptied first to make the first tap
        // an add.
        Favorites.favorites.clear();
        EnglishDetailActivity detail = open(EnglishDetailActivity.class, "e2021002");
        View row = row(detail.mRvSegmentList, detail.segment, 23);
        row.findViewById(R.id.item_favorite).performClick();
        assertEquals("已经收藏", text(row, R.id.tv_favor_des));
        SharedPreferences saved = detail.getSharedPreferences("MyCollect", 0);
        assertEquals(1, saved.getInt("count", 0));
        assertEquals("e2021002", saved.getString("val0", ""));
        row.findViewById(R.id.item_favorite).performClick();
        assertEquals("添加收藏", text(row, R.id.tv_favor_des));
        // The default of -1 makes this check fail if the count key were missing instead of written
        // as 0.
        assertEquals(0, detail.getSharedPreferences("MyCollect", 0).getInt("count", -1));
    }

    @Test
    public void theRecommendCardOpensTheRecommendDetailWithItsEssay() throws Exception {
        EnglishDetailActivity detail = open(EnglishDetailActivity.class, "e2023001");
        View card = row(detail.mRvSegmentList, detail.segment, 7);
        // The related essay is read from the card's own segment, so the expected key and title
        // match whatever e2023001 links to.
        Article related = detail.segment.getItem(detail.mRvSegmentList.getChildAdapterPosition(card)).relatedArticle;
        card.findViewById(R.id.item_recom_article).performClick();
        EnglishRecommandDetailActivity recommend = follow(detail, EnglishRecommandDetailActivity.class, related.key);
        assertEquals(related.title, recommend.toolbar.getTitle().toString());
        View essay = row(recommend.mRvSegmentList, recommend.segment, 26);
        // The recommend detail shows its essay in tv_item_essay, a different view id from the
        // normal detail.
        assertTrue(text(essay, R.id.tv_item_essay).startsWith(firstEssayLine(related.key)));
    }

    /**
     * Builds a screen the way the app starts one: the id goes into a Bundle under m_strId, and
     * that Bundle goes into the Intent under bun.
     */
    static <T extends Activity> T open(Class<T> screen, String id) {
        Bundle bun = new Bundle();
        bun.putString("m_strId", id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bun", bun);
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> screen, String id) {
        // peekNextStartedActivity reads the Intent without consuming it; assertOpened then takes
        // it with getNextStartedActivity, so this peek must come first.
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertOpened(from, screen, id);
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    /**
     * Collects the keys of titled type 0 rows up to the first type 6 row. For example, types [0
     * titled a, 0 untitled, 0 titled b, 6, 0 titled c] give [a, b].
     */
    static List<String> essays(List<ListItem> rows) {
        List<String> keys = new ArrayList<>();
        for (ListItem item : rows) {
            if (item.type == 6) break;      // the random recommendations follow
            if (item.type == 0 && item.title != null && !item.title.isEmpty()) keys.add(item.key);
        }
        return keys;
    }

    static int typeAt(List<ListItem> rows, int type) {
        // The loop has no end condition, so a type that is not present ends in an
        // IndexOutOfBoundsException from rows.get.
        for (int i = 0; ; i++) {
            if (rows.get(i).type == type) return i;
        }
    }

    /**
     * Idles pending main-thread work so the adapter holds its data, then forces an exact 1080 by
     * 40000 pixel layout, tall enough to bind every row at once.
     */
    static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
    }

    /** The bound row of the first item of the given type. */
    static View row(RecyclerView list, Article article, int type) {
        layOut(list);
        // Scans the adapter items, not the views, so the first match in data order is returned.
        for (int i = 0; i < article.getItemCount(); i++) {
            if (article.getItem(i).type == type) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** The first line of the essay in english/<key>.dat, the one after its 【满分作文】 mark. */
    static String firstEssayLine(String key) throws IOException {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("english/" + key + ".dat");
        // The whole file is decoded as UTF-8 so that the Chinese mark can be matched.
        String dat = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        // Index [1] is the text after the first mark and its newline, and the second split keeps
        // only up to the next newline; without the mark the array has one element and [1] throws.
        return dat.split("【满分作文】\n")[1].split("\n")[0];
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void click(RecyclerView list, int position, int viewId) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails with a readable message naming the position instead of a NullPointerException when
        // that row was not bound.
        assertNotNull("row " + position + " is bound", holder);
        holder.itemView.findViewById(viewId).performClick();
    }

    static void assertOpened(Activity from, Class<?> screen, String id) {
        // Consumes the next recorded Intent and checks the target class and the m_strId in its bun
        // extra; an Intent without bun would throw at bun.getString.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Bundle bun = next.getBundleExtra("bun");
        assertEquals(id, bun.getString("m_strId"));
    }
}
