package app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourites of English essays: each kind goes to its own saved list, which loads back. */
@RunWith(RobolectricTestRunner.class)
public class EnglishFavoritesTest {

    private final Favorites favorites = Favorites.FavoritesHolder.INSTANCE;

    @Before
    public void noFavourites() {
        Favorites.favorites.clear();
        Favorites.gkFavorites.clear();
    }

    @Test
    public void aToggledEssayIsSavedInItsKindsListAndLoadsBack() {
        favorites.toggleFavorite(null, "e2021001");
        favorites.toggleFavorite(null, "g2022001");
        favorites.toggleFavorite(null, "E2022001");
        assertEquals(2, prefs("MyCollect").getInt("count", 0));
        assertEquals("E2022001", prefs("MyCollect").getString("val1", ""));
        assertEquals(1, prefs("MyCollectGK").getInt("count", 0));
        assertEquals("[e2021001, E2022001]", favorites.loadFavorites("MyCollect", new Vector<String>()).toString());
        assertTrue(favorites.isFavorite("e2022001"));
    }

    @Test
    public void toggleAgainRemovesTheEssayWhateverItsCase() {
        favorites.toggleFavorite(null, "e2021001");
        favorites.toggleFavorite(null, "e2021002");
        favorites.toggleFavorite(null, "E2021001");
        assertFalse(favorites.isFavorite("e2021001"));
        assertEquals(1, prefs("MyCollect").getInt("count", 0));
        assertEquals("e2021002", prefs("MyCollect").getString("val0", ""));
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }
}
