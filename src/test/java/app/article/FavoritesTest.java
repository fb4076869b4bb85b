/*
 * Checks Favorites: toggling files an id into one of four static lists by its id shape and saves
 * that list to its own preferences file as a count plus val keys, toggling again removes it
 * case-insensitively, and a saved list is read back in order.
 */
package app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Favourites: which list an id goes to by its kind, what is saved, and what is read back. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private final Favorites favorites = Favorites.FavoritesHolder.INSTANCE;
    private Activity activity;

    @Before
    public void emptyLists() {
        Favorites.favorites.clear();
        Favorites.gkFavorites.clear();
        Favorites.toolFavorites.clear();
        Favorites.passageFavorites.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void toggleFilesAnIdUnderItsKindAndSavesThatList() {
        // Judging by the assertions below, a g prefix goes to the gk list, an e prefix to the main
        // list, a 9 to tools and an 8 to passages.
        favorites.toggleFavorite(activity, "g2023001");
        favorites.toggleFavorite(activity, "e2023001");
        favorites.toggleFavorite(activity, "9001");
        favorites.toggleFavorite(activity, "8001");
        assertEquals("添加收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("[g2023001]", Favorites.gkFavorites.toString());
        assertEquals("[e2023001]", Favorites.favorites.toString());
        assertEquals("[9001]", Favorites.toolFavorites.toString());
        assertEquals("[8001]", Favorites.passageFavorites.toString());
        SharedPreferences gk = prefs("MyCollectGK");
        // The gk list is saved as a count and one val key per id, starting at val0.
        assertEquals(1, gk.getInt("count", 0));
        assertEquals("g2023001", gk.getString("val0", ""));

        // Lookup and removal ignore case: G2023001 finds and removes g2023001.
        assertTrue(favorites.isFavorite("G2023001"));
        favorites.toggleFavorite(activity, "G2023001");
        assertEquals("取消收藏！", ShadowToast.getTextOfLatestToast());
        assertFalse(favorites.isFavorite("g2023001"));
        // The default of -1 shows that a count of 0 was really written, not merely left missing.
        assertEquals(0, prefs("MyCollectGK").getInt("count", -1));
    }

    @Test
    public void savedListIsReadBackInOrder() {
        Favorites.gkFavorites.add("g2022001");
        Favorites.gkFavorites.add("g2021002");
        // Kind 99 saves the gk list; the MyCollect file stays unwritten and loads empty.
        favorites.saveFavoritesOf(99);
        assertEquals("[g2022001, g2021002]", favorites.loadFavorites("MyCollectGK", new Vector<String>()).toString());
        assertEquals("[]", favorites.loadFavorites("MyCollect", new Vector<String>()).toString());
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }
}
