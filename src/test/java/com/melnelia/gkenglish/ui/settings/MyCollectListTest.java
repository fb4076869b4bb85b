/*
 * Saves four favourites, one for each tab, into the shared Favorites singleton. It then opens
 * MyCollectListActivity with the same "bun"/"m_strId" intent the settings row sends. For each tab,
 * openFirstFavourite switches the tab and checks the first row's title. It also checks that
 * tapping that row starts the expected detail activity with the saved id. The `list` field must be
 * set before the helpers run, because both read it.
 */
package com.melnelia.gkenglish.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.melnelia.gkenglish.data.CommonConfigManager;
import com.melnelia.gkenglish.ui.gk.GKDetailActivity;
import com.melnelia.gkenglish.ui.gkenglish.EnglishDetailActivity;
import com.melnelia.gkenglish.ui.pagelist.PageDetailActivity;
import com.melnelia.gkenglish.ui.toollist.ToolDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.article.Favorites;

/** "My favourites" lists what was saved under each of its four tabs, and a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectListTest {

    /**
     * Assigned in the test before openFirstFavourite and row are called; both helpers read this
     * activity's RecyclerView.
     */
    private MyCollectListActivity list;

    private MyCollectListActivity.CollectAdapter.CollectViewHolder row(int position) {
        // Idling the main looper runs pending layout and click work first.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // caller would then fail with a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return (MyCollectListActivity.CollectAdapter.CollectViewHolder)
                list.m_recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Taps tab `tab` of the tab row, checks the first favourite row's title and taps it. */
    private void openFirstFavourite(int tab, String title, Class<?> page, String key) {
        // A tab of -1 keeps the tab the list opens on, so the first call checks the default tab
        // without clicking.
        if (tab >= 0) {
            // The tab row is expected at adapter position 1, with the first favourite right after
            // it at position 2.
            row(1).segmentTabs.getChildAt(tab).performClick();
        }
        MyCollectListActivity.CollectAdapter.CollectViewHolder first = row(2);
        assertEquals(title, first.titleView.getText().toString());
        first.normalRow.performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the
        // activity started by this tap.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        assertEquals(key, next.getBundleExtra("bun").getString("m_strId"));
    }

    @Test
    public void eachTabListsItsSavedFavouriteAndOpensIt() {
        CommonConfigManager.Holder.INSTANCE.putString("UMint", "2");
        // Favorites is a process-wide singleton. Each toggle is expected to save its id, which
        // relies on none of these ids being saved yet.
        Favorites favorites = Favorites.FavoritesHolder.INSTANCE;
        favorites.toggleFavorite(null, "g2023002");
        favorites.toggleFavorite(null, "e2023001");
        favorites.toggleFavorite(null, "9002");
        favorites.toggleFavorite(null, "8001");

        // Opened as the settings row opens it (lifetime VIP): startActivityWithId(.., "sss").
        Bundle bun = new Bundle();
        bun.putString("m_strId", "sss");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCollectListActivity.class).putExtra("bun", bun);
        // setup().visible() runs create, start and resume and attaches a window, so the
        // RecyclerView lays out its rows.
        list = Robolectric.buildActivity(MyCollectListActivity.class, intent).setup().visible().get();

        // The calls run in order. Each later call clicks tabs 1, 2 and 3 in turn, and its id must
        // come out of that tab's detail intent.
        openFirstFavourite(-1, "把生活过成诗", GKDetailActivity.class, "g2023002");
        openFirstFavourite(1, "A Letter to Invite Chris to a Photo Show", EnglishDetailActivity.class, "e2023001");
        openFirstFavourite(2, "英语作文书写规范讲解", ToolDetailActivity.class, "9002");
        openFirstFavourite(3, "The Power of Reading 阅读的力量", PageDetailActivity.class, "8001");
    }
}
