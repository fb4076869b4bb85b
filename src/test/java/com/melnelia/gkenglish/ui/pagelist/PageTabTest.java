/*
 * Tests the passages tab and the passage detail screen, plus PassageManager fetching a remote
 * passage again after a failed download. The tab and detail tests lay out their RecyclerView
 * through rows() and read the laid-out child views. They compare titles with PassageManager, read
 * the m_strId of the started Intent, and check the favourite saved in the MyCollectPassage
 * preferences. The retry test registers a passage from a config line and loads it twice: first
 * with nothing queued on the server, then with a body queued. It requires the passage to hold
 * items after the second load.
 */
package com.melnelia.gkenglish.ui.pagelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.article.Favorites;
import app.article.PassageManager;

import callback.DetailLoadCallback;

import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.LocalServer;

/** The passages tab (MainActivity tab 2) and the passage detail screen. */
@RunWith(RobolectricTestRunner.class)
public class PageTabTest {
    /**
     * Started before each test with a fail-fast queue dispatcher and shut down after it.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // MainActivity's first tab fetches the remote config: answer it locally with 404s.
        server = LocalServer.start();
        QueueDispatcher dispatcher = new QueueDispatcher();
        // With fail-fast set, a request that finds the queue empty gets an immediate failure
        // response instead of waiting.
        dispatcher.setFailFast(true);
        server.setDispatcher(dispatcher);
        // The privacy consent that BaseActivity.startActivityWithNetworkCheck asks for first.
        CommonConfigManager.Holder.INSTANCE.putString("UMint", "2");
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down after every test means responses queued in one test never reach the next.
        server.shutdown();
    }

    /**
     * Switches MainActivity to its third tab, compares the first four row titles with
     * PassageManager by index, and taps row 1, which must open the detail with id 8002.
     */
    @Test
    public void passageTabListsThePassagesAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The click selects the tab, and the idle runs the fragment switch before the tab's list
        // is read.
        main.radioButtons.get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = rows(((PageListFragment) main.fragments[2]).m_recyclerView);
        // Child views 0 to 3 are compared one by one with passages 0 to 3.
        for (int i = 0; i < 4; i++) {
            TextView title = rows.get(i).findViewById(R.id.item_tool_title);
            assertEquals(PassageManager.ManagerHolder.INSTANCE.getPassage(i).title, title.getText().toString());
        }
        rows.get(1).findViewById(R.id.template_tipLayout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8002", next.getBundleExtra("bun").getString("m_strId"));
    }

    /**
     * Opens passage 8001 directly, looks for a visible line that begins with the expected English
     * text, and then taps the row whose favourite block is visible.
     */
    @Test
    public void passageDetailShowsItsTextAndSavesItsFavourite() {
        // passageFavorites is static, so it is cleared first to make the tap an add.
        Favorites.passageFavorites.clear();
        Bundle bun = new Bundle();
        bun.putString("m_strId", "8001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageDetailActivity.class).putExtra("bun", bun);
        PageDetailActivity detail = Robolectric.buildActivity(PageDetailActivity.class, intent).setup().visible().get();
        assertEquals("The Power of Reading 阅读的力量", detail.toolbar.getTitle().toString());
        List<View> rows = rows(detail.mRvSegmentList);
        View favourite = null;
        boolean shown = false;
        for (View row : rows) {
            TextView line = row.findViewById(R.id.item_tvCountryBlankList1_gKeyword);
            // |= keeps shown true once any row matches, and a row whose line is hidden does not
            // count.
            shown |= line.getVisibility() == View.VISIBLE
                    && line.getText().toString().startsWith("Reading opens a window to the world.");
            // When several rows show the block, the last one in layout order is kept.
            if (row.findViewById(R.id.ll_item_gkmaterial).getVisibility() == View.VISIBLE) favourite = row;
        }
        assertTrue(shown);
        // If no row showed the block, favourite is still null here and the call throws.
        favourite.findViewById(R.id.ll_item_gkmaterial).performClick();
        assertEquals("已经收藏", ((TextView) favourite.findViewById(R.id.item_detailCard_tv)).getText().toString());
        // The first saved passage is stored under val0.
        assertEquals("8001", detail.getSharedPreferences("MyCollectPassage", 0).getString("val0", ""));
    }

    /** A remote passage whose download failed is fetched again when it is opened again. */
    @Test
    public void aRemotePassageWhoseDownloadFailedIsFetchedAgain() throws Exception {
        PassageManager passages = PassageManager.ManagerHolder.INSTANCE;
        // The line's first field, 8995, is the id that loadPassage and findPassage use below.
        passages.parseConfigLine(0, "8995;远程;f2;title5;双语阅读;2023-03-01;编辑部;原创", true);
        // Attempt 0 runs with nothing queued, so the fail-fast dispatcher fails the fetch; attempt
        // 1 queues a body first, so the final check passes only if loadPassage fetches again.
        for (int attempt = 0; attempt < 2; attempt++) {
            if (attempt == 1) server.enqueue(new MockResponse().setBody("<h1>Remote\nA remote line.\n远程的一行。\n"));
            // A new latch for each attempt lets the test wait up to ten seconds for onResult
            // rather than idling the looper.
            CountDownLatch done = new CountDownLatch(1);
            passages.loadPassage("8995", new DetailLoadCallback() {
                @Override
                public void onResult(String first, String second) {
                    done.countDown();
                }
            });
            assertTrue("attempt " + attempt, done.await(10, TimeUnit.SECONDS));
        }
        // After the second load the passage must hold at least one item.
        assertTrue(passages.findPassage("8995").getItemCount() > 0);
    }

    /** Lays the list out tall enough to hold every row and returns the row views. */
    private static List<View> rows(RecyclerView list) {
        // An exact 1080 by 30000 pixel pass is tall enough to bind every row, so the child views
        // cover the whole list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }
}
